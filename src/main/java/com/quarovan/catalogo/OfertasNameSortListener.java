/*
 * Name-ordering button for Ofertas: applies the name sort on the held screen, then cancels that
 * screen's dialog field.
 */
package com.quarovan.catalogo;

import android.view.View;

final class OfertasNameSortListener implements View.OnClickListener {

    final Ofertas ofertas;

    OfertasNameSortListener(final Ofertas ofertas) {
        this.ofertas = ofertas;
    }

    @Override
    public final void onClick(final View view) {
        this.ofertas.applyNameSort();
        this.ofertas.dialog.cancel();
    }

}
