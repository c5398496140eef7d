/*
 * Holds a catalog row's image and text views in the row's tag, so recycled rows skip findViewById.
 */
package com.quarovan.catalogo.fragments;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoriaViewHolder {

  ImageView imagen;
  final CategoriaAdapter adapter;
  TextView  texto;

  private CategoriaViewHolder(final CategoriaAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  CategoriaViewHolder(final CategoriaAdapter adapter, final byte ignored) {
    this(adapter);
  }
}
