package com.quarovan.catalogo;

import android.view.View;

/**
 * Closes the favourites dialog without doing anything else.
 */
final class FavoritosDismissListener implements View.OnClickListener {
    final Favoritos favoritos;
    
    FavoritosDismissListener(Favoritos favoritos) {
        this.favoritos = favoritos;
    }
    
    @Override
    public final void onClick(View v) {
        // Only cancels; no data changes.
        favoritos.dialog.cancel();
    }
}
