/*
 * Orders Product items by price for SearchList.sortByPrice: ascending when order is 0 and
 * descending otherwise.
 */
package com.quarovan.catalogo.data;

import java.util.Comparator;

import com.quarovan.catalogo.model.Product;

final class SearchPriceComparator implements Comparator {
	private final int order;
    final SearchList list;
    
	SearchPriceComparator(SearchList searchlist, int order) {
		list = searchlist;
		this.order = order;
	}

	@Override
	public final int compare(Object item1, Object item2) {
		// Defaults to -1, so 5.0 against 7.5 gives -1 with order 0 and 1 otherwise. Equality is
		// checked on doubleValue because == on two Double objects compares references.
		int result = -1;
		Product first = (Product) item1;
		Product second = (Product) item2;
		
		if (order == 0) {
			if(first.getPrice() > second.getPrice())
				result = 1;
			else if(first.getPrice().doubleValue() == second.getPrice().doubleValue())
				result = 0;
		} else
			if(first.getPrice() < second.getPrice())
				result = 1;
			else if(first.getPrice().doubleValue() == second.getPrice().doubleValue())
				result = 0;
		
		return result;
	}
}
