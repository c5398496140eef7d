/*
 * Item-click listener that DetallePedidoLoadTask attaches to the order grid; it keeps that task,
 * and onItemClick takes no action.
 */
package com.quarovan.catalogo;

import android.view.View;
import android.widget.AdapterView;

final class DetallePedidoItemClickListener implements AdapterView.OnItemClickListener
{

    DetallePedidoItemClickListener(DetallePedidoLoadTask d)
    {
        super();
        loadTask = d;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    }

    final DetallePedidoLoadTask loadTask;
}
