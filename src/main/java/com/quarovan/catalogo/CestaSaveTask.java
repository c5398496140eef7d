package com.quarovan.catalogo;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.view.Window;

import com.quarovan.catalogo.data.ProductDetailRepository;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;
import com.quarovan.catalogo.model.OrderLine;

/**
 * Background task that saves the cart as an order: it checks connectivity, stores the address,
 * validates stock, saves and mails the order, and then clears the cart on success.
 */
final class CestaSaveTask extends AsyncTask
{

    private CestaSaveTask(Cesta c)
    {
        super();
        cesta = c;
    }

    /**
     * The unused byte argument only selects this package-visible constructor.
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
        // Not cancellable, so the user cannot leave while the order is being saved.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    // Comprueba las existencias de cada linea del carrito y las descuenta; ajusta o quita las lineas sin stock suficiente.
    private boolean validateStock()
    {
        // Returns true only if every line could be fully served and each stock update succeeded.
        boolean flag = true;
        boolean flag1 = false;
        // getCount is read again on every pass because removeItem shrinks the cart; after a
        // removal the next line moves to index i and is skipped.
        for (int i = 0; i < cesta.cart.getCount(); i++)
        {
            cesta.getApplicationContext();
            cesta.productDetail = ProductDetailRepository.forProduct(((OrderLine) cesta.cart.getItems().get(i)).getId().intValue());
            // If stock is short, an empty product loses its line and any other product has its
            // quantity capped to what is left; either way the order is refused.
            if (cesta.productDetail.getProduct().getStock().intValue() < ((OrderLine) cesta.cart.getItems().get(i)).getQuantity().intValue())
            {
                if (cesta.productDetail.getProduct().getStock().intValue() == 0)
                {
                    cesta.cart.removeItem(((OrderLine) cesta.cart.getItems().get(i)).getId().intValue(), i);
                } else
                {
                    ((OrderLine) cesta.cart.getItems().get(i)).setQuantity(cesta.productDetail.getProduct().getStock());
                }
                flag1 = true;
            } else
            {
                // Example: with stock 10 and quantity 3, 7 is written back; a failed update also
                // refuses the order.
                cesta.productDetail.getProduct().setStock(Integer.valueOf(cesta.productDetail.getProduct().getStock().intValue() - ((OrderLine) cesta.cart.getItems().get(i)).getQuantity().intValue()));
                if (!ProductDetailRepository.update(cesta.productDetail.getProduct()))
                    flag1 = true;
            }
            // Fires when the stock hits zero, whether the line was removed or the stock was used
            // up exactly.
            if (cesta.productDetail.getProduct().getStock().intValue() == 0) {
                Cesta.notifyOutOfStock(cesta.productDetail.getProduct().getId(), cesta.productDetail.getProduct().getName(), cesta.clientName, cesta.clientEmail);
            }
        }

        if (flag1 == true)
        {
            flag = false;
        }
        return flag;
    }

    protected final Object doInBackground(Object aobj[])
    {
        cesta.connectionChecker = new ConnectionChecker(cesta);
        boolean flag = false;
        boolean saveOrderFlag;
        Boolean boolean1;
        if (!cesta.connectionChecker.isConnected())
        {
            // Dismissed from the background thread when there is no connection; onPostExecute
            // dismisses it again.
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
            contentValue.put("poblacion", cesta.poblacion);
            contentValue.put("direccion", cesta.direccion);
            // With null selection arguments every row in "clientes" gets the new address.
            dataManager.update("clientes", contentValue, null, null);
            
            dataManager.close();
            
            cesta.saveClientData();
            
            boolean existe = validateStock();
            
            // Stock is discounted before the order is saved, so a failed saveOrder leaves the
            // stock already reduced.
            if (existe == true){           
	            saveOrderFlag = false;
	            saveOrderFlag = cesta.saveOrder(cesta.cart.getItems(), cesta.clientId, cesta.orderDate,cesta.total);
	            if (saveOrderFlag)
	            {
	                Double.valueOf(cesta.total);
	                // Mails go out only after the order is saved; their results do not affect the
	                // return value.
	                cesta.sendOrderMail(cesta.cart.getItems(), cesta.clientName, cesta.clientEmail, cesta.direccion, cesta.poblacion);
	                cesta.sendOrderCopy(cesta.cart.getItems(), cesta.clientName, cesta.clientEmail, cesta.direccion, cesta.poblacion);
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
            if (saveOrderFlag)
            {
                boolean1 = Boolean.valueOf(true);
            } else
            {
                boolean1 = Boolean.valueOf(false);
            }
        } else
        {
            boolean1 = Boolean.valueOf(false);
        }
        return boolean1;
    }

    protected final void onPostExecute(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        super.onPostExecute(boolean1);
        progressDialog.dismiss();
        if (boolean1.booleanValue())
        {
            // Clearing the cart returns -1 on failure, in which case the screen is not refreshed.
            if (cesta.cart.clear() != -1L)
            {
                cesta.loadCart();
                cesta.updateTotals();
                cesta.adapter.notifyDataSetChanged();
                cesta.onOrderSent();
            } else
            {
                cesta.showMessage(".");
            }
        } else
        {
            // On failure the adapter is refreshed because validateStock may have changed or
            // removed lines.
            cesta.adapter.notifyDataSetChanged();
            cesta.dialog.cancel();
            cesta.onOrderFailed();
        }
    }

    final Cesta cesta;
    private Dialog progressDialog;

}
