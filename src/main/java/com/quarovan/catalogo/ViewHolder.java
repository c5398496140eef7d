/*
 * Holds the widgets of one cart row, looked up once when the row is inflated and kept in its tag
 * for reuse.
 */
package com.quarovan.catalogo;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final CestaAdapter cartAdapter;
	TextView name;
	TextView price;
	TextView quantity;
	ImageView productImage;
	ImageView offerBadge;
	Button removeButton;
	Button editButton;

	ViewHolder(CestaAdapter cartAdapter) {
		this.cartAdapter = cartAdapter;
	}
}
