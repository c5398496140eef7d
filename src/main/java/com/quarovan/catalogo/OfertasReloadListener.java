/*
 * Reload handler for the Ofertas screen. It closes the activity's dialog and runs a fresh
 * OfertasLoader.
 */
package com.quarovan.catalogo;

import android.view.View;

final class OfertasReloadListener implements View.OnClickListener {

    final Ofertas ofertas;

    OfertasReloadListener(final Ofertas ofertas) {
        this.ofertas = ofertas;
    }

    @Override
    public final void onClick(final View view) {
        this.ofertas.dialog.cancel();
        // Relanzamos tarea de cargar ofertas
        this.ofertas.loadTask = new OfertasLoader(this.ofertas, (byte) 0);
        this.ofertas.loadTask.execute();
    }

}
