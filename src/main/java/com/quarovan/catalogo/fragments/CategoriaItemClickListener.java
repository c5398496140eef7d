/*
 * Forwards a tapped catalog row to the fragment's OnCategoriaSelectedListener callback, and does
 * nothing when no callback is set.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.quarovan.catalogo.model.Categoria;

final class CategoriaItemClickListener implements AdapterView.OnItemClickListener {

  final CatalogoLoadTask task;

  CategoriaItemClickListener(final CatalogoLoadTask task) {
    super();
    this.task = task;
  }

  public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
    if(this.task.catalogoFragment.callback != null) {
      // The list's adapter is the CategoriaAdapter, whose getItem returns the category at this
      // position, hence the cast.
      Categoria categoria = (Categoria)this.task.catalogoFragment.catalogList.getAdapter().getItem(position);
      this.task.catalogoFragment.callback.onCategoriaSelected(categoria);
    }
  }
}
