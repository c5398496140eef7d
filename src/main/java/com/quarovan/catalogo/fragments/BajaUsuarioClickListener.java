package com.quarovan.catalogo.fragments;

import android.view.View;

final class BajaUsuarioClickListener implements View.OnClickListener {

	final FragmentBajaUsuario fragment;

	BajaUsuarioClickListener(FragmentBajaUsuario fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		this.fragment.statusMessage = this.fragment.passInput.getText().toString();

		if (FragmentBajaUsuario.isNotEmpty(this.fragment.statusMessage)) {
			this.fragment.loginTask = new BajaUsuarioTask(this.fragment, (byte) 0);
			this.fragment.loginTask.execute(new Void[0]);
		} else {
			fragment.showLoginError();
		}

	}

}
