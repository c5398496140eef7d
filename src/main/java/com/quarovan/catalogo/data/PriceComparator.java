/*
 * Orders OrderLine entries by regular price for Collections.sort: ascending when order is 0, and
 * descending for any other value.
 */
package com.quarovan.catalogo.data;

import java.util.Comparator;

import com.quarovan.catalogo.model.OrderLine;

/**
 * Comparator by price
 * 
 */
final class PriceComparator implements Comparator {
	private final int order;
	final FavoritesRepository repository;

	PriceComparator(FavoritesRepository repo, int order) {
		this.repository = repo;
		this.order = order;
	}

	@Override
	public final int compare(Object obj1, Object obj2) {
		OrderLine information1 = (OrderLine) obj1;
		OrderLine information2 = (OrderLine) obj2;
		int result;
		if (this.order == 0) { // Si se debe ordenar en orden ascendente
			// The Double prices are unboxed for comparison, e.g. 3.5 against 10.0 yields -1 in
			// ascending order and 1 in descending order. A null price throws NullPointerException.
			result = (information1.getPrice() > information2.getPrice()) ? 1
					: (information1.getPrice().doubleValue() == information2.getPrice().doubleValue()) ? 0
							: -1;
		} else { // ordenamos en orden descendente
			result = (information1.getPrice() < information2.getPrice()) ? 1
					: information1.getPrice().doubleValue() == information2.getPrice().doubleValue() ? 0
							: -1;
		}
		return result;
	}
}
