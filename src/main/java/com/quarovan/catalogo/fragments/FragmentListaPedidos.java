/*
 * Hosts the order list for one client. The host activity becomes the order-selection listener if
 * it implements that interface. loadPedidos records the client id, finds the empty-state label and
 * starts a PedidosLoadTask bound to this fragment, whose package-visible fields are open to that
 * task and to the retry listener. updateEmptyView reflects whether pedidosStore holds any orders,
 * and showConnectDialog offers a retry when there is no network. onActivityCreated creates the
 * typeface that the connect dialog uses, and onDestroy cancels any held task.
 */
package com.quarovan.catalogo.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.data.OrderList;
import com.quarovan.catalogo.help.ConnectionChecker;

public class FragmentListaPedidos extends Fragment {
	/**
	 * Stays null if the host activity does not implement OnPedidoSelectedListener.
	 */
	OnPedidoSelectedListener listener;
	
	ListView listView;
	TextView emptyView;
	Dialog dialog;
	ConnectionChecker connectionChecker;
	AsyncTask task;
	int clientId;
	OrderList pedidosStore;
	Typeface typeface;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		Log.d(getClass().getName(), "[onAttach]");

		if (activity instanceof OnPedidoSelectedListener) {
			listener = (OnPedidoSelectedListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onCreateView]");

		View view = inflater.inflate(R.layout.fragment_preferences, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onActivityCreate]");

		super.onActivityCreated(savedInstanceState);
		typeface = Typeface.createFromAsset(getResources().getAssets(),
				"SeymourOne-Regular.ttf");

	}

	

	@Override
	public void onDestroy() {
		Log.d(getClass().getName(), "[onDestroy]");

		super.onDestroy();

		// cancel(true) interrupts a running load, and AsyncTask then skips onPostExecute for it.
		if (task != null) {
			task.cancel(true);
		}
	}
	/**
	 * Builds a new ConnectionChecker on each call from getActivity(), which is null once the
	 * fragment is detached.
	 */
	public final boolean checkConnection() {

	    connectionChecker = new ConnectionChecker(getActivity());
	    return connectionChecker.isConnected();
	  }


	 /**
	     * Utility method to update empty view.
	     */
	    public final void updateEmptyView() {
	        // Precondition: pedidosStore and emptyView must be set. A count of 0 shows the
	        // empty-list message, and any other count clears it.
	        if (pedidosStore.getCount() != 0) {
	            emptyView.setText("");
	        } else {
	        	emptyView.setText(getResources().getString(R.string.pedidos_vacia));
	            

	        }
	    }
	    
	    /**
	     * Loads the orders using an AsyncTask.
	     */
	public final void loadPedidos(Integer id) {
		// getView() is used here, so this must run after onCreateView has returned a view.
		this.clientId = id;
        emptyView = (TextView) getView().findViewById(R.id.list_empty);
        task = new PedidosLoadTask(this, (byte) 0);
        task.execute(new Void[0]);
	}

	/**
	 * Display dialog to connect to network
	 */
	static Dialog showConnectDialog(FragmentListaPedidos fragment) {
		// Each call makes a new dialog and replaces any earlier one held in the field; typeface is
		// still null if onActivityCreated has not yet run.
		fragment.dialog = new Dialog(fragment.getActivity());
		fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		fragment.dialog.setContentView(R.layout.custom_connect_dialog);
		TextView textView = (TextView) fragment.dialog.findViewById(R.id.text);
		textView.setTypeface(fragment.typeface);
		textView.setText(R.string.dialog_connect);
		((Button) fragment.dialog.findViewById(R.id.Button_connect))
				.setOnClickListener(new ListaPedidosRefreshClickListener(fragment));
		// A transparent window background leaves only the custom layout's own background visible.
		fragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		fragment.dialog.show();
		return fragment.dialog;
	}
}
