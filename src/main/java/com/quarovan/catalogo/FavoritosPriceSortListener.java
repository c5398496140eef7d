/*
 * The ordering logic lives in Favoritos.applyPriceSort. The dialog is reached through the
 * activity's shared dialog field at click time.
 */
package com.quarovan.catalogo;

import android.view.View;

/**
 * Applies the price sort and closes the dialog.
 */
final class FavoritosPriceSortListener implements View.OnClickListener {
    final Favoritos favoritos;
    
    FavoritosPriceSortListener(Favoritos favoritos) {
        this.favoritos = favoritos;
    }
    
    @Override
    public final void onClick(View v) {
        favoritos.applyPriceSort();
        favoritos.dialog.cancel();
    }
}
