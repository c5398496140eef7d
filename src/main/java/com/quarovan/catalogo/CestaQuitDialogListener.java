package com.quarovan.catalogo;

import android.view.View;

final class CestaQuitDialogListener implements View.OnClickListener {
	
	final Cesta c;

	CestaQuitDialogListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
		c.dialog.cancel();
	}
}
