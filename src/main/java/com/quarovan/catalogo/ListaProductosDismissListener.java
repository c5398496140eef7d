package com.quarovan.catalogo;

import android.view.View;

/**
 * Applies the reverse sort and closes the order dialog.
 */
final class ListaProductosDismissListener implements View.OnClickListener {
    final ListaProductos productos;
    
    ListaProductosDismissListener(ListaProductos productos) {
        this.productos = productos;
    }
    
    @Override
    public final void onClick(View v) {
        // The sort is applied before the dialog is cancelled.
        productos.applyNameSort();
        productos.orderDialog.cancel();
    }
}
