/*
 * Screen for changing the password. It reads the "user" and "pass" extras, keeps both in fields,
 * and passes only the user name to the FragmentModifPass declared in its layout. The up arrow
 * returns to MainActivity in the same way as the email screen does.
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

import com.quarovan.catalogo.fragments.FragmentModifPass;
import com.quarovan.catalogo.fragments.FragmentModifPassCallback;

public class ModifPass extends ActionBarActivity implements
		FragmentModifPassCallback {

	String user;
	String pass;
	TextView tit_TextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(this.getClass().getName(), "[onCreate]");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifpass);
		final ActionBar ab = getSupportActionBar();
		ab.setTitle(null);
		ab.setIcon(R.drawable.ic_launcher);

		// enable ActionBar app icon to behave as up navigation
		ab.setDisplayHomeAsUpEnabled(true);

		tit_TextView = (TextView) findViewById(R.id.tit_activity);

		Typeface typeface = Typeface.createFromAsset(getResources()
				.getAssets(), "SeymourOne-Regular.ttf");
		tit_TextView.setTypeface(typeface);
		tit_TextView.setText(getResources().getString(R.string.modif_pass));

		// Both extras come from getExtras() with no null check, so the caller must supply a
		// bundle.
		user = getIntent().getExtras().getString("user");
		pass = getIntent().getExtras().getString("pass");
		
		// Resolvable only after setContentView, because the fragment is declared in
		// activity_modifpass.
		FragmentModifPass fragment = (FragmentModifPass) getSupportFragmentManager()
				.findFragmentById(R.id.FrgModifPass);
		fragment.setupView(user);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), MainActivity.class);
			// With no "extra" int in this intent, MainActivity reads 0 and takes its default
			// branch instead of opening the login or news screen.
			intent.putExtra("login", false);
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
