/*
 * Single callback that receives the OrderHeader of the selected order.
 */
package com.quarovan.catalogo.fragments;

import com.quarovan.catalogo.model.OrderHeader;

public interface OnPedidoSelectedListener {
  void onPedidoSelected(final OrderHeader pedido);
}
