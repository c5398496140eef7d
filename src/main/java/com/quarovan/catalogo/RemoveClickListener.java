package com.quarovan.catalogo;

import android.view.View;

final class RemoveClickListener implements View.OnClickListener {

	final CestaAdapter cartAdapter;

	RemoveClickListener(CestaAdapter cartAdapter) {
		this.cartAdapter = cartAdapter;
	}

	@Override
	public final void onClick(View v) {
		int position = cartAdapter.cart.listView.getPositionForView((View) v
				.getParent());
		cartAdapter.cart.deleteItem(position);
	}
}
