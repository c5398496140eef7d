/*
 * Retry button of the connection dialog. It closes the dialog and starts a new SearchTask, stored
 * as activity.loadTask.
 */
package com.quarovan.catalogo;

import android.view.View;

final class SearchRetryClickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchRetryClickListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	@Override
	public final void onClick(View view) {
	    // Intentar conexión
        this.activity.dialog.cancel();
        // A new task is needed because an AsyncTask instance can run only once.
        this.activity.loadTask = new SearchTask(this.activity, (byte) 0);
        this.activity.loadTask.execute(new Void[0]);
	}

}
