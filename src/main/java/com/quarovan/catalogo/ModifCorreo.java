/*
 * Screen for changing the email address. It takes the "user" and "correo" extras and hands both to
 * the FragmentModifCorreo declared in its layout through setupView. The up arrow returns to
 * MainActivity, clearing any activities above it.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.quarovan.catalogo.fragments.CorreoChangeListener;
import com.quarovan.catalogo.fragments.FragmentModifCorreo;

public class ModifCorreo extends ActionBarActivity implements
		CorreoChangeListener {

	String user;
	String email;
	TextView tit_TextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(this.getClass().getName(), "[onCreate]");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifcorreo);
		final ActionBar ab = getSupportActionBar();
		ab.setTitle(null);
		ab.setIcon(R.drawable.ic_launcher);

		// enable ActionBar app icon to behave as up navigation
		ab.setDisplayHomeAsUpEnabled(true);

		tit_TextView = (TextView) findViewById(R.id.tit_activity);
		Typeface typeface = Typeface.createFromAsset(getResources()
				.getAssets(), "SeymourOne-Regular.ttf");
		tit_TextView.setTypeface(typeface);
		tit_TextView.setText(getResources().getString(R.string.modif_correo));

		// Both extras are read from getExtras() without a null check, so the launching intent must
		// carry a bundle.
		user = getIntent().getExtras().getString("user");
		email = getIntent().getExtras().getString("correo");

		// The fragment is declared in activity_modifcorreo, so it exists once setContentView has
		// run; looking it up before that would return null.
		FragmentModifCorreo fragment = (FragmentModifCorreo) getSupportFragmentManager()
				.findFragmentById(R.id.FrgModifCorreo);
		fragment.setupView(user, email);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), MainActivity.class);
			// MainActivity only reads the int extra "extra". Because it is absent here, that value
			// is 0, so MainActivity takes its default branch and shows the user name.
			intent.putExtra("login", false);
			// CLEAR_TOP finishes any activities above an existing MainActivity instance in the
			// task instead of stacking a new copy on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(this.getClass().getName(), "[onRestart]");

	}

	public void onDestroy() {
		Log.d(this.getClass().getName(), "[onDestroy]");
		super.onDestroy();
	}

}
