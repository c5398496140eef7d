/*
 * Loads the product list for the activity's subcategory in the background behind a non-cancelable
 * spinner, then binds it to the grid. doInBackground checks connectivity and, if connected, stores
 * the ProductList instance for that subcategory in productStore. On success, onPostExecute closes
 * the spinner, attaches a new adapter and item click listener to the grid, and refreshes the empty
 * view and counter. With no connection it only closes the spinner and leaves the grid as it was.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.GridView;

import com.quarovan.catalogo.data.ProductList;
import com.quarovan.catalogo.help.ConnectionChecker;

final class ListaProductosLoadTask extends AsyncTask {
    private Dialog dialog;
    final ListaProductos productos;

    private ListaProductosLoadTask(ListaProductos productos) {
        this.productos = productos;
    }

    /**
     * The byte argument is unused and only sets this constructor apart from the private one.
     */
    ListaProductosLoadTask(ListaProductos productos, byte unused) {
        this(productos);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        dialog = new Dialog(productos, R.style.StyledDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_spinner);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected final Object doInBackground(Object... args) {
        boolean connected = true;
        boolean result = false;
        // check network connection
        productos.helpManager = new ConnectionChecker(productos);
        connected = productos.helpManager.isConnected();
        if (!connected)
            dialog.dismiss();
        // do the work
        if (connected) {
            productos.getApplicationContext();
            productos.productStore = ProductList.getInstance(productos.subcategory);
            result = true;
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object o) {
        boolean ok = (Boolean) o;
        super.onPostExecute(ok);
        dialog.dismiss();
        // go ahead
        if (ok) {
            // The adapter is created only after productStore is set, because its getCount reads
            // the store.
            productos.adapter = new ListaProductosAdapter(productos, productos.getApplicationContext());
            productos.gridView = (GridView) productos.findViewById(R.id.gridview);
            productos.gridView.setAdapter(productos.adapter);
            productos.gridView.setOnItemClickListener(new ListaProductosItemClickListener(this));
            productos.updateEmptyView();
            productos.updateCounter();
        }
    }
}
