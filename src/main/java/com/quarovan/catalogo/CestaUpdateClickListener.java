package com.quarovan.catalogo;

import android.content.ContentValues;
import android.view.View;

import com.quarovan.catalogo.model.OrderLine;

final class CestaUpdateClickListener implements View.OnClickListener {
	
	final Cesta c;
	private final int position;

	CestaUpdateClickListener(Cesta cesta, int position) {
		this.c = cesta;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Establecer cantidad seleccionada
		ContentValues datos = new ContentValues();
		datos.put("id", ((OrderLine) c.cart.getLines().get(position)).getId());
		datos.put("nombre", ((OrderLine) c.cart.getLines().get(position)).getName());
		datos.put("precio", ((OrderLine) c.cart.getLines().get(position)).getPrice());
		datos.put("preciooferta", ((OrderLine) c.cart.getLines().get(position)).getOfferPrice());
		// Nueva cantidad
		datos.put("cantidad", c.quantity);
		datos.put("existencias", ((OrderLine) c.cart.getLines().get(position)).getStock());
		datos.put("cantmin", ((OrderLine) c.cart.getLines().get(position)).getMinQuantity());
		long res =  c.cart.updateLine(datos, position);
        if(res != -1) {
        	// Actualizar importes
        	c.reloadCart();
            c.updateTotals();
            c.adapter.notifyDataSetChanged();
            c.showMessage("Cantidad actualizada.");
        } else
        	c.showMessage(".");
	    c.dialog.cancel();
	}
}
