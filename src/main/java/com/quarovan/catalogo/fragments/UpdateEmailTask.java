/*
 * Changes the account email for a ModifyEmailFragment off the UI thread while a cancelable spinner
 * dialog is shown. doInBackground checks the fragment's connection and posts user, password and
 * new email through JsonHttpClient. On server success it also writes the new email into the local
 * clientes table. onPostExecute dismisses the dialog and either clears the inputs with a success
 * message or calls showError.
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * AsyncTask para cambiar correo electrónico.
 * @see ModifyEmailFragment
 */
final class UpdateEmailTask extends AsyncTask<Void, Void, Boolean> {

    final ModifyEmailFragment modifEmail;
    
    private Dialog dialog;

    UpdateEmailTask(ModifyEmailFragment formCorreo) {
        modifEmail = formCorreo;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        dialog = new Dialog(modifEmail.getActivity(), R.style.StyledDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_spinner);
        dialog.setCancelable(true);
        dialog.show();
    }
    
    @Override
    protected final Boolean doInBackground(Void... params) {

        if (modifEmail.isConnected()) {
        	if (saveEmail()) {
        		return true;
        	} else {
        		return false;
        	}
        } else {
        	return false;
        }
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        dialog.dismiss();
        
        if (result) {
            // The success message is shown only when the activity implements ModifyEmailCallback;
            // otherwise the inputs keep their text.
            if (modifEmail.mListener != null) {
            	modifEmail.error.setText(R.string.correo_change);
            	modifEmail.EditText_pass.setText(null);
            	modifEmail.EditText_correo.setText(null);
            }
        } else {
            modifEmail.showError();
        }
    }

    private boolean saveEmail() {
    	
    	String urlUpdate = "https://api.example/democatalogo/updatecorreo.php";
        
    	List<NameValuePair> nvpResult = new ArrayList<NameValuePair>();
		nvpResult.add(new BasicNameValuePair("usuario", modifEmail.usuario));
		nvpResult.add(new BasicNameValuePair("password", modifEmail.password));
		nvpResult.add(new BasicNameValuePair("correo", modifEmail.correoNuevo));
		
		JsonHttpClient json = new JsonHttpClient();
		JSONArray jArray = json.fetchJsonArray(nvpResult, urlUpdate);
		
		// The local database is opened only once a non-empty reply arrives, and each branch below
		// closes it before returning.
		if (jArray != null && jArray.length() > 0) {
			DatabaseManager manager = new DatabaseManager(modifEmail.getActivity().getApplicationContext());
	        manager.open();
	        try {
	        	// Only numero equal to 1 in the first object counts as success. Any other number,
	        	// or a numero that cannot be read as an int, returns false without touching the
	        	// database.
	        	if (jArray.getJSONObject(0).getInt("numero") == 1) {
		        	ContentValues valores = new ContentValues();
		        	valores.put("correo", modifEmail.correoNuevo);
		        	// A null where clause updates the correo column in every row of clientes.
		        	manager.update("clientes", valores, null, null);
		        	
			        manager.close();
			        return true;
			    } else {
			    	manager.close();
			    	return false;
			    }
	        } catch (JSONException e) {
				e.printStackTrace();
				manager.close();
				return false;
			}      
		} else {
			Log.e("JSON  ", "ERROR");
			return false;
		}
    }
}
