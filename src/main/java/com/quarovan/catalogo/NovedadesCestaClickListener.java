/*
 * Opens the Cesta screen when the basket button is pressed on the Novedades screen.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;

final class NovedadesCestaClickListener implements View.OnClickListener {

    final Novedades novedades;

    NovedadesCestaClickListener(final Novedades novedades) {
        this.novedades = novedades;
    }

    @Override
    public final void onClick(final View view) {
        final Intent cesta = new Intent();
        cesta.setClass(this.novedades.getApplicationContext(), Cesta.class);
        this.novedades.startActivity(cesta);
    }

}
