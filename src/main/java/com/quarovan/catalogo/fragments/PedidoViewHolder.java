/*
 * Holds an order row's reference and status text views in the row's tag, so recycled rows skip
 * lookups.
 */
package com.quarovan.catalogo.fragments;

import android.widget.TextView;

final class PedidoViewHolder {

  TextView idPedido;
  final ListaPedidosAdapter adapter;
  TextView  estado;

  private PedidoViewHolder(final ListaPedidosAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  PedidoViewHolder(final ListaPedidosAdapter adapter, final byte ignored) {
    this(adapter);
  }
}
