/*
 * Reads the nickname and email from the request form. When both are non-empty it starts a
 * SolicitudCorreoTask; otherwise it shows the registration error.
 */
package com.quarovan.catalogo;

import android.view.View;

final class MainActivityRequestOkListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityRequestOkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // This writes to the activity's nickname field, the same one the login listener fills.
        activity.nickname = activity.nicknameField.getText().toString();
        activity.email = activity.emailField.getText().toString();
        // They have filled the fields?
        if (MainActivity.bothNotEmpty(activity.nickname, activity.email)) {
            // Send email task to background thread
            activity.requestTask = new SolicitudCorreoTask(activity);
            activity.requestTask.execute(new Void[0]);
        }
        else activity.showRegistError();
    }
}
