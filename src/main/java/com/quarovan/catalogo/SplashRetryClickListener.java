/*
 * Retry button of the splash connection dialog. It closes the dialog and runs a new SplashLoadTask
 * kept in s.loadTask, since a task instance runs only once.
 */
package com.quarovan.catalogo;

import android.view.View;

final class SplashRetryClickListener implements View.OnClickListener {

	final Splash s;

	SplashRetryClickListener(Splash splash) {
		this.s = splash;
	}

	@Override
	public final void onClick(View view) {
        // Intentar conexión
        this.s.dialog.cancel();
        this.s.loadTask = new SplashLoadTask(s, (byte) 0);
        this.s.loadTask.execute(new Void[0]);
	}
}
