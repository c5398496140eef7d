/*
 * Checks NoveltyPriceComparator and OfferPriceComparator on products with only a price set, with
 * null as the first constructor argument. A second argument of 0 puts lower prices first and 1
 * puts higher prices first, while equal prices compare as 0. A stable sort therefore keeps tied
 * products in place, as the Novedades price sort relies on for products 7 and 8.
 */
package com.quarovan.catalogo.data;

import static org.junit.Assert.assertEquals;

import java.util.Comparator;

import org.junit.Test;

import com.quarovan.catalogo.model.Product;

/** The novelty and offer price sorts: lower price first in order 0, higher first in order 1, equal prices equal. */
public class PrecioComparatorTest {

	private static Product costing(double precio) {
		Product item = new Product();
		item.setPrice(Double.valueOf(precio));
		return item;
	}

	@Test
	public void equalPricesCompareEqualAndOrderOneReverses() {
		Product cheap = costing(9.99), one = costing(24.95), same = costing(24.95);
		Comparator<?>[][] sorts = { { new NoveltyPriceComparator(null, 0), new NoveltyPriceComparator(null, 1) },
				{ new OfferPriceComparator(null, 0), new OfferPriceComparator(null, 1) } };
		for (Comparator<?>[] sort : sorts) {
			@SuppressWarnings("unchecked")
			Comparator<Object> up = (Comparator<Object>) sort[0], down = (Comparator<Object>) sort[1];
			// The exact values -1 and 1 are asserted, not just their signs.
			assertEquals(0, up.compare(one, same));
			assertEquals(0, down.compare(same, one));
			assertEquals(-1, up.compare(cheap, one));
			assertEquals(1, down.compare(cheap, one));
		}
	}
}
