/*
 * Asks for confirmation before a favorite is deleted. The clicked button's parent view is mapped
 * to its grid position, and that position is handed to the delete dialog.
 */
package com.quarovan.catalogo;

import android.view.View;

final class FavoritosRemoveButtonListener implements View.OnClickListener {
    final FavoritosAdapter adapter;

    FavoritosRemoveButtonListener(FavoritosAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        final int position = adapter.favoritos.gridView.getPositionForView((View) v.getParent());
        Favoritos.showDeleteFavoriteDialog(adapter.favoritos, position);
    }
}
