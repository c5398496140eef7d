/*
 * Opens the product detail screen for a tapped favorite, passing its id as the "idproducto" extra.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarovan.catalogo.model.OrderLine;

final class FavoritosItemClickListener implements AdapterView.OnItemClickListener {
    final FavoritosLoadTask task;

    FavoritosItemClickListener(FavoritosLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(task.favoritos.getApplicationContext(), DetalleProducto.class);
        // The position indexes favoritesStore's items directly, so the grid must be backed by that
        // same list, as FavoritosAdapter is.
        intent.putExtra("idproducto", ((OrderLine) task.favoritos.favoritesStore.getItems().get(position)).getId());
        task.favoritos.startActivity(intent);
    }
}
