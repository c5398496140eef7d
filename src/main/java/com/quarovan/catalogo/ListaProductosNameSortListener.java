package com.quarovan.catalogo;

import android.view.View;

/**
 * Applies the name sort and closes the order dialog.
 */
final class ListaProductosNameSortListener implements View.OnClickListener {
    final ListaProductos productos;
    
    ListaProductosNameSortListener(ListaProductos productos) {
        this.productos = productos;
    }
    
    @Override
    public final void onClick(View v) {
        // The sort is applied before the dialog is cancelled.
        productos.applyNameSort();
        productos.orderDialog.cancel();
    }
}
