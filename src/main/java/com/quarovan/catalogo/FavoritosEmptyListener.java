/*
 * Clears every favorite, then refreshes the empty view, the counter and the grid before closing
 * the dialog.
 */
package com.quarovan.catalogo;

import android.view.View;

final class FavoritosEmptyListener implements View.OnClickListener {
    final Favoritos favoritos;
    
    FavoritosEmptyListener(Favoritos favoritos) {
        this.favoritos = favoritos;
    }
    
    @Override
    public final void onClick(View v) {
        // clear returns -1 on failure. In that case nothing is refreshed and only a toast is
        // shown; the dialog is closed either way.
        if (favoritos.favoritesStore.clear() != -1) {
            favoritos.updateEmptyView();
            favoritos.updateCounter();
            favoritos.adapter.notifyDataSetChanged();
            favoritos.showToast("Lista vacia.");
        }
        else
            favoritos.showToast(".");
        favoritos.dialog.cancel();
    }
}
