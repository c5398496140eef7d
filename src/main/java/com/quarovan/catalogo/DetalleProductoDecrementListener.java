/*
 * Lowers the detail screen's quantity by one per click and writes the new value into its count
 * view.
 */
package com.quarovan.catalogo;

import android.view.View;

final class DetalleProductoDecrementListener implements View.OnClickListener {
    final DetalleProducto producto;
    
    DetalleProductoDecrementListener(DetalleProducto producto) {
        this.producto = producto;
    }
    
    @Override
    public final void onClick(View v) {
        // The guard keeps the quantity at 1 or more, so a click at 1 changes nothing.
        if (producto.cantidad > 1) {
            producto.cantidad--;
            producto.countView.setText(String.valueOf(producto.cantidad));
        }
    }
}
