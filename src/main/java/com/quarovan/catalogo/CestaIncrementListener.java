/*
 * Raises the chosen quantity by one on each click, up to maxQuantity, and shows the new value.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaIncrementListener implements View.OnClickListener {

	final Cesta c;

	CestaIncrementListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
		// At the cap the click does nothing.
		if(c.quantity < c.maxQuantity) {
		      c.quantity++;
		      c.quantityView.setText(String.valueOf(c.quantity));
		}
	}

}
