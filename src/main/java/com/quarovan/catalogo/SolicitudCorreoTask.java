/*
 * Sends a registration request e-mail through the server in the background, behind a spinner
 * dialog. doInBackground posts the company mail, the nickname and the user's e-mail when a
 * connection exists. onPostExecute closes the activity's dialog and shows the request-sent dialog
 * on success, or shows the registration error otherwise.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;

import com.quarovan.catalogo.help.ConnectionChecker;
import com.quarovan.catalogo.help.JsonHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class SolicitudCorreoTask extends AsyncTask<Object, Integer, Boolean> {

    private Dialog dialog;

    final MainActivity activity;

    SolicitudCorreoTask(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.dialog = new Dialog(this.activity, R.style.StyledDialog);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.custom_spinner);
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

    @Override
    protected final Boolean doInBackground(final Object... params) {
        // Stays false when offline, so no request is sent and the registration error is shown.
        Boolean result = false;
        this.activity.helper = new ConnectionChecker(this.activity);
        //Si hay conexión a Internet en este momento
        if (this.activity.helper.isConnected()) {
            final List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("mail", this.activity.companyMail));
            parameters.add(new BasicNameValuePair("nombre", this.activity.nickname));
            parameters.add(new BasicNameValuePair("correo", this.activity.email));
            final JsonHttpClient jsonHttpClient = new JsonHttpClient();
            // Success means only that a non-null array came back; its contents are not inspected.
            result = jsonHttpClient.fetchJsonArray(parameters, "https://demo-server.example/democatalogo/enviarcorreosolic.php") != null;
        }
        return result;
    }

    @Override
    protected final void onPostExecute(final Boolean resultado) {
        super.onPostExecute(resultado);
        this.dialog.dismiss();
        if (resultado) {
            // This closes the activity's own dialog, separate from the spinner dismissed above,
            // before the confirmation is shown.
            this.activity.dialog.cancel();
            MainActivity.showRequestSentDialog(this.activity);
        } else {
            this.activity.showRegistError();
        }
    }

}
