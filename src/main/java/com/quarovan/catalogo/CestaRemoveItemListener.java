/*
 * Removes the cart line at the row position this listener was built with. It then refreshes the
 * counter, totals and list, or shows a short toast if removeItem returns -1. The dialog is closed
 * afterwards either way.
 */
package com.quarovan.catalogo;

import android.view.View;

import com.quarovan.catalogo.model.OrderLine;

final class CestaRemoveItemListener implements View.OnClickListener {

	final Cesta c;
	private final int position;

	CestaRemoveItemListener(Cesta cesta, int position) {
		this.c = cesta;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Sends both the line's id and its position. The position must still match the current
		// order of the item list.
		long res = c.cart.removeItem(((OrderLine) c.cart.getItems().get(position)).getId(),position);
        if(res != -1) {
        	// Actualizar importes
        	c.updateCounter();
            c.updateTotals();
            c.adapter.notifyDataSetChanged();
            c.showToast("Producto eliminado del carrito.");
        } else
        	c.showToast(".");
        c.dialog.cancel();
	}

}
