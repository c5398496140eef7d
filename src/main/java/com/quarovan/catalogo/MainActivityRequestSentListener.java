/*
 * Only cancels the activity's shared dialog field; it reads no form fields and starts no task.
 */
package com.quarovan.catalogo;

import android.view.View;

final class MainActivityRequestSentListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityRequestSentListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.cancel();
    }
}
