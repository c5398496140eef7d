/*
 * Changes the account password for a FragmentModifPass off the UI thread while a cancelable
 * spinner dialog is shown. onPreExecute shows the dialog, and doInBackground checks the fragment's
 * connection and posts user, current and new password through JsonHttpClient. onPostExecute
 * dismisses the dialog and reports the outcome on the fragment's views. The fragment's usuario,
 * password and newPassword fields must be filled before execute, as the click listener does.
 */
package com.quarovan.catalogo.fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.help.JsonHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * AsyncTask para cambiar la contraseña.
 * @see FragmentModifPass
 */
final class FragmentPassUpdateTask extends AsyncTask<Void, Void, Boolean> {

    final FragmentModifPass modifPass;
    private Dialog dialog;

    FragmentPassUpdateTask(FragmentModifPass fragment) {
        modifPass = fragment;
    }
    
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        dialog = new Dialog(modifPass.getActivity(), R.style.StyledDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_spinner);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    protected final Boolean doInBackground(Void... params) {

        if (modifPass.checkConnection()) {
        	if (savePassword()) {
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
        // The dialog is dismissed before branching so the spinner closes on success and on failure
        // alike.
        dialog.dismiss();
        
        if (result) {
            // Success is shown only when the fragment's listener is non-null; otherwise the inputs
            // keep their text and no message appears.
            if (modifPass.listener != null) {
            	modifPass.errorLabel.setText(R.string.pass_change);
            	modifPass.passInput.setText(null);
            	modifPass.newPassInput.setText(null);
            }
        } else {
            modifPass.showError();
        }
    }

    private boolean savePassword() {
    	
    	String urlUpdate = "https://api.example/democatalogo/updatepass.php";
        
    	List<NameValuePair> nvpResult = new ArrayList<NameValuePair>();
		nvpResult.add(new BasicNameValuePair("usuario", modifPass.usuario));
		nvpResult.add(new BasicNameValuePair("password", modifPass.password));
		nvpResult.add(new BasicNameValuePair("newpass", modifPass.newPassword));
		
		JsonHttpClient json = new JsonHttpClient();
		JSONArray jArray = json.fetchJsonArray(nvpResult, urlUpdate);
		
		// Only a non-empty array whose first object has numero equal to 1 counts as success. A
		// null or empty reply, any other number, or a numero that cannot be read as an int all
		// give false.
		if (jArray != null && jArray.length() > 0) {
	        try {
	        	if (jArray.getJSONObject(0).getInt("numero") == 1) {
			        return true;
			    } else {
			    	return false;
			    }
	        } catch (JSONException e) {
				e.printStackTrace();
				return false;
			}       
		} else {
			Log.e("JSON  ", "ERROR");
			return false;
		}
    }
}
