/*
 * Opens DetalleProducto for the tapped search result and sends the product id as idproducto.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarovan.catalogo.model.Product;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final SearchTask task;
	
	SearchItemClickListener(SearchTask task) {
    	  this.task = task;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent();
        intent.setClass(this.task.activity.getApplicationContext(), DetalleProducto.class);
        // Enviar el ID del producto al DetalleProducto
        intent.putExtra("idproducto", ((Product) this.task.activity.productList.getItems().get(position)).getId());
	    this.task.activity.startActivity(intent);
		
	}

}
