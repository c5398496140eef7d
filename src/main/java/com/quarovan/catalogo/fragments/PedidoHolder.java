/*
 * Caches the two text views of an order row; stored as the row's tag so recycled rows skip
 * findViewById.
 */
package com.quarovan.catalogo.fragments;

import android.widget.TextView;

final class PedidoHolder {
	
	final PedidosAdapter adapter;
	
	private PedidoHolder(PedidosAdapter adapter){
		this.adapter = adapter;
	}
	
	PedidoHolder(PedidosAdapter adapter, byte unused){
		this(adapter);
	}
	
    TextView idView, stateView;
    
}
