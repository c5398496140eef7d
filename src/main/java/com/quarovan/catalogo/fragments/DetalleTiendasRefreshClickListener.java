/*
 * Retry button for store details: cancels the connect dialog and runs a new DetalleTiendasTask,
 * which is kept in the fragment's loadTask field.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;

final class DetalleTiendasRefreshClickListener implements android.view.View.OnClickListener {

  final FragmentDetalleTiendas fragment;

  DetalleTiendasRefreshClickListener(final FragmentDetalleTiendas fragment) {
    super();
    this.fragment = fragment;
  }

  public final void onClick(final View view) {
    this.fragment.connectDialog.cancel();
    this.fragment.loadTask = new DetalleTiendasTask(this.fragment, ((byte)0));
    this.fragment.loadTask.execute(new Void[0]);
  }
}
