/*
 * Leaves favoritesStore untouched and only cancels whichever dialog the activity's shared dialog
 * field currently holds.
 */
package com.quarovan.catalogo;

import android.view.View;

final class FavoritosDeleteItemCancelListener implements View.OnClickListener {
    final Favoritos favoritos;
    
    FavoritosDeleteItemCancelListener(Favoritos favoritos) {
        this.favoritos = favoritos;
    }
    
    @Override
    public final void onClick(View v) {
        favoritos.dialog.cancel();
    }
}
