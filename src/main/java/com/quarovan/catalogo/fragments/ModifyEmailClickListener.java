/*
 * Handles the change-email button of a ModifyEmailFragment. It copies the password and new email
 * inputs into the fragment's fields. When validateFields finds both non-empty, it starts an
 * UpdateEmailTask and keeps it in the fragment's task field; otherwise it shows the fragment's
 * error.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;

/**
 * Listener del botón CAMBIAR CORREO.
 */

final class ModifyEmailClickListener implements View.OnClickListener {

    final ModifyEmailFragment modifEmail;

    ModifyEmailClickListener(ModifyEmailFragment modifCorreo) {
        modifEmail = modifCorreo;
    }

    @Override
    public final void onClick(View v) {
        modifEmail.password = modifEmail.EditText_pass.getText().toString();
        modifEmail.correoNuevo = modifEmail.EditText_correo.getText().toString();

        if (ModifyEmailFragment.validateFields(modifEmail.password, modifEmail.correoNuevo)) {
            modifEmail.task = new UpdateEmailTask(modifEmail);
            modifEmail.task.execute(new Void[0]);
        } else {
            modifEmail.showError();
        }
    }
}
