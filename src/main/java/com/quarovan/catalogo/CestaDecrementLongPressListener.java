package com.quarovan.catalogo;

import android.view.View;

final class CestaDecrementLongPressListener implements View.OnLongClickListener {

	final Cesta c;

	CestaDecrementLongPressListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final boolean onLongClick(View v) {
        c.decrementHeld = true;
        c.handler.post(new CestaRefreshRunnable(c));
        return false;
	}

}
