/*
 * Opens DetalleProducto for the offer tapped in the grid and passes the product id under the key
 * idproducto.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarovan.catalogo.model.Product;

final class OfertasItemClickListener implements AdapterView.OnItemClickListener {
	
	final OfertasLoader task;
	
	OfertasItemClickListener(OfertasLoader task) {
    	  this.task = task;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent();
        intent.setClass(task.o.getApplicationContext(), DetalleProducto.class);
        // Enviar el ID del producto al DetalleProducto
        intent.putExtra("idproducto", ((Product) task.o.productList.getItems().get(position)).getId());
	    task.o.startActivity(intent);
		
	}

}
