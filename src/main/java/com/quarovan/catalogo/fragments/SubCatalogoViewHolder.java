package com.quarovan.catalogo.fragments;

import android.widget.TextView;

/**
 * Caches the row's label view. It is stored as the row's tag by SubCatalogoAdapter.
 */
final class SubCatalogoViewHolder {
    final SubCatalogoAdapter adapter;

    /**
     * Crea un viewHolder.
     * 
     * @param parentAdapter el adapter en el que va a usarse
     */
    SubCatalogoViewHolder(SubCatalogoAdapter parentAdapter) {
        adapter = parentAdapter;
    }

    TextView label;
}
