package com.quarovan.catalogo;

import android.view.View;

/**
 * Applies the price sort and closes the order dialog.
 */
final class ListaProductosPriceSortListener implements View.OnClickListener {
    final ListaProductos productos;
    
    ListaProductosPriceSortListener(ListaProductos productos) {
        this.productos = productos;
    }
    
    @Override
    public final void onClick(View v) {
        // The sort is applied before the dialog is cancelled.
        productos.applyPriceSort();
        productos.orderDialog.cancel();
    }
}
