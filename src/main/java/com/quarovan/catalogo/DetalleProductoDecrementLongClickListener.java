package com.quarovan.catalogo;

import android.view.View;

/**
 * A long press sets autoDecrement and starts DetalleProductoRepeatTask, which repeats while the press
 * lasts.
 */
final class DetalleProductoDecrementLongClickListener implements View.OnLongClickListener{

	/*
	 * este componente (listener) activa, con un click largo, la tarea repetitiva de DetalleProducto.
	 */
	
	//objeto principal.
	final DetalleProducto detalleProducto;
	
	/*
	 * constructor que se utiliza para instanciar el objeto.
	 */
	DetalleProductoDecrementLongClickListener(DetalleProducto d){
		super();
		detalleProducto = d;
	}

	@Override
	public boolean onLongClick(View v) {
		//seteamos autoDecrement en true, para complementar el listener DetalleProductoDecrementTouchListener.
		detalleProducto.autoDecrement = true;
		//al producirse el click largo, se lanza la tarea repetitiva.		
		detalleProducto.handler.post(new DetalleProductoRepeatTask(detalleProducto));		
		// Returns false so the long press is not consumed and other handlers still see it.
		return false;
	}

}
