package com.quarovan.catalogo;

import android.view.View;

final class CestaStopDialogListener implements View.OnClickListener {

	final Cesta c;

	CestaStopDialogListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
		// Cerrar ventana diálogo
        c.dialog.cancel();
	}

}
