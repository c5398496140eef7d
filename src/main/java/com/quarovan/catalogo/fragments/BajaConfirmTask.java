/*
 * Sends the account removal request off the UI thread while a spinner dialog is shown.
 * onPreExecute shows the dialog. doInBackground checks the connection and then calls
 * solicitarBajaConfirmada. onPostExecute closes the dialog and shows the panel's error label when
 * the result is false. Every value sent is read from a field of FragmentBajaUsuarioPanel, so those
 * fields must be filled before execute is called.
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

/**
 * Sends the removal request with the values collected by FragmentBajaUsuarioPanel and restarts the
 * main screen when it succeeds.
 */
final class BajaConfirmTask extends AsyncTask<Object, Object, Boolean> {

  private Dialog             dialog;
  final FragmentBajaUsuarioPanel bajaFragment;

  private BajaConfirmTask(final FragmentBajaUsuarioPanel bajaFragment) {
    super();
    this.bajaFragment = bajaFragment;
  }

  /**
   * The byte argument is ignored; the rest of the package calls this constructor.
   */
  BajaConfirmTask(final FragmentBajaUsuarioPanel bajaFragment, final byte ignored) {
    this(bajaFragment);
  }

  protected final Boolean doInBackground(final Object... params) {
    // The && short-circuits, so no request is sent when there is no connection and the result is
    // false.
    return Boolean.valueOf(this.bajaFragment.checkConnection() && this.solicitarBajaConfirmada());
  }

  protected final void onPostExecute(final Boolean bajaSuccess) {
    super.onPostExecute(bajaSuccess);
    // The dialog is set by now, because AsyncTask runs onPreExecute before the background step and
    // onPostExecute after it.
    this.dialog.dismiss();
    // On success this method changes nothing on screen, because the background step has already
    // started MainActivity and finished the host activity.
    if(bajaSuccess.booleanValue()) {
      if(this.bajaFragment.listener != null) {
        BajaListener listener = this.bajaFragment.listener;
      }
    }
    else {
      this.bajaFragment.mostrarErrorLogin();
    }
  }

  protected final void onPreExecute() {
    super.onPreExecute();
    this.dialog = new Dialog(this.bajaFragment.getActivity(), R.style.StyledDialog);
    this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.dialog.setContentView(R.layout.custom_spinner);
    // Cancelable, so Back closes the spinner, but nothing here cancels the task itself.
    this.dialog.setCancelable(true);
    this.dialog.show();
  }

  private boolean solicitarBajaConfirmada() {
    boolean result;
    ArrayList params = new ArrayList();
    params.add(new BasicNameValuePair("usuario", this.bajaFragment.usuarioNombre));
    params.add(new BasicNameValuePair("password", this.bajaFragment.password));
    params.add(new BasicNameValuePair("idcliente", this.bajaFragment.idClienteText));
    JSONArray response = new JsonHttpClient().fetchJsonArray(params, "https://app-server.example/democatalogo/bajausuario.php");
    // A null or empty array counts as failure; only element 0 of a non-empty reply is read.
    if((response == null) || (response.length() <= 0)) {
      Log.e("JSON  ", "ERROR");
      result = false;
    }
    else {
      DatabaseManager db = new DatabaseManager(this.bajaFragment.getActivity().getApplicationContext());
      db.open();
      try {
        JSONObject first = response.getJSONObject(0);
        // A numero of 2 means success. Any other value, or a missing key (getInt then throws
        // JSONException), returns false. The database is closed on each of the three paths.
        if(first.getInt("numero") == 2) {
          db.delete("clientes",null);
          db.close();
          Intent intent = new Intent();
          intent.setClass(this.bajaFragment.getActivity().getApplicationContext(), MainActivity.class);
          // NEW_TASK together with CLEAR_TOP brings MainActivity forward and removes the
          // activities above it; the result extra is set to true.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra("result", true);
          this.bajaFragment.startActivity(intent);
          this.bajaFragment.getActivity().finish();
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
