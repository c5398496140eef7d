/*
 * Price-ordering button for Ofertas: runs applyPriceSort on the held screen, then cancels the
 * dialog stored in its dialog field.
 */
package com.quarovan.catalogo;

import android.view.View;

final class OfertasPriceSortListener implements View.OnClickListener {

    final Ofertas ofertas;

    OfertasPriceSortListener(final Ofertas ofertas) {
        this.ofertas = ofertas;
    }

    @Override
    public final void onClick(final View view) {
        this.ofertas.applyPriceSort();
        this.ofertas.dialog.cancel();
    }

}
