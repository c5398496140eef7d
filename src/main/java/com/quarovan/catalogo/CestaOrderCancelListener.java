/*
 * Dismisses Cesta's dialog with cancel; no order is sent or changed.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaOrderCancelListener implements View.OnClickListener {

	final Cesta c;

	CestaOrderCancelListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View v) {
		// Cerrar ventana diálogo
    	c.dialog.cancel();
	}

}
