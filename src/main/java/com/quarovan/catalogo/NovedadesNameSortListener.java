/*
 * Name-ordering button for Novedades: applies the name sort, then cancels the screen's
 * orderDialog, so the sort runs first.
 */
package com.quarovan.catalogo;

import android.view.View;

final class NovedadesNameSortListener implements View.OnClickListener {

    final Novedades novedades;

    NovedadesNameSortListener(final Novedades novedades) {
        this.novedades = novedades;
    }

    @Override
    public final void onClick(final View view) {
        this.novedades.applyNameSort();
        this.novedades.orderDialog.cancel();
    }

}
