/*
 * Shows a form for removing a user account: a read-only user name field, a password field, an
 * error label and a submit button. setupForm must run after onCreateView has produced the view,
 * since it finds every widget through getView and attaches the click listener there. The host
 * activity becomes the callback only if it implements FragmentBajaUsuarioCallback, and a task
 * stored in bajaTask is cancelled when the fragment is destroyed.
 */
package com.quarovan.catalogo.fragments;

import android.app.Activity;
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
import com.quarovan.catalogo.help.ConnectionChecker;

public class FragmentBajaUsuario extends Fragment {
		
    FragmentBajaUsuarioCallback callback;

    /**
     * Built once while the fragment is constructed, holding this fragment, and attached to the
     * submit button on every setupForm call.
     */
    private View.OnClickListener clickListener = new BajaUsuarioClickListener(this);
    TextView
    userLabel, passLabel, pwdProblemLabel;
    EditText userInput, passInput;
    Button submitButton;
    /**
     * idClienteText holds the client id as text, taken from setupForm's Integer argument.
     */
    String userName, idClienteText, password; 
    AsyncTask bajaTask;
    ConnectionChecker connectionChecker;
    
    @Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(this.getClass().getName(), "[onAttach]");
        // The callback stays null when the host activity does not implement FragmentBajaUsuarioCallback.
        if (activity instanceof FragmentBajaUsuarioCallback) {
        	this.callback = (FragmentBajaUsuarioCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(this.getClass().getName(), "[onCreateView]");
    	return inflater.inflate(R.layout.fragment_bajausuario, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(this.getClass().getName(), "[onActivityCreate]");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
	public void onDestroy() {
        Log.d(this.getClass().getName(), "[onDestroy]");
        super.onDestroy();
        // Cancels a running removal task so it does not touch views of a destroyed fragment.
        if (this.bajaTask != null) {
        	this.bajaTask.cancel(true);
        }
    }

    public final boolean checkConnection() {
    	// A new checker is built from the current activity on each call.
    	this.connectionChecker = new ConnectionChecker(this.getActivity());
		return this.connectionChecker.isConnected();
	}
    
    public final void setupForm(String username, Integer idCliente) {
    	
    	this.userName=username;
    	// Throws if idCliente is null.
    	this.idClienteText=idCliente.toString();
    	
    	this.userLabel = (TextView) this.getView().findViewById(R.id.user);
    	this.userInput = (EditText) this.getView().findViewById(R.id.EditText_user);
    	// The name is shown as a hint rather than as text, and the field cannot take focus, so the
    	// user cannot edit it.
    	this.userInput.setHint(username);
    	this.userInput.setFocusable(false);    	
    	this.passLabel =  (TextView) this.getView().findViewById(R.id.pass);
    	this.passInput = (EditText) this.getView().findViewById(R.id.EditText_pass);    	
    	this.pwdProblemLabel = (TextView) this.getView().findViewById(R.id.TextView_PwdProblem);
    	this.submitButton = (Button) this.getView().findViewById(R.id.bajausuario);
    	this.submitButton.setOnClickListener(this.clickListener);
    }
    
    /** Returns true if the text is not empty */
	 public static boolean isNotEmpty(String text) {return !text.equals("");}

    public final void showLoginError() {
    	// pwdProblemLabel is only assigned in setupForm, so this throws a NullPointerException if
    	// called before it.
    	this.pwdProblemLabel.setText(R.string.error_login);
    }

}
