/*
 * Startup screen. It hides the action bar, shows a progress bar, checks for Google Play services,
 * loads the last row of the local clientes table into fields, and then starts a SplashLoadTask.
 * Being launched with any extras sets launchState to 2. Static helpers read and store a
 * registration id in SharedPreferences under idRegistro, post a device token over HTTP, and show a
 * dialog whose button is handled by SplashRetryClickListener.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;
import com.quarovan.catalogo.help.HelpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Splash extends ActionBarActivity {
	
    /**
     * 0 by default. onCreate sets it to 2 only when the starting intent carries extras.
     */
    int launchState = 0;
	String registrationId = "";
	Typeface typeface;
	String poblacion;
	AsyncTask loadTask;
	Dialog dialog;
	
	int clienteId;
	String usuario;
	String correo;
	String direccion;
	
	ConnectionChecker helper;
    GoogleCloudMessaging gcm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(getClass().getName(), "[onCreate]");
		setContentView(R.layout.activity_splash);
		if(getIntent().getExtras() != null){
			launchState = 2;
		}
		// The result is not used here. On an unrecoverable error the activity is finished, but the
		// rest of onCreate still runs.
		checkPlayServices();
		HelpUtils.post();
		getSupportActionBar().hide();
		// The progress bar is made visible before the database read and before the load task
		// starts.
		findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
		DatabaseManager dbManager = new DatabaseManager(getApplicationContext());	
		dbManager.open();
		// Keeps the columns of the last row in "clientes": id, user, email, address and
		// town. If there are no rows, the fields keep their defaults.
		Cursor cursor = dbManager.query("clientes",new String[0]);
		if (cursor != null){
	        if (cursor.moveToFirst()) {
	            do {
	            	clienteId = cursor.getInt(0);
		            usuario = cursor.getString(1);
		            correo = cursor.getString(2);
		            direccion = cursor.getString(3);
		            poblacion = cursor.getString(4);	            				            	
	            } while(cursor.moveToNext());
	        }
	        cursor.close();
		}
		dbManager.close();
		// Loaded before the task starts, so showConnectDialog can apply the font to its text.
		typeface = Typeface.createFromAsset(getResources().getAssets(),"SeymourOne-Regular.ttf");
        loadTask = new SplashLoadTask(this, (byte) 0);
        loadTask.execute(new Void[0]);
		
	}
	
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
        return true;
	 }
	
	@Override
    protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first one.
		checkPlayServices();
		if (getIntent().hasExtra("mensaje")) {
		      getIntent().getExtras().getString("mensaje");
		      HelpUtils.post();
		      HelpUtils.post();
		      // Removing the extra means a later onResume on the same intent skips this block.
		      getIntent().removeExtra("mensaje");
		      
		}
    }
	
	@Override
    public void onDestroy() {  
		Log.d(getClass().getName(), "[onDestroy]");
        super.onDestroy();
        if (loadTask != null) {
			loadTask.cancel(true);
        }
    }
	
	// Shows the dialog asking the user to connect
	static Dialog showConnectDialog(Splash splash) {
		// Stores the dialog in splash.dialog and returns it. The connect button is handled by
		// SplashRetryClickListener.
		splash.dialog = new Dialog(splash);
		splash.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		splash.dialog.setContentView(R.layout.custom_connect_dialog);
		TextView tv = (TextView)splash.dialog.findViewById(R.id.text);
		tv.setTypeface(splash.typeface);
		tv.setText(R.string.dialog_connect);
		Button connectButton = (Button) splash.dialog.findViewById(R.id.Button_connect);
		connectButton.setOnClickListener(new SplashRetryClickListener(splash));
		splash.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		splash.dialog.show();
		return splash.dialog;
	}
	 
	private boolean checkPlayServices() {
		 // A status of 0 means ConnectionResult.SUCCESS. Recoverable errors show Play services'
		 // own dialog, other errors finish the activity, and both cases return false.
		 int status = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		 if (status != 0) {
		      if (com.google.android.gms.common.GooglePlayServicesUtil.isUserRecoverableError(status)) {
		    	  com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(status,this).show();
		      } else {
		    	  finish();
		      }
		     return false;
		  } else {
		     return true;
		  }
	}
	
	static String getRegistrationId(Splash splash) {
		// Mode 0 is MODE_PRIVATE. The default is "" when nothing has been stored yet.
		String registrationId = splash.getSharedPreferences(Splash.class.getSimpleName(), 0).getString("idRegistro", "");
		return registrationId.equals("") ? "" : registrationId;
	}
	
	// Sends the device id to the server; returns false on a network error
	static Boolean registerDevice(String token){
		// Stays true whenever execute returns, whatever the reply's status code. It becomes false
		// only on an IOException from encoding the form or from sending it.
		boolean ok = true;
		List<NameValuePair> params = new ArrayList<NameValuePair>();		
		params.add(new BasicNameValuePair("iddevice", token));		
		params.add(new BasicNameValuePair("idapp", "YOUR_SENDER_ID"));
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("http://server.example/democatalogo/registrar.php");
		try {						
			// The two parameters are sent as a form-encoded POST body.
			httppost.setEntity(new UrlEncodedFormEntity(params));						
			httpclient.execute(httppost);						
		}catch (IOException e) {
			ok = false;
		}					
		// frees the connection, whose reply is not read
		httpclient.getConnectionManager().shutdown();
		return ok;
	}
	
	static void storeRegistrationId(Splash splash, String registrationId) {
		// Uses the same preferences file and key as getRegistrationId, so a value stored here is
		// read back there. commit writes synchronously.
		SharedPreferences.Editor editor = splash.getSharedPreferences(Splash.class.getSimpleName(), 0).edit();
		editor.putString("idRegistro", registrationId);
		editor.commit();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent in onResume see this newest intent, including any mensaje
		// extra it carries.
		setIntent(intent);
	}

}
