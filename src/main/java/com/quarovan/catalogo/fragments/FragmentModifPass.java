/*
 * Shows the password change form and keeps the values that its click listener works with.
 * setupView must be called once the view exists. It stores the user name and shows it as a
 * read-only hint, wires the labels and inputs, and attaches a FragmentModifPassClickListener to
 * the change button. The fields are package-visible, so that listener can read usuario, password
 * and newPassword and write errorLabel. checkConnection and showError serve the same code, and
 * onDestroy cancels whatever task is held.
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

/**
 * Fragment for changing the user's password.
 */
public class FragmentModifPass extends Fragment {

	Button changeButton;
	TextView userLabel, passLabel, newPassLabel, errorLabel, newPassInput;
	EditText userInput, passInput;
	String usuario, password, newPassword;

	ConnectionChecker connectionChecker;
	/**
	 * Null unless the host activity implements FragmentModifPassCallback.
	 */
	FragmentModifPassCallback listener;
	/**
	 * Only one task reference is kept; if it is set, onDestroy cancels it with interruption.
	 */
	AsyncTask task;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		Log.d(getClass().getName(), "[onAttach]");

		if (activity instanceof FragmentModifPassCallback) {
			listener = (FragmentModifPassCallback) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onCreateView]");

		View view = inflater.inflate(R.layout.fragment_modifpass, container,
				false);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onActivityCreate]");

		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onDestroy() {
		Log.d(getClass().getName(), "[onDestroy]");

		super.onDestroy();

		if (task != null) {
			task.cancel(true);
		}

	}

	/**
	 * Creates a fresh checker on each call from getActivity(), which is null once the fragment is
	 * detached.
	 */
	public final boolean checkConnection() {

		connectionChecker = new ConnectionChecker(getActivity());
		return connectionChecker.isConnected();
	}

	/**
	 * Created during field initialization, before any setupView call, and reused by every one.
	 */
	private View.OnClickListener clickListener = new FragmentModifPassClickListener(this);

	/**
	 * Setup the {@link View}.
	 */
	public final void setupView(String u) {

		usuario = u;

		userLabel = (TextView) getView().findViewById(R.id.user);

		userInput = (EditText) getView().findViewById(R.id.EditText_user);

		userInput.setHint(usuario);
		// Not focusable, so the user name can be seen but not typed over.
		userInput.setFocusable(false);

		passLabel = (TextView) getView().findViewById(R.id.pass);
		passInput = (EditText) getView().findViewById(R.id.EditText_pass);

		newPassLabel = (TextView) getView().findViewById(R.id.newpass);
		newPassInput = (EditText) getView()
				.findViewById(R.id.EditText_newpass);

		errorLabel = (TextView) getView().findViewById(
				R.id.TextView_PwdProblem);

		changeButton = (Button) getView().findViewById(R.id.cambiar);
		changeButton.setOnClickListener(clickListener);

	}

	/**
	 * Utility method to verify EditTexts are filled.
	 * 
	 * @return true if successful, false other wise
	 */
	public static boolean areFieldsFilled(String user, String password) {
		// An empty string in either argument gives false, so ("u1", "") is rejected; a null
		// argument throws NullPointerException rather than returning false.
		if (!user.equals("") && !password.equals("")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Shows the same login error text whatever the cause.
	 */
	public final void showError() {
		errorLabel.setText(R.string.error_login);
	}

}
