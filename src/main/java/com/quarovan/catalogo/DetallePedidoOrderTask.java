/*
 * Marks an order as finished. doInBackground builds an OrderList for idCliente and calls
 * finishOrder(idPedido, idCliente), but only when initHelper returns true. On success,
 * onPostExecute refreshes the status, hides the finish-order menu item, refreshes the adapter and
 * closes the confirmation dialog. On failure only the spinner goes away.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;

import com.quarovan.catalogo.data.OrderList;

final class DetallePedidoOrderTask extends AsyncTask
{

    private DetallePedidoOrderTask(DetallePedido d)
    {
        super();
        detallePedido = d;
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = new Dialog(detallePedido, R.style.StyledDialog);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_spinner);
        // Unlike the other loading tasks, this spinner can be cancelled by the user.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    protected final Object doInBackground(Object aobj[])
    {
        Boolean boolean1 = null;
        boolean finishOrderFlag = false;
        if (detallePedido.initHelper())
        {

            detallePedido.getApplicationContext();
            detallePedido.lineas = OrderList.create(detallePedido.idCliente);
            finishOrderFlag = detallePedido.lineas.finishOrder(detallePedido.idPedido, detallePedido.idCliente);
            if (finishOrderFlag)
            {
                boolean1 = true;
            } else
            {
                boolean1 = false;
            }
        } else
        {
            boolean1 = false;
        }
        return boolean1;
    }

    protected final void onPostExecute(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        super.onPostExecute(boolean1);
        progressDialog.dismiss();
        if (boolean1)
        {
            detallePedido.updateStatus();
            // Relies on menu and adapter having been set earlier, by the options menu and by
            // DetallePedidoLoadTask.
            detallePedido.menu.findItem(R.id.action_fin_pedido).setVisible(false);
            detallePedido.adapter.notifyDataSetChanged();
            detallePedido.dialog.cancel();
        }
    }

    DetallePedidoOrderTask(DetallePedido d, byte byte0)
    {
        this(d);
    }

    final DetallePedido detallePedido;
    private Dialog progressDialog;

   
}
