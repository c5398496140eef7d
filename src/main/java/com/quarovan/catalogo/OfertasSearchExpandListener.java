/*
 * Hides two given menu items while the Ofertas search view is expanded and restores them when it
 * collapses.
 */
package com.quarovan.catalogo;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

final class OfertasSearchExpandListener implements MenuItemCompat.OnActionExpandListener {

    private final MenuItem firstMenuItem;
    private final MenuItem secondMenuItem;

    final Ofertas ofertas;

    OfertasSearchExpandListener(final Ofertas ofertas, final MenuItem firstMenuItem, final MenuItem secondMenuItem) {
        this.ofertas = ofertas;
        this.firstMenuItem = firstMenuItem;
        this.secondMenuItem = secondMenuItem;
    }

    @Override
    public final boolean onMenuItemActionCollapse(final MenuItem menuItem) {
        this.firstMenuItem.setVisible(true);
        this.secondMenuItem.setVisible(true);
        // Returning true allows the collapse; false would keep the search view expanded.
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(final MenuItem menuItem) {
        this.firstMenuItem.setVisible(false);
        // Returning true allows the expansion to proceed with both items hidden.
        this.secondMenuItem.setVisible(false);
        return true;
    }

}
