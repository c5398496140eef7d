/*
 * Handles the change button of the e-mail form. It copies the typed password and new address into
 * the fragment, then starts a CorreoChangeTask when both are non-empty, or shows the login error
 * otherwise.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;

final class ModifCorreoClickListener implements View.OnClickListener {
	
	final FragmentModifCorreo fragment;
	
	ModifCorreoClickListener(FragmentModifCorreo fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		this.fragment.password = this.fragment.passInput.getText().toString();
		this.fragment.correo = this.fragment.correoInput.getText().toString();

		if (FragmentModifCorreo.areFieldsFilled(this.fragment.password, this.fragment.correo)) {
			this.fragment.task = new CorreoChangeTask(this.fragment, (byte) 0);
			this.fragment.task.execute(new Void[0]);
		} else {
			this.fragment.showError();
		}

	}

}
