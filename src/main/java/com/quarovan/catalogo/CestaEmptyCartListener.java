/*
 * Empties the whole cart on click. If deleteAll does not return -1, it refreshes the counter,
 * totals and list and shows a confirmation. Otherwise it shows a short toast. The dialog closes in
 * both cases.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaEmptyCartListener implements View.OnClickListener {

	final Cesta c;

	CestaEmptyCartListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
        // Vaciar carrito
        long res = c.cart.deleteAll();
        // A return of -1 marks a failed delete, and the on-screen amounts are then left as they
        // were.
        if(res != -1) {
        	// Actualizar importes
        	c.updateCounter();
            c.updateTotals();
            c.adapter.notifyDataSetChanged();
            c.showToast("Carrito vacio.");
        } else
        	c.showToast(".");
        c.dialog.cancel();
	}
}
