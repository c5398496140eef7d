/*
 * Opens the delete dialog for the clicked cart row, finding its position from the button's parent
 * view in the Cesta grid.
 */
package com.quarovan.catalogo;

import android.view.View;

final class RemoveClickListener implements View.OnClickListener {

	final CestaAdapter cartAdapter;

	RemoveClickListener(CestaAdapter cartAdapter) {
		this.cartAdapter = cartAdapter;
	}

	@Override
	public final void onClick(View v) {
		int position = cartAdapter.cesta.gridview.getPositionForView((View) v
				.getParent());
		Cesta.showDeleteItemDialog(cartAdapter.cesta, position);
	}
}
