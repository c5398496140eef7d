package com.quarovan.catalogo;

import android.view.View;

final class CestaBulkLongPressListener implements View.OnLongClickListener {

	final Cesta c;

	CestaBulkLongPressListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final boolean onLongClick(View v) {
        c.decrementHeld = true;
        c.handler.post(new CestaRefreshRunnable(c));
        return false;
	}

}
