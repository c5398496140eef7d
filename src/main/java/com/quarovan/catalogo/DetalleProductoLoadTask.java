/*
 * Loads one product's details in the background behind a non-cancelable spinner dialog, then
 * refreshes the detail screen. onPreExecute shows the dialog on the UI thread. doInBackground
 * checks connectivity and, if connected, fetches the product for idProducto into the activity's
 * producto field. onPostExecute closes the dialog and calls updateViews only when the load ran.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;

import com.quarovan.catalogo.data.ProductDetailRepository;
import com.quarovan.catalogo.help.ConnectionChecker;

final class DetalleProductoLoadTask extends AsyncTask {
    private Dialog progressDialog;
    final DetalleProducto producto;
    
    private DetalleProductoLoadTask(DetalleProducto producto) {
        this.producto = producto;
    }

    /**
     * The byte parameter is not used; it only gives this package-visible constructor a signature
     * distinct from the private one.
     */
    DetalleProductoLoadTask(DetalleProducto producto, byte unused) {
        this(producto);
    }
    
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new Dialog(producto, R.style.StyledDialog);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_spinner);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    
    @Override
    protected final Object doInBackground(Object... args) {
        boolean connected = true;
        boolean result = false;
        // check network connection
        producto.helper = new ConnectionChecker(producto);
        connected = producto.helper.isConnected();
        if (!connected)
            progressDialog.dismiss();
        // do the work
        if (connected) {
            producto.getApplicationContext();
            producto.producto = ProductDetailRepository.loadProduct(producto.idProducto);
            result = true;
        }
        return result;
    }
    
    @Override
    protected final void onPostExecute(Object o) {
        // The result is the Boolean built in doInBackground; false means there was no connection,
        // so the views are left as they were.
        boolean ok = (Boolean) o;
        super.onPostExecute(ok);
        progressDialog.dismiss();
        // go ahead
        if (ok)
            producto.updateViews();
    }
}
