/*
 * Holds the position, name, price, image and offer-badge views of one product row. It is stored as
 * the row's view tag.
 */
package com.quarovan.catalogo;

import android.widget.ImageView;
import android.widget.TextView;

final class NovedadesProductViewHolder {

    TextView posicion, nombre, precio;
    ImageView imagen, imagenOferta;

    final NovedadesProductAdapter adaptador;

    NovedadesProductViewHolder(final NovedadesProductAdapter adaptador) {
        this.adaptador = adaptador;
    }

}
