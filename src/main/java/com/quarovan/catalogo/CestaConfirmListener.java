package com.quarovan.catalogo;

import android.view.View;

final class CestaConfirmListener implements View.OnClickListener {

	final Cesta c;

	CestaConfirmListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View view) {
        // Comprobar campos editados
        c.firstInputText = c.firstInput.getText().toString();
        c.secondInputText = c.secondInput.getText().toString();

        if(Cesta.validateFields(c.firstInputText, c.secondInputText))
        {
            // Campos correctos: cerrar ventana y lanzar la tarea
            c.dialog.cancel();
            c.saveTask = new CestaSaveTask(c, (byte) 0);
            c.saveTask.execute(new Void[0]);
        }
        else {
            c.showValidationError();
        }
	}

}
