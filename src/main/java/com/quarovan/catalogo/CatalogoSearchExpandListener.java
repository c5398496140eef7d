/*
 * Hides one menu item while a search action view is expanded and shows it again on collapse. Both
 * callbacks return true so the expand or collapse goes ahead, and they ignore the item they are
 * passed.
 */
package com.quarovan.catalogo;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

final class CatalogoSearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    private final MenuItem item;
    final Catalogo catalogo;
    
    CatalogoSearchExpandListener(Catalogo catalogo, MenuItem item) {
        this.catalogo = catalogo;
        this.item = item;
    }
    
    @Override
    public final boolean onMenuItemActionCollapse(MenuItem arg0) {
        item.setVisible(true);
        return true;
    }
    
    @Override
    public final boolean onMenuItemActionExpand(MenuItem arg0) {
        item.setVisible(false);
        return true;
    }
}
