/*
 * News screen. onCreate sets up the action bar and styled title, then starts CargarNoticiasTask
 * with this activity so the task can call back into it. updateEmptyState reads newsStore and must
 * only run after newsStore has been assigned. showConnectDialog builds the no-connection popup
 * into the dialog field, and onDestroy cancels the task and dismisses that popup so neither
 * outlives the activity.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.quarovan.catalogo.data.NewsList;
import com.quarovan.catalogo.help.ConnectionChecker;

public class Noticias extends ActionBarActivity {
	Dialog dialog;
	Typeface typeface;
	GridView grid;
	TextView emptyText;
	TextView titleView;
	ConnectionChecker helper;
	/**
	 * Kept so onDestroy can cancel the load if the screen closes while the task is still running.
	 */
	AsyncTask loadTask;
	NoticiasAdapter adapter;
	NewsList newsStore;
	int position = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(this.getClass().getName(), "[onCreate]");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noticias);
		final ActionBar ab = getSupportActionBar();
		ab.setTitle(null);
		ab.setIcon(R.drawable.ic_launcher);

		// enable ActionBar app icon to behave as up navigation
		ab.setDisplayHomeAsUpEnabled(true);

		emptyText = (TextView) findViewById(R.id.list_empty);
		titleView = (TextView) findViewById(R.id.tit_activity);
		typeface = Typeface.createFromAsset(getResources()
				.getAssets(), "SeymourOne-Regular.ttf");
		titleView.setTypeface(typeface);
		titleView.setText(R.string.button5);
		
		// The task gets the activity reference, which gives it access to the package-visible
		// fields and static dialog helper.
		loadTask = new CargarNoticiasTask(this);
		loadTask.execute(new Void[0]);
	}

	

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(this.getClass().getName(), "[onRestart]");

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up only finishes this screen and returns to whatever launched it; unlike the edit
			// screens, it does not rebuild MainActivity.
			this.finish();

			result = true;
			break;
		
		// The search item is consumed here with no further action, so it is not passed on to the
		// superclass.
		case R.id.action_search:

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
		if (loadTask != null)
			loadTask.cancel(true);
		if (dialog != null)
			dialog.dismiss();
	}

	
	public final void updateEmptyState() {
		emptyText.setTypeface(typeface);
		// Any non-zero count clears the message; only an empty store shows the "no news" text.
		if (newsStore.getCount() != 0) {

			emptyText.setText("");
		} else {
			emptyText.setText(getResources().getString(R.string.noticias_vacia));
		}
	}

	// Dialog shown when there is no connection
	static Dialog showConnectDialog(Noticias noticias) {
		noticias.dialog = new Dialog(noticias);
		noticias.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		noticias.dialog.setContentView(R.layout.custom_connect_dialog);

		TextView tView = (TextView) noticias.dialog.findViewById(R.id.text);
		tView.setTypeface(noticias.typeface);
		tView.setText(R.string.dialog_connect);

		Button connectButton = (Button) noticias.dialog.findViewById(R.id.Button_connect);
		// NoticiasRefreshListener receives the activity so the connect button can act on it.
		connectButton.setOnClickListener(new NoticiasRefreshListener(noticias));

		noticias.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		noticias.dialog.show();
		return noticias.dialog;
	}

}
