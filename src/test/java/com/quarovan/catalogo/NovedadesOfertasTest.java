/*
 * Checks the Novedades and Ofertas screens, each reached by pressing its button on Catalogo with
 * two units of product 3 already in the cart. open builds the screen from the intent Catalogo
 * records, and browse checks the counter, the grid's product ids, the cart badge and its link to
 * Cesta, the search view and a tap on a grid item. sortBy drives the sort dialog and reads back
 * the new id order. Each test starts with the data singletons cleared, once the server answers, so
 * no list or cart is left over from an earlier test.
 */
package com.quarovan.catalogo;

import static com.quarovan.catalogo.NoticiasTest.loadedGrid;
import static com.quarovan.catalogo.NoticiasTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.quarovan.catalogo.model.Product;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.Searchables.class)
public class NovedadesOfertasTest {

	/**
	 * Runs before each test. It waits for the server on port 80, then clears the in-memory data so
	 * that lists and the cart are loaded again.
	 */
	@Before
	public void newProcess() throws Exception {
		Screens.awaitServer();
		Screens.newProcess();
	}

	/** Opens Novedades or Ofertas from Catalogo's button, with two units of product 3 in the cart. */
	private static Activity open(int button) throws Exception {
		// The cart is filled before Catalogo is built, which is why browse expects the badge to
		// read 2.
		Screens.twoTabletsInTheCart();
		Catalogo catalogo = Robolectric.buildActivity(Catalogo.class).setup().get();
		catalogo.findViewById(button).performClick();
		// Under Robolectric the click only records the intent. The target class is taken from its
		// component and built with that same intent, so its extras reach the new screen.
		Intent next = shadowOf(catalogo).getNextStartedActivity();
		Activity screen = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		// Callers read the grid's adapter at once, so the grid has to be loaded before the screen
		// is returned.
		loadedGrid(screen);
		return screen;
	}

	/**
	 * Reads ids in adapter order rather than from the drawn children, so a sort shows up even for
	 * rows that are not laid out.
	 */
	private static int[] ids(Activity screen) {
		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		int[] ids = new int[grid.getAdapter().getCount()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = ((Product) grid.getAdapter().getItem(i)).getId();
		return ids;
	}

	private static int[] sortBy(Activity screen, int button) {
		// The result is read straight after the click, with no settle, so the sort button has to
		// reorder the adapter synchronously.
		shadowOf(screen).clickMenuItem(R.id.action_order);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		return ids(screen);
	}

	/** The grid's products with counter, cart badge to Cesta, search, and a tap to DetalleProducto. */
	private static void browse(Activity screen, Menu menu, int[] ids) throws Exception {
		// The counter is R.string.count_elems filled with the number of expected ids. For example,
		// six products give it "6".
		assertEquals(screen.getString(R.string.count_elems, String.valueOf(ids.length)), text(screen.getWindow().getDecorView(), R.id.counter));
		assertArrayEquals(ids, ids(screen));

		// The cart menu item has a custom action view. Its numero text holds the cart quantity,
		// which is 2 from open.
		View cart = MenuItemCompat.getActionView(menu.findItem(R.id.action_cesta));
		assertEquals("2", text(cart, R.id.numero));
		cart.findViewById(R.id.icon).performClick();
		assertEquals(Cesta.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// Expanding search must hide both the order and cart items. Submitting "cuchillos" then
		// has to start SearchActivity with the query under SearchManager.QUERY.
		MenuItemCompat.expandActionView(menu.findItem(R.id.action_search));
		assertFalse(menu.findItem(R.id.action_order).isVisible() || menu.findItem(R.id.action_cesta).isVisible());
		((SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search))).setQuery("cuchillos", true);
		Intent search = shadowOf(screen).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("cuchillos", search.getStringExtra(SearchManager.QUERY));

		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		// Position 1 is tapped, so the DetalleProducto intent must carry the second expected id as
		// idproducto.
		grid.performItemClick(null, 1, 0);
		Intent detalle = shadowOf(screen).getNextStartedActivity();
		assertEquals(DetalleProducto.class.getName(), detalle.getComponent().getClassName());
		assertEquals(ids[1], detalle.getExtras().getInt("idproducto"));
	}

	@Test
	public void novedadesListsTheNewProductsOfTheMonth() throws Exception {
		Novedades novedades = (Novedades) open(R.id.novedades);
		browse(novedades, novedades.menu, new int[] { 13, 7, 1, 5, 8, 10 });

		// by price, lowest first (7 and 8 cost the same and keep their order); each press flips the
		// direction, so name then sorts from Z
		assertArrayEquals(new int[] { 10, 5, 7, 8, 13, 1 }, sortBy(novedades, R.id.Button_precio));
		assertArrayEquals(new int[] { 13, 7, 5, 1, 8, 10 }, sortBy(novedades, R.id.Button_nombre));
	}

	@Test
	public void ofertasListsTheProductsOnOffer() throws Exception {
		Ofertas ofertas = (Ofertas) open(R.id.ofertas);
		browse(ofertas, ofertas.optionsMenu, new int[] { 1, 4, 5, 10, 12, 13 });

		// Ofertas starts in the order 1, 4, 5, 10, 12, 13, and the first name press gives this
		// order.
		assertArrayEquals(new int[] { 10, 12, 1, 5, 4, 13 }, sortBy(ofertas, R.id.Button_nombre));
		int[] byPrice = sortBy(ofertas, R.id.Button_precio);
		// Only the three cheapest positions and the dearest one are pinned, so positions 3 and 4
		// may come in either order.
		assertArrayEquals(new int[] { 1, 4, 13 }, new int[] { byPrice[0], byPrice[1], byPrice[2] });
		assertEquals(10, byPrice[5]);
	}

	@Test
	public void offerPriceAndBadgeShowOnlyForProductsOnOffer() throws Exception {
		Activity novedades = open(R.id.novedades);
		GridView grid = (GridView) novedades.findViewById(R.id.gridview);
		String precio = novedades.getString(R.string.precio);

		// With a null convertView a new row is built. Position 0 is product 13, which is also in
		// the Ofertas list, so it must show 74.90 through the precio format together with an offer
		// image.
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals(String.format(precio, String.format("%.2f", 74.90)), text(row, R.id.precio));
		assertNotNull(((ImageView) row.findViewById(R.id.imageoferta)).getDrawable());
		// the same row view shows product 7 next, which has no offer
		row = grid.getAdapter().getView(1, row, grid);
		// Passing the old row as convertView checks that reuse clears the offer image. A row that
		// kept the drawable would fail assertNull.
		assertEquals(String.format(precio, String.format("%.2f", 24.95)), text(row, R.id.precio));
		assertNull(((ImageView) row.findViewById(R.id.imageoferta)).getDrawable());
	}
}
