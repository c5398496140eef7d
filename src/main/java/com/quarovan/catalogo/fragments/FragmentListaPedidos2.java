/*
 * Fragment that shows a titled orders list for the client stored in the local database. On
 * activity creation it sets a title font from assets, reads the client id from the "clientes"
 * table and starts a LoadListTask, keeping it in loadTask so onDestroy can cancel it.
 * showConnectDialog offers a retry button that replaces loadTask with a fresh task, so onDestroy
 * always cancels the latest one. The attaching activity becomes the OnOrderSelectedListener callback if
 * it implements that interface.
 */
package com.quarovan.catalogo.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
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
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;

public final class FragmentListaPedidos2 extends Fragment {
	Dialog connectDialog;
	ConnectionChecker connectionChecker;
	TextView emptyView;
	AsyncTask loadTask;
	ListView listView;
	OrderList pedidosStore;
	int savedClientId;
	Typeface typeface;
	TextView titleView;
	/**
	 * Stays null when the hosting activity does not implement OnOrderSelectedListener.
	 */
	OnOrderSelectedListener listener;
	Integer clientId;

	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d(getClass().getName(), "[onAttach]");
		if (activity instanceof OnOrderSelectedListener)
			listener = (OnOrderSelectedListener) activity;
	}

	public final View onCreateView(LayoutInflater inflater,
			ViewGroup viewGroup, Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onCreateView]");
		return inflater.inflate(R.layout.fragment_preferences, viewGroup, false);
	}

	@Override
	public final void onActivityCreated(Bundle bundle) {
		Log.d(getClass().getName(), "[onActivityCreate]");
		super.onActivityCreated(bundle);

		// getView() is non-null here because onActivityCreated runs after onCreateView has
		// inflated the layout holding tit_activity.
		titleView = ((TextView) getView().findViewById(R.id.tit_activity));
		typeface = Typeface.createFromAsset(getResources()
				.getAssets(), "SeymourOne-Regular.ttf");
		titleView.setTypeface(typeface);
		titleView.setText(getResources().getString(R.string.lista_pedidos));

		// The database is opened and closed around this single query, so it is not held open while
		// the list loads.
		DatabaseManager manager = new DatabaseManager(getActivity());
		manager.open();
		Cursor cursor = manager.query("clientes", new String[0]);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// Every row overwrites clientId, so with rows 7, 12 and 3 the id kept is 3, taken
				// from column 0 of the last row.
				do {
					clientId = Integer.valueOf(cursor.getInt(0));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		manager.close();
		// With no row read there is no client, and no orders are listed.
		savedClientId = clientId == null ? 0 : clientId.intValue();

		emptyView = (TextView) getView().findViewById(R.id.list_empty);

		// An AsyncTask runs only once, so each load, here and on retry, builds a new instance.
		loadTask = new LoadListTask(this, (byte) 0);
		loadTask.execute(new Void[0]);
	}

	public final void onDestroy() {
		Log.d(getClass().getName(), "[onDestroy]");
		super.onDestroy();
		// Null when onActivityCreated never ran; cancel(true) may interrupt the worker thread.
		if (loadTask != null)
			loadTask.cancel(true);
	}

	/**
	 * Returns ConnectionChecker.isConnected() for the current activity, building a new checker on
	 * every call.
	 */
	public final boolean checkConnection() {
		connectionChecker = new ConnectionChecker(getActivity());
		return connectionChecker.isConnected();
	}

	/**
	 * Needs pedidosStore and emptyView assigned first; an empty store shows the pedidos_vacia
	 * text, and any other count clears it.
	 */
	public final void updateEmptyText() {
		if (pedidosStore.getCount() == 0) {
			emptyView.setText(getResources().getString(R.string.pedidos_vacia));
		}else
			emptyView.setText("");
	}

	// Shows the "no connection" dialog whose button retries loading the list
	static Dialog showConnectDialog(FragmentListaPedidos2 fragment) {
		// Kept in the fragment's field so RetryClickListener can cancel this exact dialog before
		// starting a new load.
		fragment.connectDialog = new Dialog(fragment.getActivity());
		fragment.connectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		fragment.connectDialog.setContentView(R.layout.custom_connect_dialog);
		TextView text = (TextView) fragment.connectDialog.findViewById(R.id.text);
		text.setTypeface(fragment.typeface);
		text.setText(R.string.dialog_connect);
		((Button) fragment.connectDialog.findViewById(R.id.Button_connect))
				.setOnClickListener(new RetryClickListener(fragment));
		fragment.connectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		fragment.connectDialog.show();
		return fragment.connectDialog;
	}
}
