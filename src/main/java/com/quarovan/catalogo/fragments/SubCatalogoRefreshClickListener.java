/*
 * Retry handler that cancels the fragment's dialog, then starts a new LoadSubCatalogoTask and
 * stores it as the fragment's task.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;

final class SubCatalogoRefreshClickListener implements View.OnClickListener {

    final FragmentSubCatalogo f;

    SubCatalogoRefreshClickListener(FragmentSubCatalogo f2) {
        f = f2;
    }

    @Override
    public final void onClick(View v) {
        f.dialog.cancel();
        f.task = new LoadSubCatalogoTask(f);
        f.task.execute(new Void[0]);
    }
}
