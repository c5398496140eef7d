/*
 * Opens the product detail screen for a tapped item in the Novedades grid. It finds the product
 * through the task that loaded the grid.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarovan.catalogo.model.Product;

final class NovedadesItemClickListener implements AdapterView.OnItemClickListener {

    final CargarNovedadesTask task;

    NovedadesItemClickListener(final CargarNovedadesTask task) {
        this.task = task;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent detalle = new Intent();
        detalle.setClass(this.task.novedades.getApplicationContext(), DetalleProducto.class);
        // The position indexes productStore.getItems(), the same list the adapter draws from; the
        // product id travels as "idproducto".
        detalle.putExtra("idproducto", ((Product) this.task.novedades.productStore.getItems().get(position)).getId());
        this.task.novedades.startActivity(detalle);
    }
    
}
