/*
 * Holds a preference row's icon and label views in the row's tag, so recycled rows skip
 * findViewById.
 */
package com.quarovan.catalogo.fragments;

import android.widget.ImageView;
import android.widget.TextView;

final class PrefViewHolder {

  ImageView imagen;
  final PrefAdapter adapter;
  TextView  texto;

  private PrefViewHolder(final PrefAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  PrefViewHolder(final PrefAdapter adapter, final byte ignored) {
    this(adapter);
  }
}
