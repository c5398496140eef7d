/*
 * Closes Cesta's current dialog through cancel, leaving the cart as it is.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaEmptyCartCancelListener implements View.OnClickListener {
	
	final Cesta c;

	CestaEmptyCartCancelListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
		c.dialog.cancel();
	}
}
