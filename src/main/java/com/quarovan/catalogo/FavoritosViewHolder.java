/*
 * Caches a favorites row's child views so a recycled row can be rebound without repeating the
 * findViewById lookups. FavoritosAdapter.getView fills the fields.
 */
package com.quarovan.catalogo;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FavoritosViewHolder {
    final FavoritosAdapter adapter;
    TextView pos;
    TextView nombre;
    TextView precio;
    ImageView imagen;
    ImageView imagenOferta;
    Button botonEliminar;

    private FavoritosViewHolder(FavoritosAdapter adapter) {
        this.adapter = adapter;
    }

    FavoritosViewHolder(FavoritosAdapter adapter, byte unused) {
        this(adapter);
    }
}
