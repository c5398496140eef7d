/*
 * Reload handler for the Novedades screen. It closes the activity's order dialog and starts a new
 * load.
 */
package com.quarovan.catalogo;

import android.view.View;

final class NovedadesReloadListener implements View.OnClickListener {

    final Novedades novedades;

    NovedadesReloadListener(final Novedades novedades) {
        this.novedades = novedades;
    }

    @Override
    public final void onClick(final View view) {
        this.novedades.orderDialog.cancel();
        // Relanzamos tarea de cargar novedades
        this.novedades.loadTask = new CargarNovedadesTask(this.novedades);
        this.novedades.loadTask.execute(new Void[0]);
    }

}
