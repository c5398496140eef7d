/*
 * Forwards a tapped order row to the fragment's order-selection listener, passing the OrderHeader
 * at that position; taps are ignored when no listener is set.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.quarovan.catalogo.model.OrderHeader;

final class PedidoItemClickListener implements AdapterView.OnItemClickListener {

	final LoadListTask task;
	
	PedidoItemClickListener(LoadListTask task){
		this.task = task;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (task.fragment.listener != null) {
			task.fragment.listener.onOrderSelected((OrderHeader)task.fragment.pedidosStore.getItems().get(position));
		}

	}
}
