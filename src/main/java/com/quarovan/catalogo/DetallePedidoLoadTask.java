/*
 * Loads one order for DetallePedido in the background. After a connection check,
 * OrderRepository.forOrder(idPedido) fills detallePedido.pedido. On success, onPostExecute builds
 * the adapter, binds it to the grid with a click listener, then refreshes totals and status, so
 * both run only after pedido is set. When offline, the spinner is dismissed and the screen is left
 * as it was.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.GridView;

import com.quarovan.catalogo.data.OrderRepository;
import com.quarovan.catalogo.help.ConnectionChecker;

final class DetallePedidoLoadTask extends AsyncTask
{

    private DetallePedidoLoadTask(DetallePedido d)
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
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected final Object doInBackground(Object aobj[])
    {
        detallePedido.helper = new ConnectionChecker(detallePedido);
        boolean flag = false;
        Boolean boolean1;
        if (!detallePedido.helper.isConnected())
        {
            progressDialog.dismiss();
            flag = false;
        } else
        {
            flag = true;
        }
        if (flag)
        {
            detallePedido.getApplicationContext();
            // pedido must be set before the adapter exists, because the adapter's getCount and
            // getView read it directly.
            detallePedido.pedido = OrderRepository.forOrder(detallePedido.idPedido);
            boolean1 = true;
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
            detallePedido.adapter = new DetallePedidoAdapter(detallePedido, detallePedido.getApplicationContext());
            detallePedido.gridView = (GridView)detallePedido.findViewById(R.id.gridview);
            detallePedido.gridView.setAdapter(detallePedido.adapter);
            detallePedido.gridView.setOnItemClickListener(new DetallePedidoItemClickListener(this));
            detallePedido.updateTotals();
            detallePedido.updateStatus();
        }
    }

    /**
     * The byte argument is ignored; this package-visible constructor only forwards to the private
     * one.
     */
    DetallePedidoLoadTask(DetallePedido d, byte byte0)
    {
        this(d);
    }

    final DetallePedido detallePedido;
    private Dialog progressDialog;


}
