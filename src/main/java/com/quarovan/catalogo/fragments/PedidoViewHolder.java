package com.quarovan.catalogo.fragments;

import android.widget.TextView;

/**
 * Caches the id and status views of an order row.
 */
final class PedidoViewHolder {

  TextView idPedido;
  final PedidosAdapter2 adapter;
  TextView  estado;

  private PedidoViewHolder(final PedidosAdapter2 adapter) {
    super();
    this.adapter = adapter;
  }

  PedidoViewHolder(final PedidosAdapter2 adapter, final byte ignored) {
    this(adapter);
  }
}
