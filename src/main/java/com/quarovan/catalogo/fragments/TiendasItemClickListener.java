/*
 * Forwards a tapped store row to the fragment's listener through onStoreSelected, and does nothing
 * when the listener is null.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.quarovan.catalogo.model.Tienda;

final class TiendasItemClickListener implements AdapterView.OnItemClickListener {

  final TiendasLoadTask task;

  TiendasItemClickListener(final TiendasLoadTask task) {
    super();
    this.task = task;
  }

  public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
    if(this.task.fragment.listener != null) {
      // The Tienda comes from the list's adapter, the TiendasAdapter that TiendasLoadTask sets.
      Tienda tienda = (Tienda)this.task.fragment.listView.getAdapter().getItem(position);
      this.task.fragment.listener.onStoreSelected(tienda);
    }
  }
}
