/*
 * Runs the e-mail change as a background job. A cancellable spinner dialog is shown on the UI
 * thread, then the worker thread checks connectivity and posts user, password and new address to
 * the server. The result comes back to the UI thread as a Boolean. A reply whose first JSON object
 * has numero equal to 1 counts as success, and only then is the local clientes table given the new
 * address. On success the form is cleared and a confirmation shown if an activity listener is
 * attached; any other outcome shows the login error.
 */
package com.quarovan.catalogo.fragments;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.JsonHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CorreoChangeTask extends AsyncTask {
	
	final FragmentModifCorreo fragment;
	
	private CorreoChangeTask(FragmentModifCorreo fragment){
		this.fragment = fragment;
	}
	
	/**
	 * The byte argument is ignored; this only delegates to the private constructor.
	 */
	CorreoChangeTask(FragmentModifCorreo fragment, byte unused){
		this(fragment);
	}
	
	private Dialog dialog;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Built on the UI thread before the work starts; onPostExecute dismisses it whatever the
		// outcome.
		dialog = new Dialog(fragment.getActivity(), R.style.StyledDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_spinner);
		dialog.setCancelable(true);
		dialog.show();

		

	}

	/**
	 * Yields false both when there is no connection and when sendUpdate fails, so onPostExecute
	 * cannot tell the two cases apart.
	 */
	protected Object doInBackground(Object... args) {
		Boolean b;
		// check for internet connection
		if (fragment.checkConnection()) {

			if (this.sendUpdate()) {
				b = true;
			}

			else {
				b = false;
			}
		}

		else {
			b = false;
		}

		return b;

	}

	protected void onPostExecute(Object result) {

		super.onPostExecute((Boolean) result);
		dialog.dismiss();

		// doInBackground assigns b on every path, so the unboxing here never meets null.
		if ((Boolean) result == true) {

			// With no listener attached, a successful change leaves the form untouched and shows
			// no message.
			if (this.fragment.listener != null) {

				
				this.fragment.errorLabel.setText(R.string.correo_change);
 
				
				this.fragment.passInput.setText(null);
				this.fragment.correoInput.setText(null);

				CorreoChangeListener changeListener = this.fragment.listener;

			}

		}

		else {

			fragment.showError();

		} // else
	} // Post Execute

	/**
	 * Returns true only when the reply is a non-empty array whose first object has numero 1 and
	 * the local update has run; a null or empty reply, a JSON error or any other number gives
	 * false. The database is opened only after a non-empty reply and closed in each branch that
	 * follows.
	 */
	private boolean sendUpdate() {

		boolean result = false;
		JSONArray json_array = null;
		List payload;

		// Creating the JSON client
		JsonHttpClient jParser = new JsonHttpClient();

		payload = new ArrayList();
		payload.add(new BasicNameValuePair("usuario", fragment.usuario));
		payload.add(new BasicNameValuePair("password", fragment.password));
		payload.add(new BasicNameValuePair("correo", fragment.correo));

		// Getting JSON from URL
		json_array = jParser.fetchJsonArray(payload, "https://catalog-backend.example/democatalogo/updatecorreo.php");

		if (json_array != null && json_array.length() > 0) {
			DatabaseManager databaseManager = new DatabaseManager(fragment.getActivity()
					.getApplicationContext());
			databaseManager.open();
			
			try {
				JSONObject json_object = json_array.getJSONObject(0);

				// getInt throws JSONException if numero is missing or not numeric, and the catch
				// below turns that into a false result.
				int success = json_object.getInt("numero");

				if (success != 1) {

					databaseManager.close();
				}

				else {
					ContentValues updateValues = new ContentValues();
					updateValues.put("correo", fragment.correo);
					databaseManager.update("clientes",updateValues,null, null);

					databaseManager.close();
				
					result = true;

				}

			} catch (JSONException e) {

				e.printStackTrace();
				databaseManager.close();

			}
			
		}

		else {

			Log.e("JSON  ", "ERROR");
		}

		return result;

	}

}
