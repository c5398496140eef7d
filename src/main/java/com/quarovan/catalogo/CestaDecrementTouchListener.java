package com.quarovan.catalogo;

import android.view.MotionEvent;
import android.view.View;

final class CestaDecrementTouchListener implements View.OnTouchListener {

	final Cesta c;

	CestaDecrementTouchListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            if(c.decrementHeld)
            	c.decrementHeld = false;
        return false;
	}

}
