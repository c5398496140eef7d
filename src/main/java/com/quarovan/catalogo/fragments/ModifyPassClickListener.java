/*
 * Handles the change-password button of a ModifyPassFragment. It copies the current and new
 * password inputs into the fragment. When validateFields finds both non-empty, it starts an
 * UpdatePasswordTask and stores it in the task field; otherwise it shows the fragment's error.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;

/**
 * Listener del botón CAMBIAR CONTRASEÑA.
 */

final class ModifyPassClickListener implements View.OnClickListener {

    final ModifyPassFragment modifPass;

    ModifyPassClickListener(ModifyPassFragment modifPass2) {
        modifPass = modifPass2;
    }

    @Override
    public final void onClick(View v) {
        modifPass.password = modifPass.passEdit.getText().toString();
        modifPass.newPassword = modifPass.newPassEdit.getText().toString();

        if (ModifyPassFragment.validateFields(modifPass.password, modifPass.newPassword)) {
            modifPass.task = new UpdatePasswordTask(modifPass);
            modifPass.task.execute(new Void[0]);
        } else {
            modifPass.showError();
        }
    }
}
