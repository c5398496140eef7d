package com.quarovan.catalogo;

import android.view.View;

final class SearchCloseClickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchCloseClickListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	@Override
	public final void onClick(View v) {
	    this.activity.applyNameSort();
        this.activity.dialog.cancel();
	}

}
