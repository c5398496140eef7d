/*
 * Holds one grid row's views, so SearchResultsAdapter can rebind a recycled row without looking
 * its views up again.
 */
package com.quarovan.catalogo;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder {
  TextView position;
  TextView name;
  TextView price;
  ImageView image;
  ImageView offerImage;

  final SearchResultsAdapter adapter;
  
  private ProductViewHolder(SearchResultsAdapter adapter) {
	  this.adapter = adapter;
  }

  ProductViewHolder(SearchResultsAdapter adapter, byte marker) {
	  this(adapter);
  }

}
