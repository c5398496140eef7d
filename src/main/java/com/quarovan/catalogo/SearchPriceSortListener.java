/*
 * Price-ordering button in the search screen: runs the activity's price sort first, then cancels
 * the dialog in its dialog field.
 */
package com.quarovan.catalogo;

import android.view.View;

final class SearchPriceSortListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchPriceSortListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	@Override
	public final void onClick(View view) {
        this.activity.applyPriceSort();
        this.activity.dialog.cancel();
	}

}
