/*
 * Clears Cesta.autoIncrement, the flag set by the long-press listener, when a touch ends or is
 * cancelled. Returning false lets the view still handle the event.
 */
package com.quarovan.catalogo;

import android.view.MotionEvent;
import android.view.View;

final class CestaIncreaseTouchListener implements View.OnTouchListener {

	final Cesta c;

	CestaIncreaseTouchListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            if(c.autoIncrement)
            	c.autoIncrement = false;
        return false;
	}

}
