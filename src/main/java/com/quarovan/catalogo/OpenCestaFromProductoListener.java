package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;

/**
 * Opens the Cesta (cart) screen from the product detail.
 */
final class OpenCestaFromProductoListener implements View.OnClickListener{

	//atributo que almacena el objeto DetalleProducto.
	final DetalleProducto detalleProducto;
	
	/*
	 * constructor que se utiliza para instanciar el objeto.
	 */
	OpenCestaFromProductoListener(DetalleProducto d) {
		super();
		this.detalleProducto = d;
	}

	@Override
	public void onClick(View v) {
		 // The activity is started from the activity and not from the application context, so no
		 // new-task flag is needed.
		 Intent intent = new Intent();
         intent.setClass(detalleProducto.getApplicationContext(), Cesta.class);
         detalleProducto.startActivity(intent); 
	}

}
