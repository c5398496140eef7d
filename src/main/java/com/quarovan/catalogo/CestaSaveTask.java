/*
 * Runs checkout for the Cesta cart on a background thread behind a spinner the user cannot
 * dismiss. doInBackground checks the connection, saves town and address to the local "clientes"
 * table, and sends the address update. It then calls validateStock, which deducts stock line by
 * line. The order and both mails are sent only if every line passed. Whenever the order is not
 * saved, releaseStock adds back what reservadas recorded. onPostExecute receives a Boolean: true
 * empties the cart and shows the finished dialog, and false refreshes the cart view and shows the
 * order-modified dialog.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.view.Window;

import com.quarovan.catalogo.data.ProductDetailRepository;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;
import com.quarovan.catalogo.model.OrderLine;
import com.quarovan.catalogo.model.ProductDetail;

import java.util.ArrayList;

final class CestaSaveTask extends AsyncTask
{

    private CestaSaveTask(Cesta c)
    {
        super();
        cesta = c;
    }

    /**
     * The byte argument is ignored; this package-visible constructor only forwards to the private
     * one.
     */
    CestaSaveTask(Cesta c, byte byte0)
    {
        this(c);
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = new Dialog(cesta, R.style.StyledDialog);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_spinner);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    // Comprueba las existencias de cada linea del carrito y las descuenta; ajusta o quita las lineas sin stock suficiente.
    private boolean validateStock()
    {
        // flag is the result and starts true; flag1 records any line that was short of stock or
        // whose stock write failed.
        boolean flag = true;
        boolean flag1 = false;
        // getCount is read again on every pass because removeItem shrinks the cart; after a
        // removal the next line moves to index i, so i steps back to check it.
        for (int i = 0; i < cesta.cart.getCount(); i++)
        {
            cesta.getApplicationContext();
            cesta.productsRepo = ProductDetailRepository.loadProduct(((OrderLine) cesta.cart.getItems().get(i)).getId());
            // Example: stock 3 with quantity 5 sets the line to 3. Stock 0 with quantity 5 removes
            // the line. Both mark flag1.
            if (cesta.productsRepo.getDetail().getStock() < ((OrderLine) cesta.cart.getItems().get(i)).getQuantity())
            {
                if (cesta.productsRepo.getDetail().getStock() == 0)
                {
                    cesta.cart.removeItem(((OrderLine) cesta.cart.getItems().get(i)).getId().intValue(), i);
                    i--;
                } else
                {
                    ((OrderLine) cesta.cart.getItems().get(i)).setQuantity(cesta.productsRepo.getDetail().getStock());
                }
                flag1 = true;
            } else
            {
                // Example: stock 10 with quantity 4 writes 6. A line goes into reservadas only
                // when updateStock succeeds, so releaseStock gives back only quantities that were
                // really deducted.
                cesta.productsRepo.getDetail().setStock(cesta.productsRepo.getDetail().getStock() - ((OrderLine) cesta.cart.getItems().get(i)).getQuantity());
                if (!ProductDetailRepository.updateStock(cesta.productsRepo.getDetail()))
                    flag1 = true;
                else
                    reservadas.add((OrderLine) cesta.cart.getItems().get(i));
            }
            // Reached both for a product found at zero and for one just deducted to exactly zero,
            // e.g. stock 4 with quantity 4.
            if (cesta.productsRepo.getDetail().getStock() == 0) {
                Cesta.sendGuestMail(cesta.productsRepo.getDetail().getId(), cesta.productsRepo.getDetail().getName(), cesta.userEmail, cesta.companyMail);
            }
        }

        // Any adjusted, removed or failed line makes the result false, even though the lines that
        // passed stay deducted until releaseStock runs.
        if (flag1)
        {
            flag = false;
        }
        return flag;
    }

    // Devuelve a las existencias lo descontado para un pedido que no se ha guardado.
    private void releaseStock()
    {
        for (int i = 0; i < reservadas.size(); i++)
        {
            OrderLine line = reservadas.get(i);
            ProductDetail detail = ProductDetailRepository.loadProduct(line.getId()).getDetail();
            detail.setStock(detail.getStock() + line.getQuantity());
            ProductDetailRepository.updateStock(detail);
        }
    }

    protected final Object doInBackground(Object aobj[])
    {
        cesta.connectionChecker = new ConnectionChecker(cesta);
        boolean flag = false;
        boolean saveOrderFlag;
        Boolean boolean1;
        // Offline, the whole save is skipped and false is returned, so onPostExecute takes its
        // failure branch.
        if (!cesta.connectionChecker.isConnected())
        {
            progressDialog.dismiss();
            flag = false;
        } else
        {
            flag = true;
        }
        if (flag)
        {
            DatabaseManager dataManager = new DatabaseManager(cesta.getApplicationContext());
            dataManager.open();
            
            //guardamos los cambios en la direccion del cliente.
            ContentValues contentValue = new ContentValues();
            // Address and town are stored and sent before the stock check, so they persist even
            // when the order later fails.
            contentValue.put("poblacion", cesta.town);
            contentValue.put("direccion", cesta.address);
            dataManager.update("clientes", contentValue, null, null);
            
            dataManager.close();
            
            cesta.sendAddressUpdate();
            
            boolean existe = validateStock();
            
            // Stock is discounted before the order is saved; a refused order gives it back.
            if (existe){           
	            saveOrderFlag = false;
	            // Sent with the cart lines exactly as they were, because this branch is reached
	            // only when validateStock changed nothing.
	            saveOrderFlag = cesta.sendOrder(cesta.cart.getItems(), cesta.ivaRate, cesta.shippingCosts, cesta.totalPrice);
	            if (saveOrderFlag)
	            {
	                cesta.sendCustomerMail(cesta.cart.getItems(), cesta.userEmail, cesta.companyMail, cesta.address, cesta.town);
	                cesta.sendCompanyMail(cesta.cart.getItems(), cesta.userEmail, cesta.companyMail, cesta.address, cesta.town);
	                saveOrderFlag = true;
	            } else
	            {
	                saveOrderFlag = false;
	            }
            }
            else
            {
                saveOrderFlag = false;
            }
            // Covers both a refused order and a failed validation; in the latter case reservadas
            // holds only the lines that passed.
            if (!saveOrderFlag)
                releaseStock();
            if (saveOrderFlag)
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
            // By this point the order has already been sent, so a -1 from deleteAll only leaves
            // the local cart in place.
            if (cesta.cart.deleteAll() != -1L)
            {
                cesta.updateCounter();
                cesta.updateTotals();
                cesta.adapter.notifyDataSetChanged();
                Cesta.showOrderFinishedDialog(cesta);
            } else
            {
                cesta.showToast(".");
            }
        } else
        {
            // On failure the counter, totals and adapter are refreshed because validateStock may
            // have changed or removed lines.
            cesta.updateCounter();
            cesta.updateTotals();
            cesta.adapter.notifyDataSetChanged();
            cesta.dialog.cancel();
            Cesta.showOrderModifiedDialog(cesta);
        }
    }

    final Cesta cesta;
    private Dialog progressDialog;
    /**
     * Lines whose stock this run has deducted; validateStock fills it and releaseStock reads it.
     * It is never cleared, and each AsyncTask instance executes only once.
     */
    private final ArrayList<OrderLine> reservadas = new ArrayList<OrderLine>();

}
