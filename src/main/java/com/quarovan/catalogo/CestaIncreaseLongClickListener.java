/*
 * On a long press, sets Cesta.autoIncrement and posts a CestaRefreshRunnable to Cesta's handler;
 * returning false leaves the long click unconsumed.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaIncreaseLongClickListener implements View.OnLongClickListener {

	final Cesta c;

	CestaIncreaseLongClickListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final boolean onLongClick(View v) {
        c.autoIncrement = true;
        c.handler.post(new CestaRefreshRunnable(c));
        return false;
	}

}
