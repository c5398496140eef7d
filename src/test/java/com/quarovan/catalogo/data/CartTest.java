/*
 * Tests Cart, the singleton that holds cart lines and keeps them in the local database. reload
 * clears the data singletons and fetches Cart again, so the new instance must rebuild its lines
 * from storage. line builds the ContentValues that addItem and updateItem take, with existencias
 * fixed at 10.
 */
package com.quarovan.catalogo.data;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContentValues;

import com.quarovan.catalogo.Screens;
import com.quarovan.catalogo.model.OrderLine;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

	private Cart cart;

	@Before
	public void openCart() throws Exception {
		cart = reload();
	}

	/** A new Cart, as a new process would build it from table pedidos. */
	private static Cart reload() throws Exception {
		Screens.newProcess();
		return Cart.getInstance(RuntimeEnvironment.getApplication());
	}

	private static ContentValues line(int id, double precio, double oferta, int cantidad, int cantmin) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("nombre", "Producto " + id);
		values.put("precio", precio);
		values.put("preciooferta", oferta);
		values.put("cantidad", cantidad);
		values.put("existencias", 10);
		values.put("cantmin", cantmin);
		return values;
	}

	@Test
	public void offerPriceCountsFromTheMinimumQuantity() {
		// Product 1 costs 10, has an offer price of 8 from 3 units, and is added with 2 units.
		// Below the minimum it is charged 2 × 10, so with product 2 the total is 20 + 5 = 25.
		cart.addItem(line(1, 10.0, 8.0, 2, 3));
		cart.addItem(line(2, 5.0, 0, 1, 1));
		assertEquals(2 * 10.0 + 5.0, cart.getTotalPrice(), 0.001);

		// updateItem's second argument is the line position, and 0 is product 1. At 3 units the
		// offer applies: 3 × 8 + 5 = 29, and the quantity is 3 + 1 = 4.
		cart.updateItem(line(1, 10.0, 8.0, 3, 3), 0);
		assertEquals(3 * 8.0 + 5.0, cart.getTotalPrice(), 0.001);
		assertEquals(4, cart.getTotalQuantity());
	}

	@Test
	public void linesAreKeptInTheLocalDatabase() throws Exception {
		cart.addItem(line(1, 10.0, 0, 1, 1));
		cart.addItem(line(2, 4.0, 0, 1, 1));
		cart.addItem(line(3, 6.0, 0, 1, 1));
		cart.updateItem(line(3, 6.0, 0, 5, 1), 2);
		// After reload two lines remain: product 1 first, then product 3 with quantity 5. So the
		// line for product 2 is the one that goes.
		cart.removeItem(2, 1);

		cart = reload();
		assertEquals(2, cart.getCount());
		assertEquals(Integer.valueOf(1), ((OrderLine) cart.getItems().get(0)).getId());
		assertEquals(Integer.valueOf(5), ((OrderLine) cart.getItems().get(1)).getQuantity());

		// deleteAll must empty storage too, since a fresh Cart then counts 0.
		cart.deleteAll();
		assertEquals(0, reload().getCount());
	}
}
