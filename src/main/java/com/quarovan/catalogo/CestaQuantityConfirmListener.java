/*
 * Confirms a new quantity for one cart line. It rebuilds the line's values from the OrderLine at
 * position, with cantidad replaced by Cesta.quantity, and passes them to cart.updateItem.
 */
package com.quarovan.catalogo;

import android.content.ContentValues;
import android.view.View;

import com.quarovan.catalogo.model.OrderLine;

final class CestaQuantityConfirmListener implements View.OnClickListener {
	
	final Cesta c;
	private final int position;

	CestaQuantityConfirmListener(Cesta cesta, int position) {
		this.c = cesta;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Establecer cantidad seleccionada
		ContentValues datos = new ContentValues();
		// position must still index the cart's item list; every field except cantidad is copied
		// unchanged.
		datos.put("id", ((OrderLine) c.cart.getItems().get(position)).getId());
		datos.put("nombre", ((OrderLine) c.cart.getItems().get(position)).getName());
		datos.put("precio", ((OrderLine) c.cart.getItems().get(position)).getPrice());
		datos.put("preciooferta", ((OrderLine) c.cart.getItems().get(position)).getOfferPrice());
		// Nueva cantidad
		datos.put("cantidad", c.quantity);
		datos.put("existencias", ((OrderLine) c.cart.getItems().get(position)).getStock());
		datos.put("cantmin", ((OrderLine) c.cart.getItems().get(position)).getMinQuantity());
		long res =  c.cart.updateItem(datos, position);
        // A result of -1 from updateItem means the update failed, and only on success are the
        // counter, totals and list refreshed. The dialog is cancelled in both cases.
        if(res != -1) {
        	// Actualizar importes
        	c.updateCounter();
            c.updateTotals();
            c.adapter.notifyDataSetChanged();
            c.showToast("Cantidad actualizada.");
        } else
        	c.showToast(".");
	    c.dialog.cancel();
	}
}
