/*
 * Retries the favorites load by closing the current dialog and starting a fresh FavoritosLoadTask,
 * kept in loadTask. A new task is needed because an AsyncTask instance can run only once.
 */
package com.quarovan.catalogo;

import android.view.View;

final class FavoritosReloadListener implements View.OnClickListener {
    final Favoritos favoritos;

    FavoritosReloadListener(Favoritos favoritos) {
        this.favoritos = favoritos;
    }

    @Override
    public final void onClick(View v) {
        favoritos.dialog.cancel();
        favoritos.loadTask = new FavoritosLoadTask(favoritos, (byte) 0);
        favoritos.loadTask.execute(new Void[0]);
    }
}
