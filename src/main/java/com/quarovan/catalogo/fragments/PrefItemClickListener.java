/*
 * Passes the position of the tapped row to the fragment's OnPrefSelectedListener, if one is set;
 * the adapter's getItem returns null, so the position is all it forwards.
 */
package com.quarovan.catalogo.fragments;

import android.view.View;
import android.widget.AdapterView;

final class PrefItemClickListener implements AdapterView.OnItemClickListener {

  final PrefFragment prefFragment;

  PrefItemClickListener(final PrefFragment prefFragment) {
    super();
    this.prefFragment = prefFragment;
  }

  public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
    if(this.prefFragment.listener != null) {
      this.prefFragment.listener.onPrefSelected(position);
    }
  }
}
