package com.quarovan.catalogo.fragments;

import android.view.View;

/**
 * Listener del botón CAMBIAR CONTRASEÑA.
 */

final class FragmentModifPassClickListener implements View.OnClickListener {

    /**
     * Strong reference to the owning fragment. This listener writes the fragment's input fields
     * directly.
     */
    final FragmentModifPass ModifPass;

    FragmentModifPassClickListener(FragmentModifPass ModifPass2) {
        ModifPass = ModifPass2;
    }

    @Override
    public final void onClick(View v) {
        // The fields must be set before the task starts, because FragmentPassUpdateTask reads
        // password and newPassword from the fragment.
        ModifPass.password = ModifPass.passInput.getText().toString();
        ModifPass.newPassword = ModifPass.newPassInput.getText().toString();

        // Emptiness is checked on both fields. The new password is not compared with the old one
        // here.
        if (FragmentModifPass.areFieldsFilled(ModifPass.password, ModifPass.newPassword)) {
            ModifPass.task = new FragmentPassUpdateTask(ModifPass);
            ModifPass.task.execute(new Void[0]);
        } else {
            ModifPass.showError();
        }
    }
}
