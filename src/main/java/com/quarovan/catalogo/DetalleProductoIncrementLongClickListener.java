/*
 * Starts repeated increments on a long press: it sets autoIncrement and posts a repeat task to the
 * detail's handler.
 */
package com.quarovan.catalogo;

import android.view.View;

final class DetalleProductoIncrementLongClickListener implements View.OnLongClickListener {
    final DetalleProducto producto;
    
    DetalleProductoIncrementLongClickListener(DetalleProducto producto) {
        this.producto = producto;
    }
    
    @Override
    public final boolean onLongClick(View v) {
        producto.autoIncrement = true;
        producto.handler.post(new DetalleProductoRepeatTask(producto));
        // Returning false reports the long click as not consumed.
        return false;
    }
}
