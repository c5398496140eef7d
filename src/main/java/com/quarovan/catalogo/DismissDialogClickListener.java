/*
 * Closes DetallePedido's dialog by cancelling it when the bound view is clicked.
 */
package com.quarovan.catalogo;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener
{

    DismissDialogClickListener(DetallePedido d)
    {
        super();
        detallePedido = d;
    }

    public final void onClick(View v)
    {
        detallePedido.dialog.cancel();
    }

    final DetallePedido detallePedido;
}
