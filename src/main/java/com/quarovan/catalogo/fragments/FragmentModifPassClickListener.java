/*
 * Handles the change-password button of a FragmentModifPass. It copies both password inputs into
 * the fragment's fields. When areFieldsFilled accepts them, it starts a FragmentPassUpdateTask and
 * keeps it in the fragment's task field; otherwise it shows the fragment's error.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;

/**
 * Listener del botón CAMBIAR CONTRASEÑA.
 */

final class FragmentModifPassClickListener implements View.OnClickListener {

    final FragmentModifPass modifPass;

    FragmentModifPassClickListener(FragmentModifPass fragment) {
        modifPass = fragment;
    }

    @Override
    public final void onClick(View v) {
        modifPass.password = modifPass.passInput.getText().toString();
        modifPass.newPassword = modifPass.newPassInput.getText().toString();

        if (FragmentModifPass.areFieldsFilled(modifPass.password, modifPass.newPassword)) {
            modifPass.task = new FragmentPassUpdateTask(modifPass);
            modifPass.task.execute(new Void[0]);
        } else {
            modifPass.showError();
        }
    }
}
