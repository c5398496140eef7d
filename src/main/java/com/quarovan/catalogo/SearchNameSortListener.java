/*
 * Name-ordering button in the search screen: applies the name sort, then cancels the activity's
 * dialog field.
 */
package com.quarovan.catalogo;

import android.view.View;

final class SearchNameSortListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchNameSortListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	@Override
	public final void onClick(View v) {
	    this.activity.applyNameSort();
        this.activity.dialog.cancel();
	}

}
