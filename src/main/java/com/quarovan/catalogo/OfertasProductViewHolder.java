/*
 * Holds the position, name, price, image and offer-badge views of one Ofertas row. It is stored as
 * the row's view tag.
 */
package com.quarovan.catalogo;

import android.widget.ImageView;
import android.widget.TextView;

final class OfertasProductViewHolder {

  TextView posicion, nombre, precio;
  ImageView imagen, imagenOferta;

  final OfertasProductAdapter adaptador;

  OfertasProductViewHolder(
      final OfertasProductAdapter adaptador) {
    this.adaptador = adaptador;
  }
}
