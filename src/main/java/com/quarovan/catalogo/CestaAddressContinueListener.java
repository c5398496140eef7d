/*
 * Copies the address and town boxes into Cesta. When both are non-empty it closes the dialog and
 * starts a new CestaSaveTask; otherwise Cesta shows its address error and the dialog stays open.
 */
package com.quarovan.catalogo;

import android.view.View;

final class CestaAddressContinueListener implements View.OnClickListener {

	final Cesta c;

	CestaAddressContinueListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
        // Comprobar campos editados
        c.address = c.addressBox.getText().toString();
        c.town = c.townBox.getText().toString();

        if(Cesta.areNonEmpty(c.address, c.town))
        {
            // Campos correctos: cerrar ventana y lanzar la tarea
            c.dialog.cancel();
            c.saveTask = new CestaSaveTask(c, (byte) 0);
            c.saveTask.execute(new Void[0]);
        }
        else {
            c.showAddressError();
        }
	}

}
