/*
 * Click listener that only cancels Cesta's dialog, with no further action.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaOrderFinishedListener implements View.OnClickListener {

	final Cesta c;

	CestaOrderFinishedListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
		c.dialog.cancel();
	}

}
