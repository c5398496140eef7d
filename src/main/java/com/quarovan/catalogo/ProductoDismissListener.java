/*
 * Dismisses the product dialog on click by calling cancel on DetalleProducto.dialog.
 */
package com.quarovan.catalogo;

import android.view.View;

final class ProductoDismissListener implements View.OnClickListener
{

    ProductoDismissListener(DetalleProducto d)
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
