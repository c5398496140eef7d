/*
 * Called by CategoriaItemClickListener with the category of the tapped row.
 */
package com.quarovan.catalogo.fragments;

import com.quarovan.catalogo.model.Categoria;

public interface OnCategoriaSelectedListener {
  void onCategoriaSelected(Categoria category);
}
