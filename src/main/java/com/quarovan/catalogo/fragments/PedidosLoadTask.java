/*
 * Loads an order list off the UI thread for a FragmentListaPedidos and then wires the result into
 * that fragment's list view. onPreExecute shows a spinner dialog, doInBackground checks
 * connectivity and stores the result of OrderList.create in the fragment's pedidosStore, and
 * onPostExecute dismisses the spinner and either binds the adapter and click listener or shows the
 * fragment's connect dialog. The fragment's fields are the shared state: pedidosStore is written
 * on the worker thread and read on the UI thread once the work finishes.
 */
package com.quarovan.catalogo.fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.data.OrderList;

final class PedidosLoadTask extends AsyncTask {
	/**
	 * Created in onPreExecute, which runs before doInBackground, so onPostExecute always has a
	 * dialog to dismiss.
	 */
	private Dialog loadingDialog;
	final FragmentListaPedidos fragment;

	private PedidosLoadTask(FragmentListaPedidos fragmentlistapedidos) {
		super();
		fragment = fragmentlistapedidos;
	}

	/**
	 * The marker argument is ignored; this only forwards to the private constructor.
	 */
	PedidosLoadTask(FragmentListaPedidos fragmentlistapedidos, byte marker) {
		this(fragmentlistapedidos);
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		Boolean success;
		// When the check fails, the store is left untouched and false sends onPostExecute to the
		// connect-dialog branch.
		if (fragment.checkConnection()) {
			fragment.getActivity();
			fragment.pedidosStore = OrderList.create(Integer.valueOf(fragment.clientId));
			success = Boolean.valueOf(true);
		} else {
			success = Boolean.valueOf(false);
		}
		return success;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		super.onPostExecute(success);
		loadingDialog.dismiss();
		if (success.booleanValue()) {
			fragment.emptyView = (TextView) fragment.getView().findViewById(
					R.id.list_empty);
			fragment.listView = (ListView) fragment.getView().findViewById(
					R.id.list);
			fragment.getParentFragment();
			fragment.listView.setAdapter(new ListaPedidosAdapter(fragment));
			// The listener reads the tapped order from fragment.pedidosStore through this task, so
			// the store must match the adapter's rows.
			fragment.listView.setOnItemClickListener(new ListaPedidosItemClickListener(this));
			fragment.updateEmptyView();
			return;
		} else {
			FragmentListaPedidos.showConnectDialog(fragment);
			return;
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		loadingDialog = new Dialog(fragment.getActivity(), R.style.StyledDialog);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setContentView(R.layout.custom_spinner);
		// The user can close the spinner with back while the task keeps running; the later
		// dismiss() is then harmless.
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}

}
