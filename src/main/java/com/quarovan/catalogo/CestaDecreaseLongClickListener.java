/*
 * On a long press, sets Cesta.autoDecrement and posts a CestaRefreshRunnable to Cesta's handler;
 * returning false leaves the long click unconsumed.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaDecreaseLongClickListener implements View.OnLongClickListener {

	final Cesta c;

	CestaDecreaseLongClickListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final boolean onLongClick(View v) {
        c.autoDecrement = true;
        c.handler.post(new CestaRefreshRunnable(c));
        return false;
	}

}
