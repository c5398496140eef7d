/*
 * Retry button handler for the connect dialog: closes the dialog, then starts a fresh LoadListTask
 * and stores it as the fragment's current task.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;

final class RetryClickListener implements android.view.View.OnClickListener {

	final FragmentListaPedidos2 fragment;

	RetryClickListener(FragmentListaPedidos2 fragmentlistapedidos) {
		fragment = fragmentlistapedidos;
	}

	public final void onClick(View view) {
		fragment.connectDialog.cancel();
		// A new task is needed because an AsyncTask can execute only once.
		fragment.loadTask = new LoadListTask(fragment, (byte) 0);
		fragment.loadTask.execute(new Void[0]);
	}
}
