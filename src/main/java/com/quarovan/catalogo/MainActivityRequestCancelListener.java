/*
 * Cancels the activity's shared dialog field without sending anything; the entered nickname and
 * email are not read.
 */
package com.quarovan.catalogo;

import android.view.View;

final class MainActivityRequestCancelListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityRequestCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.cancel();
    }
}
