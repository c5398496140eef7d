/*
 * The app's home screen. On creation it reads the stored client and general records from the local
 * database through DatabaseManager, applies a bundled font to six buttons, and then acts on the
 * int extra "extra": 1 opens the login popup, 2 starts Noticias, and any other value labels the
 * account button with the stored user name. Every popup is built into the single dialog field.
 * Each popup also points the shared nicknameField, passwordField, emailField and problemText
 * fields at its own views, and the listener classes read those fields later through the activity
 * reference they are given. showLoginError and showRegistError write into whichever popup was
 * built most recently, so one must have been built before they are called.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;
import com.quarovan.catalogo.imagecache.ImageLoader;

public class MainActivity extends ActionBarActivity {

	Typeface typeface;

	/**
	 * Copied from the "extra" intent extra in onCreate: 1 means open the login popup, 2 means go
	 * straight to Noticias, and any other value stays on this screen.
	 */
	int pendingAction;

	/**
	 * Holds only the most recently built popup; onBackPressed and each show method replace it with
	 * a new Dialog.
	 */
	Dialog dialog;

	/**
	 * These stay null until a popup assigns them, and afterwards they refer to that popup's views
	 * even once it closes.
	 */
	EditText nicknameField;
	EditText passwordField;
	EditText emailField;

	/**
	 * Target of showLoginError and showRegistError; calling either one before any popup has set
	 * this field throws a NullPointerException.
	 */
	TextView problemText;

	Button catalogButton;
	Button accountButton;
	Button basketButton;
	Button favoritesButton;
	Button newsButton;
	Button aboutButton;

	String companyMail;
	public ImageLoader imageLoader;

	/**
	 * Filled by loadClientData from the last row of "clientes". They stay at 0 or null when that
	 * table is empty, and a null userName is treated by button2 as no stored client.
	 */
	int clientId;
	String userName;

	String password;
	String email;
	String address;
	String town;
	ConnectionChecker helper;
	AsyncTask loginTask;
	AsyncTask requestTask;
	String nickname;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(this.getClass().getName(), "[onCreate]");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		 // Each of these four checks only chooses between a "+" and a "-" label for a log line;
		 // nothing else depends on them.
		 if (android.os.Build.VERSION.SDK_INT >= 11) { 
			 Log.e(" MainActivity", "version+ = " + android.os.Build.VERSION.SDK_INT);
		 } else {
			 Log.e(" MainActivity", "version- = " + android.os.Build.VERSION.SDK_INT);
		 }
		
		 if (this.getResources().getDisplayMetrics().densityDpi == 320) {
			 Log.e(" MainActivity", "densidad+ = " + this.getResources().getDisplayMetrics().densityDpi);
		 } else {
			 Log.e(" MainActivity", "densidad- = " + this.getResources().getDisplayMetrics().densityDpi);
		 }
		 
		 if (this.getResources().getConfiguration().screenLayout == 4) {
			 Log.e(" MainActivity", "tamaño+ = " + this.getResources().getConfiguration().screenLayout);
		 } else {
			 Log.e(" MainActivity", "tamaño- = " + this.getResources().getConfiguration().screenLayout);
		 }
		 
		 if (this.getResources().getConfiguration().orientation == 2) {
			 Log.e(" MainActivity", "orientación+ = " + this.getResources().getConfiguration().orientation);
		 } else {
			 Log.e(" MainActivity", "orientación- = " + this.getResources().getConfiguration().orientation);
		 }
		
		getSupportActionBar().hide();

		// Loaded once and reused for the buttons and for every popup title, so it must be set
		// before any show method or onBackPressed runs.
		typeface = Typeface.createFromAsset(getResources().getAssets(),
				"SeymourOne-Regular.ttf");
		
		// Must run before the extra check below, because the default branch reads userName.
		loadClientData();
		loadGeneralInfo();

		catalogButton = (Button) findViewById(R.id.button1);
		catalogButton.setTypeface(typeface);
		accountButton = (Button) findViewById(R.id.button2);
		accountButton.setTypeface(typeface);
		basketButton = (Button) findViewById(R.id.button3);
		basketButton.setTypeface(typeface);
		favoritesButton = (Button) findViewById(R.id.button4);
		favoritesButton.setTypeface(typeface);
		newsButton = (Button) findViewById(R.id.button5);
		newsButton.setTypeface(typeface);
		aboutButton = (Button) findViewById(R.id.button6);
		aboutButton.setTypeface(typeface);

		// getExtras() is dereferenced directly, so starting this activity without any extras
		// throws a NullPointerException. If extras exist but "extra" is absent, getInt returns 0
		// and the default branch runs.
		pendingAction = getIntent().getExtras().getInt("extra");
		if (pendingAction == 1) {
			showLoginDialog();
		}else  if (pendingAction == 2) {
			// Lanzar noticias
			Intent intent = new Intent(this, Noticias.class);
			startActivity(intent);
			
		} else {
			// The button label is only replaced with the stored name when the screen was not
			// opened for login or news.
			if (userName != null) {
				accountButton.setText(userName);
			}
		}

	}

	private void loadGeneralInfo() {

		// Each loader opens its own DatabaseManager and closes it before returning, so no
		// connection outlives the call.
		DatabaseManager db = new DatabaseManager(getApplicationContext());
		db.open();

		// Each loop pass overwrites companyMail, so with several rows only the last row's column 4
		// is kept. If the table is empty, companyMail stays null.
		Cursor cursor = db.query("generales", new String[0]);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// String.valueOf turns a null column into the text "null" rather than leaving
					// companyMail null.
					companyMail = String.valueOf(cursor.getString(4));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		db.close();
	}

	private void loadClientData() {

		DatabaseManager db = new DatabaseManager(getApplicationContext());
		db.open();

		// Columns are read by position as 0 = id, 1 = user name, 2 = email, 3 = address, 4 = town;
		// with several rows, the last row's values win.
		Cursor cursor = db.query("clientes", new String[0]);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					clientId = cursor.getInt(0);
					userName = cursor.getString(1);
					email = cursor.getString(2);
					address =cursor.getString(3);
					town = cursor.getString(4);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		db.close();
	}

	public void button1(View v) {
		Intent intent = new Intent(this, Catalogo.class);
		startActivity(intent);
	}

	public void button2(View v) {
		// A null userName means no client row was loaded, so the login popup is shown instead of
		// preferences.
		if (userName == null) {
			showLoginDialog();
		} else {
			//Lanzar preferencias
			Intent i = new Intent();
			i.setClass(getApplicationContext(), PreferenciasActivity.class);
			// Extras handed to PreferenciasActivity under these keys; password goes in as whatever
			// the field holds at this point.
			i.putExtra("idcliente", clientId);
			i.putExtra("usuario", userName);
			i.putExtra("pass", password);
			i.putExtra("correo", email);
			startActivity(i);
		}
	}
	
	
	
	public void button5(View v) {
		Intent intent = new Intent(this, Noticias.class);
		startActivity(intent);
	}

	

	public void button4(View v) {
		Intent intent = new Intent(this, Favoritos.class);
		startActivity(intent);

	}

	public void button3(View v) {
		Intent intent = new Intent(this, Cesta.class);
		startActivity(intent);
	}

	public void button6(View v) {
		Intent intent = new Intent(this, Conocenos.class);
		startActivity(intent);
	}


	@Override
	public void onBackPressed() {
		// super.onBackPressed() is not called, so Back never closes the screen directly; it only
		// shows this confirmation popup, and leaving is up to MainActivityExitListener.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_salir);

		TextView tView = (TextView) dialog.findViewById(R.id.text);
		tView.setTypeface(typeface);
		tView.setText(R.string.dialog_salir);

		Button yesButton = (Button) dialog.findViewById(R.id.Button_si);
		yesButton.setOnClickListener(new MainActivityExitListener(this));

		Button noButton = (Button) dialog.findViewById(R.id.Button_no);
		noButton.setOnClickListener(new MainActivityCancelListener(this));

		// A colour of 0 is fully transparent, so only the custom layout's own drawing is visible
		// around the content.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.show();
	}

	/**
	 * nicknameField, passwordField and problemText are pointed at views in this dialog, and listeners read
	 * them later through those fields.
	 */
	private Dialog showLoginDialog() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_login_dialog);

		TextView tView = (TextView) dialog.findViewById(R.id.text);
		tView.setTypeface(typeface);
		tView.setText(R.string.dialog_login);

		nicknameField = (EditText) dialog.findViewById(R.id.EditText_Pwd1);
		passwordField = (EditText) dialog.findViewById(R.id.EditText_Pwd2);

		problemText = (TextView) dialog.findViewById(R.id.TextView_PwdProblem);

		Button loginButton = (Button) dialog.findViewById(R.id.Button_login);
		// The listener gets the activity itself and reads the credentials through nicknameField
		// and passwordField.
		loginButton.setOnClickListener(new MainActivityLoginListener(this));

		Button registerButton = (Button) dialog.findViewById(R.id.Button_regist);
		registerButton.setOnClickListener(new MainActivityRegisterButtonListener(this));

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.show();
		return dialog;
	}

	// Dialog asking for the data needed to request a new account
	static Dialog showRegisterRequestDialog(MainActivity activity) {
		// This overwrites the dialog field and reuses nicknameField and problemText, so any earlier
		// login popup can no longer be reached through them.
		activity.dialog = new Dialog(activity);
		activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.dialog.setContentView(R.layout.custom_solic_dialog);

		TextView tView = (TextView) activity.dialog.findViewById(R.id.text);
		tView.setTypeface(activity.typeface);
		tView.setText(R.string.solic_alta);

		activity.nicknameField = (EditText) activity.dialog.findViewById(R.id.EditText_Pwd1);
		// Only this popup sets emailField; passwordField keeps whatever view the last login popup
		// gave it.
		activity.emailField = (EditText) activity.dialog.findViewById(R.id.EditText_Pwd3);

		activity.problemText = (TextView) activity.dialog.findViewById(R.id.TextView_PwdProblem);

		Button okButton = (Button) activity.dialog.findViewById(R.id.Button_ok);
		okButton.setOnClickListener(new MainActivityRequestOkListener(activity));

		Button cancelButton = (Button) activity.dialog.findViewById(R.id.Button_cancel);
		cancelButton.setOnClickListener(new MainActivityRequestCancelListener(activity));

		activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		activity.dialog.show();
		return activity.dialog;
	}

	// Dialog confirming that the account request was sent
	static Dialog showRequestSentDialog(MainActivity activity) {
		// Overwrites dialog again, so the request popup is no longer reachable through the field
		// once this confirmation appears.
		activity.dialog = new Dialog(activity);
		activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.dialog.setContentView(R.layout.custom_finsolic_dialog);

		TextView tView = (TextView) activity.dialog.findViewById(R.id.text);
		tView.setTypeface(activity.typeface);
		tView.setText(R.string.fin_solic_alta);

		Button yesButton = (Button) activity.dialog.findViewById(R.id.Button_si);
		yesButton.setOnClickListener(new MainActivityRequestSentListener(activity));

		activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		activity.dialog.show();
		return activity.dialog;
	}

	/**
	 * Throws a NullPointerException if either argument is null, and whitespace counts as content:
	 * ("a", " ") returns true, while ("a", "") returns false.
	 */
	public static boolean bothNotEmpty(String s1, String s2) {
		return (!s1.equals("") && !s2.equals(""));
	}

	public final void showLoginError() {
		problemText.setText(R.string.error_login);
	}

	
	
	public final void showRegistError() {
		problemText.setText(R.string.error_regist);
	}

	

	
}
