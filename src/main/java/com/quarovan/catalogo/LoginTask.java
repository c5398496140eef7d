/*
 * Logs a user in off the UI thread and, on success, opens the preferences screen. doInBackground
 * checks connectivity and calls login(). login() posts the nickname and password, copies the
 * returned client record into fields of MainActivity and also saves it to the local "clientes"
 * table. onPostExecute then reads those same activity fields to label the account button and to
 * fill the intent extras, so login() must finish before the UI step. On failure the activity's
 * login error is shown.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;

import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;
import com.quarovan.catalogo.help.JsonHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginTask extends AsyncTask<Object, Integer, Boolean> {

    private Dialog dialog;

    final MainActivity activity;

    LoginTask(final MainActivity activity) {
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
        // Stays false when offline, so no request is made and onPostExecute goes to
        // showLoginError.
        Boolean result = false;
        this.activity.helper = new ConnectionChecker(this.activity);
        //Si hay conexión a Internet en este momento
        if (this.activity.helper.isConnected()) {
            //Conectar con la base de datos y recoger la información necesaria
            final boolean canLogin = this.login();
            result = canLogin ? true : false;
        }
        return result;
    }

    @Override
    protected final void onPostExecute(final Boolean resultado) {
        super.onPostExecute(resultado);
        this.dialog.dismiss();
        if (resultado) {
            // This closes the activity's own login dialog; the spinner owned by this task was
            // dismissed just above.
            this.activity.dialog.cancel();

            // Shows the user name returned by the server, which may differ from the nickname typed
            // in.
            this.activity.accountButton.setText(this.activity.userName);
            //Go to the preferences screen
            final Intent preferences = new Intent();
            preferences.setClass(
                    this.activity.getApplicationContext(),
                    PreferenciasActivity.class);
            // The extras carry the values login() just wrote into the activity fields.
            preferences.putExtra(
                    "idcliente",
                    this.activity.clientId);
            preferences.putExtra(
                    "usuario",
                    this.activity.userName);
            preferences.putExtra(
                    "pass",
                    this.activity.password);
            preferences.putExtra(
                    "correo",
                    this.activity.email);
            this.activity.startActivity(preferences);
        } else {
            this.activity.showLoginError();
        }
    }

    /**
     * Expects a JSON array whose first object holds a "numero" count and whose second object holds
     * the client record. For example, a reply of a count object with numero 1 followed by an
     * object with idcliente 7 sets clientId to 7, sets the other four fields and returns true. A
     * null or empty reply only logs an error and returns false.
     */
    private boolean login() {
        boolean result = false;
        final List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("usuario", this.activity.nickname));
        parameters.add(new BasicNameValuePair("password", this.activity.password));
        final JsonHttpClient jsonHttpClient = new JsonHttpClient();
        final JSONArray jsonArray = jsonHttpClient.fetchJsonArray(parameters, "https://demo-server.example/democatalogo/login.php");
        if (jsonArray != null && jsonArray.length() > 0) {
            // The database is opened only after a non-empty reply arrives; each branch below
            // closes it before returning.
            final DatabaseManager database = new DatabaseManager(this.activity.getApplicationContext());
            database.open();
            try {
                //Primer objeto: cantidad. Resto de objetos: datos registro
                if (jsonArray.getJSONObject(0).getInt("numero") == 1) {
                    final JSONObject registro = jsonArray.getJSONObject(1);
                    this.activity.clientId = registro.getInt("idcliente");
                    this.activity.userName = registro.getString("usuario");
                    this.activity.email = registro.getString("correo");
                    this.activity.address = registro.getString("direccion");
                    this.activity.town = registro.getString("poblacion");

                    final ContentValues values = new ContentValues();
                    values.put("id", this.activity.clientId);
                    values.put("usuario", this.activity.userName);
                    values.put("correo", this.activity.email);
                    values.put("direccion", this.activity.address);
                    values.put("poblacion", this.activity.town);
                    // Keeps the logged-in client in the local table; every column key except id
                    // mirrors a server field name.
                    database.insert("clientes", values);
                    database.close();
                    result = true;
                } else {
                    database.close();
                }
            } catch (final JSONException exception) {
                exception.printStackTrace();
                database.close();
            }                    
        } else {
            Log.e("JSON  ", "ERROR");
        }
        return result;
    }

}
