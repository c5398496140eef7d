/*
 * Account-removal screen. onCreate sets up the action bar and the styled title, reads the "user"
 * and "idcliente" extras from the starting intent, and hands them to the FragmentBajaUsuario
 * declared in the layout through setupForm. The Up button goes back to MainActivity with login set
 * to false.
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

import com.quarovan.catalogo.fragments.FragmentBajaUsuario;
import com.quarovan.catalogo.fragments.FragmentBajaUsuarioCallback;

/**
 * Screen that hosts FragmentBajaUsuario for removing the user account.
 */
public class BajaUsuario extends ActionBarActivity implements
		FragmentBajaUsuarioCallback {

	String user;
	int idcliente;
	TextView tit_TextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(this.getClass().getName(), "[onCreate]");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bajausuario);
		final ActionBar ab = getSupportActionBar();
		ab.setTitle(null);
		ab.setIcon(R.drawable.ic_launcher);

		// enable ActionBar app icon to behave as up navigation
		ab.setDisplayHomeAsUpEnabled(true);

		tit_TextView = (TextView) findViewById(R.id.tit_activity);
		Typeface typeface = Typeface.createFromAsset(getResources()
				.getAssets(), "SeymourOne-Regular.ttf");
		tit_TextView.setTypeface(typeface);
		tit_TextView.setText(getResources().getString(R.string.baja_usuario));

		// The intent must carry extras, since a null getExtras() would stop onCreate here; a
		// missing idcliente reads as 0.
		user = getIntent().getExtras().getString("user");
		idcliente = getIntent().getExtras().getInt("idcliente");

		// The fragment comes from the layout set above, so setContentView must run before this
		// lookup.
		FragmentBajaUsuario fragment = (FragmentBajaUsuario) getSupportFragmentManager()
				.findFragmentById(R.id.FrgBajaUsuario);
		fragment.setupForm(user, idcliente);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), MainActivity.class);
			intent.putExtra("login", false);
			// With CLEAR_TOP, if a MainActivity is already in the task, the activities above it
			// are closed instead of stacking a new copy.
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

}
