package com.quarovan.catalogo;

import android.view.View;

final class CestaClearConfirmListener implements View.OnClickListener {

	final Cesta c;

	CestaClearConfirmListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
        c.dialog.cancel();
        // Pedir dirección de envío
        Cesta.showAddressDialog(c);
	}

}
