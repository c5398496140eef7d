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
        long res = c.cart.clear();
        if(res != -1) {
        	// Actualizar importes
        	c.reloadCart();
            c.updateTotals();
            c.adapter.notifyDataSetChanged();
            c.showMessage("Carrito vacio.");
        } else
        	c.showMessage(".");
        c.dialog.cancel();
	}
}
