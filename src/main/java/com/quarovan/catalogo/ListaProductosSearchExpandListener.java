/*
 * Hides two menu items while the search action view is expanded and shows both again on collapse.
 * Returning true lets each expand or collapse go ahead, and the item passed to each callback is
 * ignored.
 */
package com.quarovan.catalogo;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

final class ListaProductosSearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    private final MenuItem item;
    private final MenuItem item1;
    final ListaProductos productos;
    
    ListaProductosSearchExpandListener(ListaProductos productos, MenuItem item, MenuItem item1) {
        this.productos = productos;
        this.item = item;
        this.item1 = item1;
    }
    
    @Override
    public final boolean onMenuItemActionCollapse(MenuItem arg0) {
        item.setVisible(true);
        item1.setVisible(true);
        return true;
    }
    
    @Override
    public final boolean onMenuItemActionExpand(MenuItem arg0) {
        item.setVisible(false);
        item1.setVisible(false);
        return true;
    }
}
