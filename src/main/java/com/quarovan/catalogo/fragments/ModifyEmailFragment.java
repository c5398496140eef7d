/*
 * Shows a form to change the stored user's email address. onActivityCreated reads the user and
 * current email from the local clientes table, shows the user as a read-only hint, and wires the
 * button to ModifyEmailClickListener. That listener fills password and correoNuevo and starts
 * UpdateEmailTask, which sends usuario, password and correoNuevo, calls isConnected from its
 * background thread, and writes results back to the error label and inputs. onDestroy cancels any
 * running task.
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

public final class ModifyEmailFragment extends Fragment {
    
    /**
     * This is set only when the activity implements ModifyEmailCallback; UpdateEmailTask shows its
     * success message only while it is non-null.
     */
    ModifyEmailCallback mListener;
    AsyncTask task;

    //vista
    TextView titulo;
    Button cambiar;
    TextView user;
    TextView pass;
    TextView correo;
    
    EditText EditText_user;
    EditText EditText_pass;
    TextView EditText_correo;
    
    /**
     * These hold the values loaded from the clientes table. correoNuevo starts as the old email
     * and is overwritten by the click listener before any update is sent.
     */
    String usuarioGuardado;
    String usuario;
    String password; 
    String correoAnt;
    String correoNuevo;

    TextView error;

    ConnectionChecker connectionChecker;

    private View.OnClickListener clickListener = new ModifyEmailClickListener(this);

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(getClass().getName(), "[onAttach]");

        if (activity instanceof ModifyEmailCallback) {
            mListener = (ModifyEmailCallback) activity;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(getClass().getName(), "[onCreateView]");
        
        return inflater.inflate(R.layout.fragment_modifcorreo, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        Log.d(getClass().getName(), "[onActivityCreate]");
        super.onActivityCreated(savedInstanceState);

        
        titulo = (TextView) getView().findViewById(R.id.tit_activity);
        
        Typeface font = Typeface.createFromAsset(getResources().getAssets(), "SeymourOne-Regular.ttf");
        titulo.setTypeface(font);
        titulo.setText(getResources().getString(R.string.modif_correo));
        
        //obtenemos el usuario guardado
        DatabaseManager manager = new DatabaseManager(getActivity());
		manager.open();
		// Every row is visited, so columns 1 and 2 of the last row win. With no rows or a null
		// cursor, usuarioGuardado and correoAnt stay null.
		Cursor cursor = manager.query("clientes", new String[0]);
		if (cursor != null) {
		    if (cursor.moveToFirst()) {
		        do {
		            usuarioGuardado = cursor.getString(1);
		    		correoAnt = cursor.getString(2);
		        } while (cursor.moveToNext());
		    }
		    cursor.close();
		}
		manager.close();
		
        this.usuario = usuarioGuardado;
        this.correoNuevo = correoAnt;

        user = (TextView) getView().findViewById(R.id.user);
        EditText_user = (EditText) getView().findViewById(R.id.EditText_user);
        EditText_user.setHint(usuarioGuardado);
        // The field is not focusable, so the user cannot edit it. The username is shown only as a
        // hint, while usuario carries the value that is sent.
        EditText_user.setFocusable(false);
        
        pass = (TextView) getView().findViewById(R.id.pass);
        EditText_pass = (EditText) getView().findViewById(R.id.EditText_pass);
        
        correo = (TextView) getView().findViewById(R.id.correo);
        EditText_correo = (EditText) getView().findViewById(R.id.EditText_correo);
        
        error = (TextView) getView().findViewById(R.id.TextView_PwdProblem);

        cambiar = (Button) getView().findViewById(R.id.cambiar);
        cambiar.setOnClickListener(clickListener);
    }


    @Override
    public final void onDestroy() {
        Log.d(getClass().getName(), "[onDestroy]");
        super.onDestroy();
        if (task != null) {
            // cancel(true) can interrupt the background request, and a cancelled AsyncTask skips
            // onPostExecute, so the task does not touch this fragment's views after it is
            // destroyed.
            task.cancel(true);
        }
    }

    public final boolean isConnected() {
        connectionChecker = new ConnectionChecker(getActivity());
        if (!connectionChecker.isConnected()) {
        	return false;
        } else {
        	return true;
        }
    }

    /**
     * Returns false when either string is empty: ("abc", "") gives false and ("abc", "a@b") gives
     * true. Whitespace-only input passes, and a null argument would throw NullPointerException.
     */
    public static boolean validateFields(String pass, String correo) {
        if (pass.equals("") || correo.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    public final void showError() {
        error.setText(R.string.error_login);
    }
}
