package com.quarovan.catalogo;

import android.view.View;

final class CestaCloseDialogListener implements View.OnClickListener {

	final Cesta c;

	CestaCloseDialogListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
		c.dialog.cancel();
	}

}
