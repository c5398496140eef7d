/*
 * Handles the continue-shopping button of the cart dialog. It closes the dialog, opens
 * MainActivity with extra set to 1 and then finishes the cart screen.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.view.View;

final class CestaContinueShoppingListener implements View.OnClickListener {

	final Cesta c;

	CestaContinueShoppingListener(Cesta cesta) {
		this.c = cesta;
	}

	@Override
	public final void onClick(View v) {
		// Ir al principio
        c.dialog.cancel();
        Intent intent = new Intent();
        intent.setClass(c.getApplicationContext(), MainActivity.class);
        intent.putExtra("extra", 1);
        // CLEAR_TOP removes any activities above an existing MainActivity, so Back does not return
        // to the cart.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    c.startActivity(intent);
	    c.finish();
	}

}
