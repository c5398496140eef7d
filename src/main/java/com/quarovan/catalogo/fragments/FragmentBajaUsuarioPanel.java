/*
 * Shows the account removal form for the user stored on the device. onActivityCreated reads the
 * client id and user name from the clientes table, shows the name as a hint that cannot be edited,
 * and wires the button to BajaClickListener. That listener copies the typed password into password
 * and starts BajaConfirmTask. The task reads usuarioNombre, password and idClienteText and reports
 * failure through mostrarErrorLogin. onDestroy cancels a task that is still running.
 */
package com.quarovan.catalogo.fragments;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;

public final class FragmentBajaUsuarioPanel extends Fragment {

  TextView          titulo;
  ConnectionChecker connectionChecker;
  String            usuario;
  Integer           idCliente;
  EditText          userField;
  TextView          userLabel;
  EditText          passField;
  TextView          passLabel;
  TextView          pwdProblemLabel;
  Button            bajaButton;
  String            usuarioNombre;
  String            password;
  String            idClienteText;
  AsyncTask         bajaTask;
  BajaListener      listener;
  /**
   * Created at construction and bound to this instance, so it always targets this panel.
   */
  private android.view.View.OnClickListener clickListener = new BajaClickListener(this);


  public FragmentBajaUsuarioPanel() {
    super();
  }

  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    Log.d(this.getClass().getName(), "[onAttach]");
    // When the activity does not implement BajaListener, listener stays null.
    if(activity instanceof BajaListener) {
      this.listener = (BajaListener)activity;
    }
  }

  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    Log.d(this.getClass().getName(), "[onCreateView]");
    return inflater.inflate(R.layout.fragment_bajausuario, container, false);
  }

  public final void onActivityCreated(final Bundle savedInstanceState) {
    Log.d(this.getClass().getName(), "[onActivityCreate]");
    super.onActivityCreated(savedInstanceState);
    this.titulo = (TextView)this.getView().findViewById(R.id.tit_activity);
    Typeface typeface = Typeface.createFromAsset(this.getResources().getAssets(), "SeymourOne-Regular.ttf");
    this.titulo.setTypeface(typeface);
    this.titulo.setText(this.getResources().getString(R.string.baja_usuario));
    DatabaseManager db = new DatabaseManager(this.getActivity());
    db.open();
    Cursor cursor = db.query("clientes", new String[0]);
    if(cursor != null) {
      if(cursor.moveToFirst()) {
        // Each row overwrites the previous values, so with several rows the last row wins.
        do {
          this.idCliente = Integer.valueOf(cursor.getInt(0));
          this.usuario = cursor.getString(1);
        }
        while(cursor.moveToNext());
      }

      cursor.close();
    }

    db.close();
    this.usuarioNombre = this.usuario;
    // Needs at least one clientes row; with none, idCliente is still null and this throws
    // NullPointerException.
    this.idClienteText = this.idCliente.toString();
    this.userLabel = (TextView)this.getView().findViewById(R.id.user);
    this.userField = (EditText)this.getView().findViewById(R.id.EditText_user);
    this.userField.setHint(this.usuario);
    // The name is set as a hint and not as text, and the field cannot take focus, so the user
    // cannot edit it.
    this.userField.setFocusable(false);
    this.passLabel = (TextView)this.getView().findViewById(R.id.pass);
    this.passField = (EditText)this.getView().findViewById(R.id.EditText_pass);
    this.pwdProblemLabel = (TextView)this.getView().findViewById(R.id.TextView_PwdProblem);
    this.bajaButton = (Button)this.getView().findViewById(R.id.bajausuario);
    this.bajaButton.setOnClickListener(clickListener);
  }

  public final void onDestroy() {
    Log.d(this.getClass().getName(), "[onDestroy]");
    super.onDestroy();
    if(this.bajaTask != null) {
      // cancel(true) may interrupt the background step, and AsyncTask then skips onPostExecute, so
      // the task does not touch the views of a destroyed panel.
      this.bajaTask.cancel(true);
    }
  }

  public final boolean checkConnection() {
    // Makes a new checker on every call; BajaConfirmTask calls this from its background thread.
    this.connectionChecker = new ConnectionChecker(this.getActivity());
    return this.connectionChecker.isConnected();
  }

  public static boolean isNotEmpty(final String text) {
    // Only the exact empty string is rejected, so a password of a single space passes. A null
    // argument would throw NullPointerException.
    return !text.equals("");
  }

  public final void mostrarErrorLogin() {
    this.pwdProblemLabel.setText(R.string.error_login);
  }
}
