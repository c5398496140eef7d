package com.quarovan.catalogo;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears DetalleProducto.autoDecrement when the touch ends or is cancelled, so the repeat started by
 * the long press stops.
 */
final class DetalleProductoDecrementTouchListener implements View.OnTouchListener {

	//objeto principal.
	final DetalleProducto detalleProducto;
	/*
	 * componente complementario del DetalleProductoDecrementLongClickListener      
	 */
	
	/*
	 * constructor que se utiliza para instanciar el objeto.
	 */
	DetalleProductoDecrementTouchListener(DetalleProducto d){
		super();
		detalleProducto = d;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// CANCEL also counts, so a gesture taken over by a parent does not leave the repeat
		// running.
		if (event.getAction() == MotionEvent.ACTION_UP	|| event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if (detalleProducto.autoDecrement)
            {
            	detalleProducto.autoDecrement = false;
            }
        }
		// Returns false so the click and long-click handling still get the event.
		return false;
	}

}
