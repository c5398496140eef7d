/*
 * Click listener that only cancels Cesta's dialog; the cart is not touched here.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaOrderModifiedListener implements View.OnClickListener {
	
	final Cesta c;

	CestaOrderModifiedListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
        // Ocultar ventana diálogo
        c.dialog.cancel();
	}

}
