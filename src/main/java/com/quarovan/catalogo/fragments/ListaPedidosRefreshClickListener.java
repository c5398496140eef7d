/*
 * Retry button for the order list: cancels the fragment's dialog and runs a new PedidosLoadTask,
 * which is stored in task.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;

final class ListaPedidosRefreshClickListener implements android.view.View.OnClickListener {

  final FragmentListaPedidos fragment;

  ListaPedidosRefreshClickListener(final FragmentListaPedidos fragment) {
    super();
    this.fragment = fragment;
  }

  public final void onClick(final View view) {
    this.fragment.dialog.cancel();
    this.fragment.task = new PedidosLoadTask(this.fragment, ((byte)0));
    this.fragment.task.execute(new Void[0]);
  }
}
