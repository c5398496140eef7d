/*
 * Opens the Cesta cart activity from the Catalogo screen when the bound view is clicked, using an
 * explicit intent built on the application context.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;

final class OpenCestaClickListener implements View.OnClickListener
{
    OpenCestaClickListener(Catalogo c)
    {
        catalogo = c;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(catalogo.getApplicationContext(), Cesta.class);
        catalogo.startActivity(intent);
    }

    final Catalogo catalogo;
}
