/*
 * Reload button handler for the news screen. It closes the activity's dialog and starts a fresh
 * news load.
 */
package com.quarovan.catalogo;

import android.view.View;

final class NoticiasRefreshListener implements View.OnClickListener {

    final Noticias noticias;

    NoticiasRefreshListener(final Noticias noticias) {
        this.noticias = noticias;
    }

    @Override
    public final void onClick(final View view) {
        this.noticias.dialog.cancel();
        // Relanzamos tarea de cargar noticias
        this.noticias.loadTask = new CargarNoticiasTask(this.noticias);
        this.noticias.loadTask.execute(new Void[0]);
    }

}
