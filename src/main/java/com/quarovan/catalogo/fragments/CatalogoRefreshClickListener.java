/*
 * Retry button for the catalog: closes the connect dialog and starts a new CatalogoLoadTask, which
 * is stored in loadTask.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;

final class CatalogoRefreshClickListener implements android.view.View.OnClickListener {

  final FragmentCatalogo catalogoFragment;

  CatalogoRefreshClickListener(final FragmentCatalogo catalogoFragment) {
    super();
    this.catalogoFragment = catalogoFragment;
  }

  public final void onClick(final View view) {
    this.catalogoFragment.connectDialog.cancel();
    // A new instance is made each time, since an AsyncTask can run only once.
    this.catalogoFragment.loadTask = new CatalogoLoadTask(this.catalogoFragment, ((byte)0));
    this.catalogoFragment.loadTask.execute(new Void[0]);
  }
}
