/*
 * The ordering logic lives in Favoritos.applyNameSort. The dialog is reached through the
 * activity's shared dialog field at click time.
 */
package com.quarovan.catalogo;

import android.view.View;

/**
 * Applies the name sort and closes the dialog.
 */
final class FavoritosNameSortListener implements View.OnClickListener {
    final Favoritos favoritos;
    
    FavoritosNameSortListener(Favoritos favoritos) {
        this.favoritos = favoritos;
    }
    
    @Override
    public final void onClick(View v) {
        favoritos.applyNameSort();
        favoritos.dialog.cancel();
    }
}
