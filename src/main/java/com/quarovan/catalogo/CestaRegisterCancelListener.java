/*
 * Click handler that cancels whichever dialog the given Cesta holds when clicked.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaRegisterCancelListener implements View.OnClickListener {

	final Cesta c;

	CestaRegisterCancelListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
		// Read at click time, so dialog must be set before any click.
		c.dialog.cancel();
	}

}
