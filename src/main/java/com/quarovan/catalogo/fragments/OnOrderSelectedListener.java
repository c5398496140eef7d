/*
 * Callback the hosting activity implements to be told which order header was picked.
 */
package com.quarovan.catalogo.fragments;

import com.quarovan.catalogo.model.OrderHeader;

public abstract interface OnOrderSelectedListener {
	public abstract void onOrderSelected(OrderHeader orderHeader);
}
