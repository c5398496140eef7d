package com.quarovan.catalogo;

import android.view.View;

final class EditClickListener implements View.OnClickListener {

	final CestaAdapter cartAdapter;

	EditClickListener(CestaAdapter cartAdapter) {
		this.cartAdapter = cartAdapter;
	}

	@Override
	public final void onClick(View v) {
		int position = cartAdapter.cart.listView.getPositionForView((View) v
				.getParent());
		cartAdapter.cart.editItem(position);
	}

}
