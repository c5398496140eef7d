/*
 * PrefItemClickListener calls onPrefSelected with the position of the tapped row.
 */
package com.quarovan.catalogo.fragments;

public interface OnPrefSelectedListener {

  void onPrefSelected(final int position);
}
