/*
 * Closes the dialog, empties the image cache and finishes the activity, in that order.
 */
package com.quarovan.catalogo;

import android.view.View;

import com.quarovan.catalogo.imagecache.ImageLoader;

final class MainActivityExitListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.cancel();
        // clear the image cache
        activity.imageLoader = new ImageLoader(activity.getBaseContext());
        activity.imageLoader.clear();
        activity.finish();
    }
}
