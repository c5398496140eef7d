package com.quarovan.catalogo;

import android.view.View;

final class CestaLongPressListener implements View.OnLongClickListener {

	final Cesta c;

	CestaLongPressListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final boolean onLongClick(View v) {
        c.incrementHeld = true;
        c.handler.post(new CestaRefreshRunnable(c));
        return false;
	}

}
