/*
 * Opens the product detail screen for a tapped product, passing its id under the "idproducto"
 * extra.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarovan.catalogo.model.Product;

final class ListaProductosItemClickListener implements AdapterView.OnItemClickListener {
    final ListaProductosLoadTask task;

    ListaProductosItemClickListener(ListaProductosLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(task.productos.getApplicationContext(), DetalleProducto.class);
        // The tapped position indexes productStore's items directly, which matches the rows
        // ListaProductosAdapter builds from the same list.
        intent.putExtra("idproducto", ((Product) task.productos.productStore.getItems().get(position)).getId());
        task.productos.startActivity(intent);
    }
}
