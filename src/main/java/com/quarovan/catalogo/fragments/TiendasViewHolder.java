package com.quarovan.catalogo.fragments;

import android.widget.TextView;

/**
 * Utility class for {@link TiendasAdapter}.
 * 
 * @see TiendasAdapter
 */
final class TiendasViewHolder {
    /**
     * View cache for one row, stored as the row's tag by TiendasAdapter.
     */
    final TiendasAdapter adapter;

    /**
     * Crea un viewHolder.
     * 
     * @param ta el adapter en el que va a usarse
     */
    TiendasViewHolder(TiendasAdapter ta) {
        adapter = ta;
    }

    /**
     * Set once when the row is inflated and reused for every position shown in that row.
     */
    TextView nameView;
    TextView cityView;
    TextView distanceView;
}
