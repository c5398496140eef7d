/*
 * Closes Cesta's current dialog first, then asks for the shipping address through
 * Cesta.showAddressDialog.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaOrderConfirmListener implements View.OnClickListener {

	final Cesta c;

	CestaOrderConfirmListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
        c.dialog.cancel();
        // Pedir dirección de envío
        Cesta.showAddressDialog(c);
	}

}
