/*
 * Confirms finishing an order: it sets DetallePedido.estado to 0 and starts a new
 * DetallePedidoOrderTask, stored in loadTask.
 */
package com.quarovan.catalogo;

import android.view.View;

final class PedidoConfirmClickListener implements View.OnClickListener
{

    PedidoConfirmClickListener(DetallePedido d)
    {
        super();
        detallePedido = d;
    }

    public final void onClick(View view)
    {
        detallePedido.estado = 0;
        // A new task is built on every click because an AsyncTask instance executes only once.
        detallePedido.loadTask = new DetallePedidoOrderTask(detallePedido, (byte)0);
        detallePedido.loadTask.execute(new Void[0]);
    }

    final DetallePedido detallePedido;
}
