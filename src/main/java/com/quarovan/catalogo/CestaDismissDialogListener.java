package com.quarovan.catalogo;

import android.view.View;

final class CestaDismissDialogListener implements View.OnClickListener {

	final Cesta c;

	CestaDismissDialogListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
		c.dialog.cancel();
	}

}
