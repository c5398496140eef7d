/*
 * Forwards a tap on a row of the orders list to the fragment's listener, passing the OrderHeader
 * at the tapped position in fragment.pedidosStore; with no listener set, the tap is ignored.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.quarovan.catalogo.model.OrderHeader;

final class ListaPedidosItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final PedidosLoadTask task;

	ListaPedidosItemClickListener(PedidosLoadTask task) {
		this.task = task;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		if (task.fragment.listener != null) {
			task.fragment.listener
					.onPedidoSelected((OrderHeader) task.fragment.pedidosStore
							.getItems().get(i));
		}
	}
}
