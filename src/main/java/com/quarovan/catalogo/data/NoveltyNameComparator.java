/*
 * Orders Product items by name for NoveltyList.sortByName: ascending when order is 0 and
 * descending otherwise.
 */
package com.quarovan.catalogo.data;

import java.util.Comparator;

import com.quarovan.catalogo.model.Product;

final class NoveltyNameComparator implements Comparator {
	private final int order;
    final NoveltyList list;

	NoveltyNameComparator(NoveltyList noveltylist, int order) {
		list = noveltylist;
		this.order = order;
	}

	@Override
	public final int compare(Object item1, Object item2) {
		// Starts at -1 and changes only for the other two outcomes. With order 0, "Apple" against
		// "Banana" gives -1; with order 1 it gives 1. Equal names give 0 either way.
		int result = -1;
		Product first = (Product) item1;  
		Product second = (Product) item2;
		
		if(order == 0) {
			if(first.getName().compareTo(second.getName()) > 0)
				result = 1;
			else if(first.getName().equals(second.getName()))
				result = 0;
		} else
			if(first.getName().compareTo(second.getName()) < 0)
				result = 1;
			else if(first.getName().equals(second.getName()))
				result = 0;
		
		return result;
	}
}
