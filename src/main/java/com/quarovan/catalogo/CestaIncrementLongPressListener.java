package com.quarovan.catalogo;

import android.view.View;

final class CestaIncrementLongPressListener implements View.OnLongClickListener {

	final Cesta c;

	CestaIncrementLongPressListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final boolean onLongClick(View v) {
        c.incrementHeld = true;
        c.handler.post(new CestaRefreshRunnable(c));
        return false;
	}

}
