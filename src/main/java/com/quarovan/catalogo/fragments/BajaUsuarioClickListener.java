/*
 * Handles the account-removal button: it copies the typed password into the fragment and starts a
 * BajaUsuarioTask only when FragmentBajaUsuario.isNotEmpty accepts it, otherwise showing the login
 * error.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;

final class BajaUsuarioClickListener implements View.OnClickListener {

	final FragmentBajaUsuario fragment;

	BajaUsuarioClickListener(FragmentBajaUsuario fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		this.fragment.password = this.fragment.passInput.getText().toString();

		if (FragmentBajaUsuario.isNotEmpty(this.fragment.password)) {
			this.fragment.bajaTask = new BajaUsuarioTask(this.fragment, (byte) 0);
			this.fragment.bajaTask.execute(new Void[0]);
		} else {
			fragment.showLoginError();
		}

	}

}
