/*
 * Price-ordering button for Novedades: asks the screen to apply its price sort, and only
 * afterwards cancels the shared orderDialog.
 */
package com.quarovan.catalogo;

import android.view.View;

final class NovedadesPriceSortListener implements View.OnClickListener {

    final Novedades novedades;

    NovedadesPriceSortListener(final Novedades novedades) {
        this.novedades = novedades;
    }

    @Override
    public final void onClick(final View view) {
        this.novedades.applyPriceSort();
        this.novedades.orderDialog.cancel();
    }

}
