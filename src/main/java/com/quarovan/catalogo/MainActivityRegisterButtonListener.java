package com.quarovan.catalogo;

import android.view.View;

/**
 * Closes the current dialog and shows the account request dialog.
 */
final class MainActivityRegisterButtonListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityRegisterButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The current dialog is cancelled first, so only the request dialog stays on screen.
        activity.dialog.cancel();
        MainActivity.showRegisterRequestDialog(activity);
    }
}
