/*
 * Holds a product row's child views. ListaProductosAdapter sets them once when the row is inflated
 * and reuses them when the row is recycled; unlike the favorites holder, there is no delete
 * button.
 */
package com.quarovan.catalogo;

import android.widget.ImageView;
import android.widget.TextView;

final class ListaProductosViewHolder {
    final ListaProductosAdapter adapter;
    TextView pos;
    TextView nombre;
    TextView precio;
    ImageView imagen;
    ImageView imagenOferta;
    
    private ListaProductosViewHolder(ListaProductosAdapter adapter) {
        this.adapter = adapter;
    }

    ListaProductosViewHolder(ListaProductosAdapter adapter, byte unused) {
        this(adapter);
    }
}
