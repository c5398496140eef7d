/*
 * Handles the removal button: copies the typed password into the panel, then starts a
 * BajaConfirmTask, or shows the login error when the field is empty.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;

final class BajaClickListener implements android.view.View.OnClickListener {

  final FragmentBajaUsuarioPanel bajaFragment;

  BajaClickListener(final FragmentBajaUsuarioPanel bajaFragment) {
    super();
    this.bajaFragment = bajaFragment;
  }

  public final void onClick(final View view) {
    this.bajaFragment.password = this.bajaFragment.passField.getText().toString();
    if(FragmentBajaUsuarioPanel.isNotEmpty(this.bajaFragment.password)) {
      // A fresh task per click is needed, because an AsyncTask instance can run only once.
      this.bajaFragment.bajaTask = new BajaConfirmTask(this.bajaFragment, ((byte)0));
      this.bajaFragment.bajaTask.execute(new Void[0]);
    }
    else {
      this.bajaFragment.mostrarErrorLogin();
    }
  }
}
