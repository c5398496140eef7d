/*
 * Hides menu item m while the search action view is expanded and shows it again on collapse.
 */
package com.quarovan.catalogo;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

final class SearchMenuExpandListener implements MenuItemCompat.OnActionExpandListener {

	final SearchActivity activity;
	private final MenuItem m;

	SearchMenuExpandListener(SearchActivity searchActivity, MenuItem menuItem) {
		this.activity = searchActivity;
		this.m = menuItem;
	}

	@Override
	public final boolean onMenuItemActionCollapse(MenuItem item) {
	    this.m.setVisible(true);
	    // Returning true lets the collapse go ahead. The expand callback does the same.
	    return true;
	}

	@Override
	public final boolean onMenuItemActionExpand(MenuItem item) {
	    this.m.setVisible(false);
	    return true;
	}

}
