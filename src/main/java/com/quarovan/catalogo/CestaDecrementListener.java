/*
 * Lowers the Cesta's quantity by one on each click, stopping at 1, and shows the new value.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaDecrementListener implements View.OnClickListener {
	final Cesta cart;

	CestaDecrementListener(Cesta cesta) {
		this.cart = cesta;
	}

	@Override
	public final void onClick(View v) {
		if (cart.quantity > 1) {
			cart.quantity--;
			cart.quantityView.setText(String.valueOf(cart.quantity));
		}
	}

}
