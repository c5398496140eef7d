/*
 * Opens the product detail screen for the cart line the user taps. It passes that line's id as the
 * "idproducto" extra.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarovan.catalogo.model.OrderLine;

final class CestaItemClickListener implements AdapterView.OnItemClickListener {

    final Cesta cesta;

    CestaItemClickListener(final Cesta cesta) {
        this.cesta = cesta;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // -1 is AdapterView.INVALID_POSITION; any other position indexes cart.getItems() directly,
        // so grid order and cart order must match.
        if (position != -1) {
            final Intent listaProductos = new Intent();
            listaProductos.setClass(this.cesta.getApplicationContext(), DetalleProducto.class);
            listaProductos.putExtra("idproducto", ((OrderLine) this.cesta.cart.getItems().get(position)).getId());
            this.cesta.startActivity(listaProductos);
        }
    }

}
