/*
 * Share-target listener for the product screen's ShareActionProvider; it keeps the DetalleProducto
 * and returns false for every selected target, doing nothing else.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.support.v7.widget.ShareActionProvider;

final class ProductoShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener
{

    ProductoShareTargetListener(DetalleProducto d)
    {
        super();
        detalleProducto = d;
    }

    public final boolean onShareTargetSelected(ShareActionProvider shareactionprovider, Intent intent)
    {
    	return false;
    }
    

    final DetalleProducto detalleProducto;
}
