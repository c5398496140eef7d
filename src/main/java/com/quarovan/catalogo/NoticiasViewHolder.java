/*
 * Holds the date, description and image views of one news row. It is stored as the row's view tag.
 */
package com.quarovan.catalogo;

import android.widget.ImageView;
import android.widget.TextView;

final class NoticiasViewHolder {
  TextView fecha, descripcion;
  ImageView imagen;

  final NoticiasAdapter adaptador;

  NoticiasViewHolder(final NoticiasAdapter adaptador) {
    this.adaptador = adaptador;
  }
}
