package com.quarovan.catalogo;

import android.view.View;

final class CestaHideDialogListener implements View.OnClickListener {
	
	final Cesta c;

	CestaHideDialogListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
        // Ocultar ventana diálogo
        c.dialog.cancel();
	}

}
