package com.quarovan.catalogo;

import android.view.View;

/**
 * Click handler for the detail screen's increase button; it changes the quantity one step at a
 * time.
 */
final class DetalleProductoIncrementListener implements View.OnClickListener {
    final DetalleProducto producto;
    
    DetalleProductoIncrementListener(DetalleProducto producto) {
        this.producto = producto;
    }
    
    @Override
    public final void onClick(View v) {
        // Increments only while the count is below the detail's stock, so the count never
        // exceeds that value.
        if (producto.cantidad < producto.producto.getDetail().getStock().intValue()) {
            producto.cantidad++;
            // Keep the label in step with cantidad after each change.
            producto.countView.setText(String.valueOf(producto.cantidad));
        }
    }
}
