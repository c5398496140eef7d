/*
 * Tests the favourites screen the same way CestaTest tests the cart and reuses its static helpers.
 * Setup logs in and stores three favourites through FavoritesRepository. openFavoritos waits until
 * every item is laid out, and names reads the shown order so it can be compared as one string.
 * Persistence is checked by simulating a new process and counting what the repository loads back.
 */
package com.quarovan.catalogo;

import static com.quarovan.catalogo.CestaTest.click;
import static com.quarovan.catalogo.CestaTest.dialog;
import static com.quarovan.catalogo.CestaTest.euros;
import static com.quarovan.catalogo.CestaTest.line;
import static com.quarovan.catalogo.CestaTest.string;
import static com.quarovan.catalogo.CestaTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;

import com.quarovan.catalogo.data.FavoritesRepository;

/** The favourites (Favoritos): the list, sorting it, removing one or all, opening a product. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FavoritosTest {

	/**
	 * Login comes first so prices are shown; the three favourites are added in this order, which
	 * is the list order until a sort.
	 */
	@Before
	public void newProcess() throws Exception {
		Screens.awaitServer();
		Screens.newProcess();
		CestaTest.login("maria", "maria2024");
		favourite(14); // Camiseta Técnica, 21.00
		favourite(3); // Tablet 10" 64 GB, 249.00
		favourite(5); // Ratón Inalámbrico, 19.90, on offer at 14.90
	}

	/** Adds a product to the favourites as ProductoFavoritesListener does. */
	static void favourite(int id) {
		// Quantity 1 is passed only because line needs one; the stored row has the same fields as
		// a cart line.
		FavoritesRepository.getInstance(RuntimeEnvironment.getApplication()).add(line(id, 1));
	}

	static Favoritos openFavoritos() throws Exception {
		final Favoritos favoritos = Robolectric.buildActivity(Favoritos.class).setup().get();
		// Items appear asynchronously; the wait ends only when the grid exists and has one
		// laid-out child per adapter item, so names sees the full list.
		Screens.settle(new Callable<Boolean>() {
			public Boolean call() {
				return favoritos.gridView != null && favoritos.gridView.getChildCount() == favoritos.adapter.getCount();
			}
		});
		return favoritos;
	}

	static String names(Favoritos favoritos) {
		// Every name is followed by ';', the last one included, so an empty grid gives "".
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < favoritos.gridView.getChildCount(); i++)
			names.append(text(favoritos.gridView.getChildAt(i), R.id.nombre)).append(';');
		return names.toString();
	}

	static int storedFavourites() throws Exception {
		// Simulates a new process, so the count comes from storage, not from the list on screen.
		Screens.newProcess();
		return FavoritesRepository.getInstance(RuntimeEnvironment.getApplication()).size();
	}

	@Test
	public void listsTheFavouritesAndOpensOne() throws Exception {
		Favoritos favoritos = openFavoritos();

		assertEquals("Camiseta Técnica;Tablet 10\" 64 GB;Ratón Inalámbrico;", names(favoritos));
		View raton = favoritos.gridView.getChildAt(2);
		// pos shows the one-based position followed by " - ".
		assertEquals("3 - ", text(raton, R.id.pos));
		assertEquals(euros(14.90), text(raton, R.id.precio));
		assertEquals(View.VISIBLE, raton.findViewById(R.id.imageoferta).getVisibility());
		assertEquals("3 artículos", text(favoritos, R.id.counter));
		assertEquals("", text(favoritos, R.id.list_empty));

		// Position 2 is the third item, product 5.
		favoritos.gridView.performItemClick(raton, 2, 0);
		Intent next = shadowOf(favoritos).getNextStartedActivity();
		assertEquals(DetalleProducto.class.getName(), next.getComponent().getClassName());
		assertEquals(5, next.getExtras().getInt("idproducto"));
	}

	@Test
	public void sortsByPriceAndByName() throws Exception {
		Favoritos favoritos = openFavoritos();

		shadowOf(favoritos).clickMenuItem(R.id.action_order);
		assertEquals(string(R.string.dialog_order), text(dialog(), R.id.text));
		// The first price sort is ascending: 14.90, 21.00, 249.00.
		click(dialog(), R.id.Button_precio);
		assertEquals("Ratón Inalámbrico;Camiseta Técnica;Tablet 10\" 64 GB;", names(favoritos));

		// each sort turns the direction round
		shadowOf(favoritos).clickMenuItem(R.id.action_order);
		click(dialog(), R.id.Button_nombre);
		// The name sort that follows runs descending, from Tablet through Ratón to Camiseta.
		assertEquals("Tablet 10\" 64 GB;Ratón Inalámbrico;Camiseta Técnica;", names(favoritos));
	}

	@Test
	public void removesOneAndEmptiesAllAfterConfirming() throws Exception {
		Favoritos favoritos = openFavoritos();

		// Removing row 0 drops the first favourite, product 14.
		click(favoritos.gridView.getChildAt(0), R.id.eliminar_prod);
		assertEquals(string(R.string.dialog_delete_fav), text(dialog(), R.id.text));
		click(dialog(), R.id.Button_si);
		assertEquals("Producto eliminado de favoritos.", ShadowToast.getTextOfLatestToast());
		assertEquals("Tablet 10\" 64 GB;Ratón Inalámbrico;", names(favoritos));
		assertEquals("2 artículos", text(favoritos, R.id.counter));

		shadowOf(favoritos).clickMenuItem(R.id.action_delete);
		assertEquals(string(R.string.dialog_borrar_fav), text(dialog(), R.id.text));
		click(dialog(), R.id.Button_si);
		assertEquals("", names(favoritos));
		assertEquals("0 artículos", text(favoritos, R.id.counter));
		assertEquals(string(R.string.fav_vacia), text(favoritos, R.id.list_empty));
		assertEquals(0, storedFavourites());
	}
}
