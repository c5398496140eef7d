/*
 * Shop contact screen. onCreate styles the title and starts ConocenosLoadTask, which is cancelled
 * in onDestroy. loadData fills mail, telf1 and telf2 from the first row of table generales, and
 * showData copies them into the three text views. So showData shows nulls unless loadData has
 * already run.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;

/**
 * About the shop: the mail and phones that Splash saved in table generales, and a button to the
 * stores. ConocenosLoadTask reads them in the background.
 */
public class Conocenos extends ActionBarActivity {
	Typeface typeface;
	TextView titleView;
	ConnectionChecker connectionChecker;
	AsyncTask loadTask;
	String mail;
	String telf1;
	String telf2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(this.getClass().getName(), "[onCreate]");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conocenos);
		final ActionBar ab = getSupportActionBar();
		ab.setTitle(null);
		ab.setIcon(R.drawable.ic_launcher);

		// enable ActionBar app icon to behave as up navigation
		ab.setDisplayHomeAsUpEnabled(true);

		titleView = (TextView) findViewById(R.id.tit_activity);
		typeface = Typeface.createFromAsset(getResources()
				.getAssets(), "SeymourOne-Regular.ttf");
		titleView.setTypeface(typeface);
		titleView.setText(R.string.button6);

		loadTask = new ConocenosLoadTask(this, (byte) 0);
		loadTask.execute(new Void[0]);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up only finishes this activity, unlike BajaUsuario and Catalogo, which start
			// MainActivity.
			this.finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	public void onDestroy() {
		Log.d(this.getClass().getName(), "[onDestroy]");
		super.onDestroy();
		// cancel(true) may interrupt a load still running once the activity is gone.
		if (loadTask != null)
			loadTask.cancel(true);
	}

	// Datos de la tienda guardados por Splash (columnas mail, telf1, telf2)
	final void loadData() {
		DatabaseManager db = new DatabaseManager(getApplicationContext());
		db.open();
		Cursor cursor = db.query("generales", new String[0]);
		if (cursor != null) {
			// With no row, the fields keep their previous values, which are null on a first load.
			if (cursor.moveToFirst()) {
				// Columns are read by position 4, 5 and 6, so the query must return them in the
				// table's column order.
				mail = cursor.getString(4);
				telf1 = cursor.getString(5);
				telf2 = cursor.getString(6);
			}
			cursor.close();
		}
		db.close();
	}

	final void showData() {
		((TextView) findViewById(R.id.mail)).setText(mail);
		((TextView) findViewById(R.id.telf1)).setText(telf1);
		((TextView) findViewById(R.id.telf2)).setText(telf2);
	}

	public void tiendas(View v) {
		Intent intent = new Intent(this, Tiendas.class);
		startActivity(intent);
	}
}
