/*
 * Stops the long-press auto increment when the finger lifts or the gesture is cancelled. Once
 * autoIncrement is cleared, the next DetalleProductoRepeatTask run stops rescheduling itself.
 */
package com.quarovan.catalogo;

import android.view.MotionEvent;
import android.view.View;

final class DetalleProductoIncrementTouchListener implements View.OnTouchListener {
    final DetalleProducto producto;
    
    DetalleProductoIncrementTouchListener(DetalleProducto producto) {
        this.producto = producto;
    };
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (producto.autoIncrement) {
                producto.autoIncrement = false;
            }
        }
        // Returning false leaves the event unconsumed, so click and long-click handling still run.
        return false;
    }
}
