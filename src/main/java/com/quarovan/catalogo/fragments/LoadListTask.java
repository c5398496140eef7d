/*
 * Loads a client's orders for FragmentListaPedidos2 off the UI thread while a spinner dialog is
 * shown. doInBackground checks the network and, when connected, fills the fragment's pedidosStore
 * from OrderList.create using savedClientId. onPostExecute dismisses the spinner. It then binds a
 * PedidosAdapter and a PedidoItemClickListener to the list and refreshes the empty text, or it
 * shows the connect dialog when offline.
 */
package com.quarovan.catalogo.fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.data.OrderList;

final class LoadListTask extends AsyncTask {
	
	final FragmentListaPedidos2 fragment;
	
	private LoadListTask(FragmentListaPedidos2 fragment){
		this.fragment = fragment;
	}
	
	/**
	 * The byte argument is ignored; this only delegates to the private constructor.
	 */
	LoadListTask(FragmentListaPedidos2 fragment, byte unused){
		this(fragment);
	}
	
	private Dialog dialog;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = new Dialog(this.fragment.getActivity(), R.style.StyledDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_spinner);
		dialog.setCancelable(true);
		dialog.show();

		

	}

	protected Object doInBackground(Object... args) {
		Boolean b;
		// check for internet connection
		if (this.fragment.checkConnection()) {
			
				
				this.fragment.getActivity();
				// Written on the worker thread; the adapter set in onPostExecute reads it
				// afterwards on the UI thread.
				this.fragment.pedidosStore = OrderList.create(Integer.valueOf(this.fragment.savedClientId));
				// The result is true whenever a connection was found.
				b = true;
		}
		
		else {
			b = false;
		}
		
		return b;

	}

	protected void onPostExecute(Object result) {

		super.onPostExecute((Boolean) result);
		dialog.dismiss();

		// false comes only from the branch with no connection.
		if ((Boolean) result == true) {

			// Get widget listview
			this.fragment.emptyView = (TextView) this.fragment.getView().findViewById(R.id.list_empty);
			this.fragment.listView = (ListView) this.fragment.getView().findViewById(R.id.list);

			this.fragment.getParentFragment();

			this.fragment.listView.setAdapter(new PedidosAdapter(this.fragment));
			// The listener keeps this task so that a click can reach the fragment's listener and
			// pedidosStore.
			this.fragment.listView
					.setOnItemClickListener(new PedidoItemClickListener(this));
			this.fragment.updateEmptyText();

		}

		// No internet connection, display the connect dialog
		else {
			
			FragmentListaPedidos2.showConnectDialog(this.fragment);

		}

	} // end Post Execute

}
