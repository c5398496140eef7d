/*
 * Shows a form to change the stored user's password. onActivityCreated reads the username from the
 * local clientes table into user, shows it as a read-only hint, and wires the button to
 * ModifyPassClickListener. That listener fills password and newPassword and starts
 * UpdatePasswordTask, which sends user, password and newPassword, calls isConnected from its
 * background thread, and reports through errorView and the inputs. onDestroy cancels any running
 * task.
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

public final class ModifyPassFragment extends Fragment {
    
    /**
     * This is set only when the activity implements ModifyPassCallback; UpdatePasswordTask shows
     * its success message only while it is non-null.
     */
    ModifyPassCallback listener;
    AsyncTask task;

    //vista
    TextView titleView;
    Button changeButton;
    TextView userLabel;
    TextView passLabel;
    TextView newPassLabel;
    
    EditText userEdit;
    EditText passEdit;
    TextView newPassEdit;
    
    String user;
    String password; 
    String newPassword;

    String username;

    TextView errorView;

    ConnectionChecker connectivityChecker;

    private View.OnClickListener clickListener = new ModifyPassClickListener(this);

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(getClass().getName(), "[onAttach]");

        if (activity instanceof ModifyPassCallback) {
            listener = (ModifyPassCallback) activity;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(getClass().getName(), "[onCreateView]");
        
        return inflater.inflate(R.layout.fragment_modifpass, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        Log.d(getClass().getName(), "[onActivityCreate]");
        super.onActivityCreated(savedInstanceState);

        
        titleView = (TextView) getView().findViewById(R.id.tit_activity);
        
        Typeface font = Typeface.createFromAsset(getResources().getAssets(), "SeymourOne-Regular.ttf");
        titleView.setTypeface(font);
        titleView.setText(getResources().getString(R.string.modif_pass));
        
        //obtenemos el usuario guardado
        DatabaseManager manager = new DatabaseManager(getActivity());
		manager.open();
		// Every row is visited, so username ends up as column 1 of the last row. With no rows or a
		// null cursor it stays null, and so does user.
		Cursor cursor = manager.query("clientes", new String[0]);
		if (cursor != null) {
		    if (cursor.moveToFirst()) {
		        do {
		            username = cursor.getString(1);
		        } while (cursor.moveToNext());
		    }
		    cursor.close();
		}
		manager.close();

        user = username;
        userLabel = (TextView) getView().findViewById(R.id.user);
        userEdit = (EditText) getView().findViewById(R.id.EditText_user);
        userEdit.setHint(username);
        // The field is not focusable, so the username is only displayed as a hint; the value sent
        // comes from the user field.
        userEdit.setFocusable(false);

        passLabel = (TextView) getView().findViewById(R.id.pass);
        passEdit = (EditText) getView().findViewById(R.id.EditText_pass);
        
        newPassLabel = (TextView) getView().findViewById(R.id.newpass);
        newPassEdit = (EditText) getView().findViewById(R.id.EditText_newpass);

        errorView = (TextView) getView().findViewById(R.id.TextView_PwdProblem);

        changeButton = (Button) getView().findViewById(R.id.cambiar);
        changeButton.setOnClickListener(clickListener);
    }


    @Override
    public final void onDestroy() {
        Log.d(getClass().getName(), "[onDestroy]");
        super.onDestroy();
        if (task != null) {
            // cancel(true) can interrupt the running request, and a cancelled AsyncTask skips
            // onPostExecute, so the task never writes to this destroyed fragment's views.
            task.cancel(true);
        }
    }

    public final boolean isConnected() {
        connectivityChecker = new ConnectionChecker(getActivity());
        if (!connectivityChecker.isConnected()) {
        	return false;
        } else {
        	return true;
        }
    }

    /**
     * Returns false if either password is the empty string: ("old", "") gives false and ("old",
     * "new") gives true. A null argument would throw NullPointerException.
     */
    public static boolean validateFields(String oldpass, String newpass) {
        if (oldpass.equals("") || newpass.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validation failures and failed server updates both show this same error_login text.
     */
    public final void showError() {
        errorView.setText(R.string.error_login);
    }
}
