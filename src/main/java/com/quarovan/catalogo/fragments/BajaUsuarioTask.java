/*
 * Sends the same removal request as BajaConfirmTask, but reads user name, password and client id
 * from FragmentBajaUsuario. The spinner is shown in onPreExecute, and the connection check and the
 * request run in doInBackground. onPostExecute closes the spinner and calls showLoginError on
 * failure. When the reply reports success, the background step deletes from the local clientes
 * table and restarts MainActivity.
 */
package com.quarovan.catalogo.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;

import com.quarovan.catalogo.MainActivity;
import com.quarovan.catalogo.R;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.JsonHttpClient;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BajaUsuarioTask extends AsyncTask<Object, Object, Boolean> {

  private Dialog             dialog;
  final FragmentBajaUsuario usuarioFragment;

  private BajaUsuarioTask(final FragmentBajaUsuario usuarioFragment) {
    super();
    this.usuarioFragment = usuarioFragment;
  }

  /**
   * The byte argument is ignored; the rest of the package calls this constructor.
   */
  BajaUsuarioTask(final FragmentBajaUsuario usuarioFragment, final byte ignored) {
    this(usuarioFragment);
  }

  protected final Boolean doInBackground(final Object... params) {
    // Short-circuits: when there is no connection, no request is sent and the result is false.
    return Boolean.valueOf(this.usuarioFragment.checkConnection() && this.solicitarBaja());
  }

  protected final void onPostExecute(final Boolean bajaSuccess) {
    super.onPostExecute(bajaSuccess);
    this.dialog.dismiss();
    // On success nothing more happens here, because the background step has already started
    // MainActivity and finished the host activity.
    if(bajaSuccess.booleanValue()) {
      if(this.usuarioFragment.callback != null) {
        FragmentBajaUsuarioCallback callback = this.usuarioFragment.callback;
      }
    }
    else {
      this.usuarioFragment.showLoginError();
    }
  }

  protected final void onPreExecute() {
    super.onPreExecute();
    this.dialog = new Dialog(this.usuarioFragment.getActivity(),R.style.StyledDialog);
    this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.dialog.setContentView(R.layout.custom_spinner);
    this.dialog.setCancelable(true);
    this.dialog.show();
  }

  private boolean solicitarBaja() {
    boolean result;
    ArrayList params = new ArrayList();
    params.add(new BasicNameValuePair("usuario", this.usuarioFragment.userName));
    params.add(new BasicNameValuePair("password", this.usuarioFragment.password));
    params.add(new BasicNameValuePair("idcliente", this.usuarioFragment.idClienteText));
    JSONArray response = new JsonHttpClient().fetchJsonArray(params, "https://app-server.example/democatalogo/bajausuario.php");
    // A null or empty reply is treated as failure; only element 0 is read otherwise.
    if((response == null) || (response.length() <= 0)) {
      Log.e("JSON  ", "ERROR");
      result = false;
    }
    else {
      DatabaseManager db = new DatabaseManager(this.usuarioFragment.getActivity().getApplicationContext());
      db.open();
      try {
        JSONObject first = response.getJSONObject(0);
        // A numero of exactly 2 means success. Any other value, or a missing key (JSONException),
        // returns false, and db is closed on each path.
        if(first.getInt("numero") == 2) {
          db.delete("clientes",null);
          db.close();
          Intent intent = new Intent();
          intent.setClass(this.usuarioFragment.getActivity().getApplicationContext(), MainActivity.class);
          // Brings MainActivity forward and clears the activities above it, passing result set to
          // true.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra("result", true);
          this.usuarioFragment.startActivity(intent);
          this.usuarioFragment.getActivity().finish();
          result = true;
        }
        else {
          db.close();
          result = false;
        }
      }
      catch(JSONException e) {
        e.printStackTrace();
        db.close();
        result = false;
      }
    }

    return result;
  }
}
