package com.quarovan.catalogo;

import android.view.View;

/**
 * Closes the current dialog and shows the login dialog again.
 */
final class MainActivityRetryListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The current dialog is cancelled first, so only the login dialog stays on screen.
        activity.dialog.cancel();
        activity.showLoginDialog();
    }
}
