/*
 * Click listener that only cancels Cesta's current dialog, leaving the address fields and the cart
 * untouched.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaAddressCancelListener implements View.OnClickListener {

	final Cesta c;

	CestaAddressCancelListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
		// Cerrar ventana diálogo
        c.dialog.cancel();
	}

}
