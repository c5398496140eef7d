/*
 * Retry handler that cancels the fragment's dialog, then starts a new TiendasLoadTask and stores
 * it as the fragment's task.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;

final class TiendasRefreshClickListener implements View.OnClickListener {

    final FragmentTiendas f;

    TiendasRefreshClickListener(FragmentTiendas f2) {
        f = f2;
    }

    @Override
    public final void onClick(View v) {
        f.dialog.cancel();
        f.task = new TiendasLoadTask(f, (byte) 0);
        f.task.execute(new Void[0]);
    }
}
