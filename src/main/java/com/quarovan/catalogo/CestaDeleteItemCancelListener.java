/*
 * Click listener that only cancels Cesta's open dialog; no cart line is removed.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaDeleteItemCancelListener implements View.OnClickListener {

	final Cesta c;

	CestaDeleteItemCancelListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
		// Cerrar ventana diálogo
        c.dialog.cancel();
	}

}
