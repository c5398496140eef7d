/*
 * Tests the order history screens and an order's detail against the server's seeded orders. orders
 * waits until the list fragment has drawn one child per adapter item. openOrder taps a row, checks
 * that DetallePedido is started, builds it from that intent and waits for its line grid. The tests
 * cover the one-pane ListaPedidos, PreferenciasActivity on a large landscape screen, the detail's
 * totals and state, and finishing an open order, which is also checked by asking the server again.
 * The class qualifier w360dp-h640dp gives the small layout unless a test overrides it.
 */
package com.quarovan.catalogo;

import static com.quarovan.catalogo.CestaTest.awaitDialog;
import static com.quarovan.catalogo.CestaTest.click;
import static com.quarovan.catalogo.CestaTest.euros;
import static com.quarovan.catalogo.CestaTest.login;
import static com.quarovan.catalogo.CestaTest.server;
import static com.quarovan.catalogo.CestaTest.shows64PixelPicture;
import static com.quarovan.catalogo.CestaTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/** The order history (ListaPedidos, the two-pane FragmentListaPedidos2) and an order's detail (DetallePedido). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PedidosTest {

	/** maria's seeded orders, newest first. */
	static final String OPEN = "2024-05-03 18:45:10";
	/**
	 * These are the idpedido texts of the first client's two orders: OPEN is shown in row 0 and
	 * FINISHED in row 1.
	 */
	static final String FINISHED = "2024-02-14 11:30:00";

	@Before
	public void newProcess() throws Exception {
		Screens.awaitServer();
		Screens.newProcess();
	}

	/** Waits until the order list (fragment FrgListaPedidos) of the screen shows its rows. */
	static ListView orders(ActionBarActivity screen) throws Exception {
		// The fragment view is fetched once, while the list is found again on each poll. Equal
		// child and item counts mean every row is laid out, so getChildAt(row) is valid. An empty
		// adapter also passes, with 0 and 0.
		final View fragment = screen.getSupportFragmentManager().findFragmentById(R.id.FrgListaPedidos).getView();
		Screens.settle(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) fragment.findViewById(R.id.list);
				return list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount();
			}
		});
		return (ListView) fragment.findViewById(R.id.list);
	}

	static ListaPedidos openListaPedidos(int client) {
		// The client reaches ListaPedidos only through the idcliente extra.
		return Robolectric.buildActivity(ListaPedidos.class, new Intent().putExtra("idcliente", client)).setup().get();
	}

	/** Taps the order at the given row of the list and opens the DetallePedido it starts. */
	static DetallePedido openOrder(ActionBarActivity screen, int row) throws Exception {
		ListView list = orders(screen);
		// The click needs the row's own view. The started intent is then taken from the shadow,
		// because nothing is launched by itself.
		list.performItemClick(list.getChildAt(row), row, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(DetallePedido.class.getName(), next.getComponent().getClassName());
		final DetallePedido detalle = Robolectric.buildActivity(DetallePedido.class, next).setup().get();
		Screens.settle(new Callable<Boolean>() {
			public Boolean call() {
				// adapter stays null until the lines arrive in the background. The wait ends once
				// every line is drawn.
				return detalle.adapter != null && detalle.gridView.getChildCount() == detalle.adapter.getCount();
			}
		});
		return detalle;
	}

	static boolean offersFinishing(DetallePedido detalle) {
		// Finishing is offered only through the visibility of the action_fin_pedido menu item.
		return detalle.menu.findItem(R.id.action_fin_pedido).isVisible();
	}

	@Test
	public void listaPedidosListsTheClientsOrdersWithTheirState() throws Exception {
		ListaPedidos lista = openListaPedidos(1);

		ListView list = orders(lista);
		assertEquals(2, list.getChildCount());
		assertEquals(OPEN, text(list.getChildAt(0), R.id.idpedido));
		assertEquals("En trámite", text(list.getChildAt(0), R.id.estado));
		assertEquals(FINISHED, text(list.getChildAt(1), R.id.idpedido));
		assertEquals("Finalizado", text(list.getChildAt(1), R.id.estado));

		// Row 1 passes its order's idpedido, client, estado and precio. estado 2 goes with the
		// "Finalizado" text shown in that row, and 337.59 equals the detail total checked later.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent next = shadowOf(lista).getNextStartedActivity();
		assertEquals(DetallePedido.class.getName(), next.getComponent().getClassName());
		assertEquals(FINISHED, next.getStringExtra("idpedido"));
		assertEquals(1, next.getExtras().getInt("idcliente"));
		assertEquals(2, next.getExtras().getInt("estado"));
		assertEquals(337.59, next.getExtras().getDouble("precio"), 0.001);
	}

	@Test
	@Config(qualifiers = "large-land")
	public void theTwoPanePreferencesListTheLoggedInClientsOrders() throws Exception {
		// with no client stored yet the list is empty
		Intent none = new Intent().putExtra("usuario", "maria");
		// Without idcliente the list stays empty. orders still returns, because 0 children match 0
		// items.
		assertEquals(0, orders(Robolectric.buildActivity(PreferenciasActivity.class, none).setup().get()).getCount());

		// The id that login returns is used as the client for the list.
		int client = login("maria", "maria2024");
		Intent intent = new Intent().putExtra("idcliente", client).putExtra("usuario", "maria")
				.putExtra("pass", "maria2024").putExtra("correo", "maria@correo.example");
		PreferenciasActivity preferencias = Robolectric.buildActivity(PreferenciasActivity.class, intent).setup().get();

		ListView list = orders(preferencias);
		assertEquals(2, list.getChildCount());
		assertEquals(OPEN, text(list.getChildAt(0), R.id.idpedido));
		assertEquals("En trámite", text(list.getChildAt(0), R.id.estado));
		assertEquals("Finalizado", text(list.getChildAt(1), R.id.estado));

		// openOrder also works on the two-pane screen, since it only needs the FrgListaPedidos
		// fragment.
		DetallePedido detalle = openOrder(preferencias, 0);
		assertEquals(OPEN, detalle.idPedido);
		assertEquals("Estado: En trámite", text(detalle, R.id.counter));
	}

	@Test
	public void detallePedidoShowsTheLinesTotalsAndState() throws Exception {
		// Row 1 is the finished order, so the detail has no finish action.
		final DetallePedido detalle = openOrder(openListaPedidos(1), 1);

		View tablet = detalle.gridView.getChildAt(0);
		assertEquals("Tablet 10\" 64 GB", text(tablet, R.id.text));
		assertEquals(euros(249), text(tablet, R.id.precio));
		assertEquals("Cantidad: 1", text(tablet, R.id.cant));
		assertEquals("Cantidad: 2", text(detalle.gridView.getChildAt(1), R.id.cant));
		final ImageView image = (ImageView) tablet.findViewById(R.id.image);
		// The picture loads asynchronously, so the test polls rather than checking it once.
		Screens.settle(new Callable<Boolean>() {
			public Boolean call() {
				return shows64PixelPicture(image);
			}
		});
		// Worked totals: 249 plus two units at 15 gives a subtotal of 279. IVA is 21% of 279,
		// which is 58.59. With shipping at 0 the total is 279 + 58.59 = 337.59.
		assertEquals(euros(279), text(detalle, R.id.subtotal));
		assertEquals("IVA (21%):", text(detalle, R.id.total_iva));
		assertEquals(euros(58.59), text(detalle, R.id.totaliva));
		assertEquals(euros(0), text(detalle, R.id.totalgastosenvio));
		assertEquals(euros(337.59), text(detalle, R.id.total));
		assertEquals("Estado: Finalizado", text(detalle, R.id.counter));
		assertFalse(offersFinishing(detalle));
	}

	@Test
	public void anOpenOrderCanBeFinished() throws Exception {
		// This client's order in row 0 is still open, so finishing it is offered.
		int tomas = login("tomas", "tomas2024");
		DetallePedido detalle = openOrder(openListaPedidos(tomas), 0);
		assertEquals("Estado: En trámite", text(detalle, R.id.counter));
		assertTrue(offersFinishing(detalle));

		shadowOf(detalle).clickMenuItem(R.id.action_fin_pedido);
		// The state changes only after the confirmation is handled, so the counter text is polled
		// until it reads Finalizado.
		click(awaitDialog(R.string.dialog_fin_pedido), R.id.Button_si);

		final DetallePedido shown = detalle;
		Screens.settle(new Callable<Boolean>() {
			public Boolean call() {
				return text(shown, R.id.counter).equals("Estado: Finalizado");
			}
		});
		assertFalse(offersFinishing(detalle));
		// The server's own list is read back, so the change is checked beyond the screen. Index 1
		// there must now have estado 2, the value the finished order carries.
		JSONArray orders = server("listapedidos", "idcliente", String.valueOf(tomas));
		assertEquals(2, orders.getJSONObject(1).getInt("estado"));
	}
}
