/*
 * Reads the nickname and password fields into the activity. It starts a LoginTask when both are
 * filled and shows the login error otherwise.
 */
package com.quarovan.catalogo;

import android.view.View;

final class MainActivityLoginListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityLoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.nickname = activity.nicknameField.getText().toString();
        activity.password = activity.passwordField.getText().toString();
        // They have filled the fields?
        if (MainActivity.bothNotEmpty(activity.nickname, activity.password)) {
            // Send login retrieval task to background thread
            activity.loginTask = new LoginTask(activity);
            // A new task is created on each click, because an AsyncTask instance can execute only
            // once; it is kept in loginTask.
            activity.loginTask.execute(new Void[0]);
        }
        else activity.showLoginError();
    }
}
