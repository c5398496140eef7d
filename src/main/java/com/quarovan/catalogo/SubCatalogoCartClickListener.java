/*
 * Opens the Cesta cart screen from SubCatalogo on click. SubCatalogo is not finished, so Back
 * returns to it.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;

final class SubCatalogoCartClickListener implements View.OnClickListener {

	final SubCatalogo s;

	SubCatalogoCartClickListener(SubCatalogo subCatalogo) {
		this.s = subCatalogo;
	}

	@Override
	public final void onClick(View view) {
      // Mostrar cesta
      Intent intent = new Intent();
      intent.setClass(s.getApplicationContext(), Cesta.class);
      s.startActivity(intent);
	}

}
