/*
 * Cancels DetalleProducto's dialog when the bound view is clicked, and has no other effect.
 */
package com.quarovan.catalogo;

import android.view.View;

final class ProductoCancelListener implements View.OnClickListener
{
    ProductoCancelListener(DetalleProducto d)
    {
        super();
        detalleProducto = d;
    }

    public final void onClick(View view)
    {
        detalleProducto.dialog.cancel();
    }

    final DetalleProducto detalleProducto;
}
