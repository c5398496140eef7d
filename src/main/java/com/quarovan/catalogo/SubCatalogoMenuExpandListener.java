/*
 * Hides menu item m while the action view of the item being listened to is expanded, and shows m
 * again once it collapses.
 */
package com.quarovan.catalogo;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

final class SubCatalogoMenuExpandListener implements MenuItemCompat.OnActionExpandListener {

	final SubCatalogo s;
	private final MenuItem m;

	SubCatalogoMenuExpandListener(SubCatalogo subCatalogo,
			MenuItem menuItem) {
		this.s = subCatalogo;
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
