/*
 * Deletes the favorite at a fixed position once the user confirms, then refreshes the screen and
 * closes the dialog.
 */
package com.quarovan.catalogo;

import android.view.View;

import com.quarovan.catalogo.model.OrderLine;

final class FavoritosRemoveItemListener implements View.OnClickListener {
    private final int position;
    final Favoritos favoritos;
    
    FavoritosRemoveItemListener(Favoritos favoritos, int position) {
        this.favoritos = favoritos;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        // remove receives both the item's id and its position, and -1 means failure, in which case
        // only a toast is shown. The position was captured when this listener was built, so the
        // store must not change before the click.
        if (favoritos.favoritesStore.remove(((OrderLine) favoritos.favoritesStore.getItems().get(position)).getId().intValue(), position) != -1) {
            favoritos.updateEmptyView();
            favoritos.updateCounter();
            favoritos.adapter.notifyDataSetChanged();
            favoritos.showToast("Producto eliminado de favoritos.");
        }
        else
            favoritos.showToast(".");
        favoritos.dialog.cancel();
    }
}
