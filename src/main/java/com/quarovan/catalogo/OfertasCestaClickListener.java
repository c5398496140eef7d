/*
 * Opens the Cesta screen when the basket button is pressed on the Ofertas screen.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;

final class OfertasCestaClickListener implements View.OnClickListener {

    final Ofertas ofertas;

    OfertasCestaClickListener(final Ofertas ofertas) {
        this.ofertas = ofertas;
    }

    @Override
    public final void onClick(final View view) {
        final Intent cesta = new Intent();
        cesta.setClass(this.ofertas.getApplicationContext(), Cesta.class);
        this.ofertas.startActivity(cesta);
    }

}
