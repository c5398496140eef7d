package com.quarovan.catalogo;

import android.view.View;

final class OfertasSecondActionListener implements View.OnClickListener {

    final Ofertas ofertas;

    OfertasSecondActionListener(final Ofertas ofertas) {
        this.ofertas = ofertas;
    }

    @Override
    public final void onClick(final View view) {
        this.ofertas.applyNameSort();
        this.ofertas.dialog.cancel();
    }

}
