package com.quarovan.catalogo;

/**
 * One tick of the hold-to-repeat loop, run on producto.handler.
 */
final class DetalleProductoRepeatTask implements Runnable {
    final DetalleProducto producto;
    
    DetalleProductoRepeatTask(DetalleProducto producto) {
        this.producto = producto;
    };
    
    @Override
    public final void run() {
        // autoIncrement is checked first, so if both flags are set the quantity increases.
        if (producto.autoIncrement) {
            producto.increaseCantidad();
            // The next tick comes 200 ms later. Example: a 1 second hold gives about five steps.
            producto.handler.postDelayed(new DetalleProductoRepeatTask(producto), 200);
        }
        else if (producto.autoDecrement) {
            producto.decreaseCantidad();
            // Decreases repeat at the same 200 ms rate while autoDecrement stays set.
            producto.handler.postDelayed(new DetalleProductoRepeatTask(producto), 200);
        }
    }
}
