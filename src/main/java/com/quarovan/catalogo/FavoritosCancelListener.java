/*
 * Closes the Favoritos activity's current dialog when clicked. It uses cancel rather than dismiss,
 * so any cancel listener on that dialog also runs.
 */
package com.quarovan.catalogo;

import android.view.View;

final class FavoritosCancelListener implements View.OnClickListener {
    final Favoritos favoritos;
    
    FavoritosCancelListener(Favoritos favoritos) {
        this.favoritos = favoritos;
    }
    
    @Override
    public final void onClick(View v) {
        favoritos.dialog.cancel();
    }
}
