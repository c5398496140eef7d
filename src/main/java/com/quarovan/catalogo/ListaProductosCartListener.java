/*
 * Opens the cart screen from the product list. The intent names the Cesta class explicitly and
 * carries no extras.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;

final class ListaProductosCartListener implements View.OnClickListener {
    final ListaProductos productos;
    
    ListaProductosCartListener(ListaProductos productos) {
        this.productos = productos;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(productos.getApplicationContext(), Cesta.class);
        productos.startActivity(intent);
    }
}
