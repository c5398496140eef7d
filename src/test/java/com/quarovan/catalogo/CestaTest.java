/*
 * Drives the cart screen under Robolectric against the server that Screens.awaitServer waits for.
 * Each test seeds table generales, logs in when amounts must show, and fills the cart through the
 * Cart singleton before opening Cesta. The test then works the rows, dialogs and menu and compares
 * the shown totals with worked amounts. Server state is read back through JsonHttpClient posts
 * built by server, and sent mails through the outbox URL. Local persistence is checked by
 * simulating a new process and reading the cart again. The static helpers in the upper half are
 * also used by FavoritosTest, so their signatures and the main-looper idling in click are shared.
 */
package com.quarovan.catalogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovan.catalogo.data.Cart;
import com.quarovan.catalogo.data.ProductDetailRepository;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.JsonHttpClient;
import com.quarovan.catalogo.model.OrderLine;
import com.quarovan.catalogo.model.ProductDetail;

/** The cart (Cesta): its lines and totals, changing and removing lines, emptying it, placing the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CestaTest {

	/**
	 * awaitServer comes first because later steps post to the server; generales runs after
	 * newProcess, so its row is part of the state each test opens with.
	 */
	@Before
	public void newProcess() throws Exception {
		Screens.awaitServer();
		Screens.newProcess();
		generales();
	}

	// ---- support: the local tables as the app fills them, the server's replies, the screen

	/** Table generales as SplashLoadTask stores the server's reply (iva 21, gastosenvio 4.95, pedidomin 30). */
	static void generales() {
		// Every amount asserted below follows from these values: IVA at 21%, and 4.95 shipping
		// charged until subtotal plus IVA passes the 30 minimum.
		ContentValues values = new ContentValues();
		values.put("iva", "21");
		values.put("gastosenvio", "4.95");
		values.put("pedidomin", "30.0");
		values.put("mail", "pedidos@catalogo.example");
		values.put("telf1", "912 345 678");
		values.put("telf2", "600 123 456");
		insert("generales", values);
	}

	/** Logs in as LoginTask does: login.php, then the client's row in table clientes. Returns idcliente. */
	static int login(String usuario, String password) throws Exception {
		// Element 1 of the reply holds the client object; element 0 is not read here. The fields
		// copied into clientes include direccion and poblacion, which later prefill the order's
		// address dialog.
		JSONObject client = server("login", "usuario", usuario, "password", password).getJSONObject(1);
		ContentValues values = new ContentValues();
		values.put("id", client.getInt("idcliente"));
		values.put("usuario", client.getString("usuario"));
		values.put("correo", client.getString("correo"));
		values.put("direccion", client.getString("direccion"));
		values.put("poblacion", client.getString("poblacion"));
		insert("clientes", values);
		return client.getInt("idcliente");
	}

	static void insert(String table, ContentValues values) {
		// A manager is opened and closed around each insert, so no connection outlives the call
		// and the row is written before the next step reads it.
		DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
		db.open();
		db.insert(table, values);
		db.close();
	}

	/** The server's product, as DetalleProducto loads it. */
	static ProductDetail product(int id) {
		return ProductDetailRepository.loadProduct(id).getDetail();
	}

	/** The id of the product named so (searchproductos.php). */
	static int productId(String nombre) throws Exception {
		// Takes the object at element 1, the first match, so the name must bring the wanted
		// product first in the search reply.
		return server("searchproductos", "query", nombre).getJSONObject(1).getInt("id");
	}

	/** A cart or favourites line of the server's product, as DetalleProducto's listeners make it. */
	static ContentValues line(int id, int cantidad) {
		// Every field except cantidad is copied from the server's product at call time, so price,
		// offer price and stock match the server when the line is made.
		ProductDetail detail = product(id);
		ContentValues values = new ContentValues();
		values.put("id", detail.getId());
		values.put("nombre", detail.getName());
		values.put("cantidad", cantidad);
		values.put("existencias", detail.getStock());
		values.put("cantmin", detail.getMinQuantity());
		values.put("precio", detail.getPrice());
		values.put("preciooferta", detail.getOfferPrice());
		return values;
	}

	/** Puts a product in the cart as ProductoAddToCartListener does. */
	static void addToCart(int id, int cantidad) {
		// Lines are added in call order, and the tests rely on that order for row positions: the
		// first added line is row 0.
		Cart.getInstance(RuntimeEnvironment.getApplication()).addItem(line(id, cantidad));
	}

	/** The reply of the server's NAME.php to the given name/value pairs. */
	static JSONArray server(String name, String... form) {
		// form is read in pairs, name then value; an odd count makes form[i + 1] throw
		// ArrayIndexOutOfBoundsException. For example server("listapedidos", "idcliente", "7")
		// posts one pair to listapedidos.php.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (int i = 0; i < form.length; i += 2)
			pairs.add(new BasicNameValuePair(form[i], form[i + 1]));
		return new JsonHttpClient().fetchJsonArray(pairs, "http://shop.example/democatalogo/" + name + ".php");
	}

	/** The mails the server has sent. */
	static String outbox() throws Exception {
		// The \A delimiter matches only at the start of input, so next() returns the whole body as
		// one token; an empty body makes next() throw NoSuchElementException. The stream is closed
		// in finally even when reading fails.
		InputStream in = new URL("http://shop.example/democatalogo/outbox").openStream();
		try {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	static String euros(double amount) {
		// Formats with %.2f in the default locale and inserts the result into the precio string,
		// so an expected amount is rendered through the same template the screen uses; 14.9
		// becomes the 14.90 amount.
		return RuntimeEnvironment.getApplication().getString(R.string.precio, String.format("%.2f", amount));
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The server's product pictures are 64 x 64, the placeholder ic_producto is not. */
	static boolean shows64PixelPicture(ImageView image) {
		// Only the width is compared; the instanceof check makes a non-bitmap drawable return
		// false instead of throwing ClassCastException.
		return image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64;
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static Dialog dialog() {
		// The latest dialog may already be dismissed; awaitDialog adds the isShowing check where
		// that matters.
		return ShadowDialog.getLatestDialog();
	}

	/** Waits until the latest dialog shows the given text. */
	static Dialog awaitDialog(final int textId) throws Exception {
		// Each check guards the next: no dialog yet, a dismissed one, or one without a text view
		// yields false rather than an exception, so settle keeps polling until the expected text
		// appears.
		Screens.settle(new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = dialog();
				return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.text) != null
						&& text(dialog, R.id.text).equals(string(textId));
			}
		});
		return dialog();
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		// Idling the main looper runs whatever the click posted, so dialogs, list updates and
		// toasts exist before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View parent, int id) {
		parent.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Cesta openCesta() {
		// setup takes the activity through create, start, resume and visible; the idle then runs
		// work those callbacks posted.
		Cesta cesta = Robolectric.buildActivity(Cesta.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return cesta;
	}

	static View row(Cesta cesta, int position) {
		// getChildAt counts laid-out rows, not adapter positions; the tests rely on every cart
		// line being laid out at the screen size set in @Config.
		return cesta.gridview.getChildAt(position);
	}

	static void assertTotals(Cesta cesta, String subtotal, String iva, String shipping, String total) {
		assertEquals(subtotal, text(cesta, R.id.subtotal));
		assertEquals(iva, text(cesta, R.id.totaliva));
		assertEquals(shipping, text(cesta, R.id.totalgastosenvio));
		assertEquals(total, text(cesta, R.id.total));
	}

	/** The cart as a new process reads it from table pedidos. */
	static Cart storedCart() throws Exception {
		// Each call simulates a new process, so the in-memory cart is dropped and only what
		// reached storage comes back; the tests therefore call this after their screen assertions.
		Screens.newProcess();
		return Cart.getInstance(RuntimeEnvironment.getApplication());
	}

	static int storedLines() throws Exception {
		return storedCart().getCount();
	}

	static int storedQuantity(int line) throws Exception {
		return ((OrderLine) storedCart().getItems().get(line)).getQuantity();
	}

	// ---- J1

	@Test
	public void showsEachLineWithTheCounterAndTotals() throws Exception {
		// Logging in stores the client row that makes prices and totals visible.
		login("maria", "maria2024");
		addToCart(5, 3); // 3 x 14.90 (offer from 3 units)
		addToCart(14, 1); // 21.00
		final Cesta cesta = openCesta();

		final View first = row(cesta, 0);
		assertEquals("Ratón Inalámbrico", text(first, R.id.text));
		assertEquals(euros(14.90), text(first, R.id.precio));
		assertEquals(View.VISIBLE, first.findViewById(R.id.imageoferta).getVisibility());
		assertEquals("Cantidad: 3", text(first, R.id.cant));
		// Product 14's line gets no offer badge; the test expects INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, row(cesta, 1).findViewById(R.id.imageoferta).getVisibility());
		// The picture arrives asynchronously, so the test polls until the 64 pixel server image
		// has replaced the placeholder.
		Screens.settle(new Callable<Boolean>() {
			public Boolean call() {
				return shows64PixelPicture((ImageView) first.findViewById(R.id.image));
			}
		});

		assertEquals("2 productos", text(cesta, R.id.counter));
		assertEquals("IVA (21%):", text(cesta, R.id.total_iva));
		// 3 x 14.90 = 44.70 plus 21.00 gives 65.70; 21% IVA is 13.797, shown as 13.80; 65.70 +
		// 13.80 = 79.50 is over 30, so shipping is zero and the total is 79.50.
		assertTotals(cesta, euros(65.70), euros(13.80), "0,00 €", euros(79.50));
		// list_empty1 stays blank while the cart has lines.
		assertEquals("", text(cesta, R.id.list_empty1));
	}

	@Test
	public void withoutAUserTheAmountsAreHidden() throws Exception {
		// With no login there is no client row, so the line price shows the sinuser text and every
		// total the shorter sinusercorto text.
		addToCart(14, 1);
		Cesta cesta = openCesta();

		String hidden = string(R.string.sinusercorto);
		assertEquals(string(R.string.sinuser), text(row(cesta, 0), R.id.precio));
		assertEquals(hidden, text(cesta, R.id.total_iva));
		assertTotals(cesta, hidden, hidden, hidden, hidden);
	}

	// ---- J2

	@Test
	public void theModifyButtonChangesALineQuantityAndTheTotalsFollow() throws Exception {
		login("maria", "maria2024");
		addToCart(14, 1);
		Cesta cesta = openCesta();
		// One line at 21.00: IVA 4.41, and 25.41 is under 30, so 4.95 shipping is charged, giving
		// 30.36.
		assertTotals(cesta, euros(21), euros(4.41), euros(4.95), euros(30.36));

		click(row(cesta, 0), R.id.mod_prod);
		Dialog quantity = dialog();
		assertEquals(string(R.string.dialog_cant), text(quantity, R.id.text));
		// The dialog starts at the line's current quantity; one plus tap raises it to 2 and
		// Button_si applies it.
		assertEquals("1", text(quantity, R.id.count));
		click(quantity, R.id.ic_mas);
		click(quantity, R.id.Button_si);

		assertEquals("Cantidad: 2", text(row(cesta, 0), R.id.cant));
		// 2 x 21.00 = 42.00, IVA 8.82, and 50.82 is over 30, so shipping drops to zero.
		assertTotals(cesta, euros(42), euros(8.82), "0,00 €", euros(50.82));
		// Read after a simulated new process, so this shows the new quantity reached storage.
		assertEquals(2, storedQuantity(0));
	}

	// ---- J3

	@Test
	public void theDeleteButtonRemovesALineAfterConfirming() throws Exception {
		login("maria", "maria2024");
		addToCart(5, 3);
		addToCart(14, 1);
		Cesta cesta = openCesta();

		// Row 0 is product 5's line, the first one added.
		click(row(cesta, 0), R.id.eliminar_prod);
		assertEquals(string(R.string.dialog_delete), text(dialog(), R.id.text));
		click(dialog(), R.id.Button_si);

		assertEquals(1, cesta.gridview.getCount());
		assertEquals("Camiseta Técnica", text(row(cesta, 0), R.id.text));
		assertEquals("1 productos", text(cesta, R.id.counter));
		// Only product 14's line remains, so the totals return to the single-line case, 4.95
		// shipping included.
		assertTotals(cesta, euros(21), euros(4.41), euros(4.95), euros(30.36));
		assertEquals(1, storedLines());
	}

	// ---- J4

	@Test
	public void theDeleteMenuEmptiesTheCartAfterConfirming() throws Exception {
		login("maria", "maria2024");
		addToCart(5, 3);
		addToCart(14, 1);
		Cesta cesta = openCesta();

		// clickMenuItem runs the activity's menu handling as a tap on that item would.
		shadowOf(cesta).clickMenuItem(R.id.action_delete);
		assertEquals(string(R.string.dialog_borrar), text(dialog(), R.id.text));
		click(dialog(), R.id.Button_si);

		assertEquals(0, cesta.gridview.getCount());
		assertEquals("0 productos", text(cesta, R.id.counter));
		assertEquals(string(R.string.cesta_vacia1), text(cesta, R.id.list_empty1));
		assertEquals(string(R.string.cesta_vacia2), text(cesta, R.id.list_empty2));
		// Emptying leaves zero lines, both empty-cart texts and zero totals; the stored count
		// below shows storage was emptied too.
		assertTotals(cesta, "0,00 €", "0,00 €", "0,00 €", "0,00 €");
		assertEquals(0, storedLines());
	}

	// ---- J5

	@Test
	public void tappingALineOpensItsProduct() throws Exception {
		addToCart(14, 1);
		Cesta cesta = openCesta();

		// performItemClick calls the grid's item listener for position 0; the started intent must
		// target DetalleProducto with idproducto 14.
		cesta.gridview.performItemClick(row(cesta, 0), 0, 0);

		Intent next = shadowOf(cesta).getNextStartedActivity();
		assertEquals(DetalleProducto.class.getName(), next.getComponent().getClassName());
		assertEquals(14, next.getExtras().getInt("idproducto"));
	}

	// ---- J6

	@Test
	public void placingAnOrderWithoutAUserOffersTheLogin() throws Exception {
		addToCart(14, 1);
		Cesta cesta = openCesta();

		// Without a client row, ordering first asks the user to register. Button_si starts
		// MainActivity, and MainActivity is then built from that same intent to check that it
		// opens the login dialog.
		shadowOf(cesta).clickMenuItem(R.id.action_pedido);
		assertEquals(string(R.string.dialog_debe_regist), text(dialog(), R.id.text));
		click(dialog(), R.id.Button_si);

		Intent next = shadowOf(cesta).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, next).setup();
		assertEquals(string(R.string.dialog_login), text(dialog(), R.id.text));
	}

	@Test
	public void placingAnOrderStoresItReducesTheStockAndMailsItUnderOneId() throws Exception {
		// The returned client id is kept to query this client's orders on the server.
		int client = login("rosa", "rosa2024");
		// Products are looked up by name, so the test is not tied to their ids.
		int cuaderno = productId("Cuaderno A4");
		int agenda = productId("Agenda Anual");
		addToCart(cuaderno, 2); // 2 x 3.00 of 50
		addToCart(agenda, 1); // 8.00, the last one
		// A line number is set on the shadow TelephonyManager so the order mails can include the
		// phone.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setLine1Number("612345678");
		Cesta cesta = openCesta();

		shadowOf(cesta).clickMenuItem(R.id.action_pedido);
		assertEquals(string(R.string.dialog_pedido), text(dialog(), R.id.text));
		click(dialog(), R.id.Button_si);
		Dialog address = dialog();
		assertEquals(string(R.string.dialog_direcc), text(address, R.id.text));
		// The address dialog is prefilled from the clientes row that login stored.
		assertEquals("Calle del Prado 3", text(address, R.id.EditText_Pwd1));
		assertEquals("Toledo", text(address, R.id.EditText_Pwd2));
		((EditText) address.findViewById(R.id.EditText_Pwd2)).setText("");
		// An empty town is refused: seguir shows error_direcc and the same dialog stays open to be
		// filled again.
		click(address, R.id.button_seguir);
		assertEquals(string(R.string.error_direcc), text(address, R.id.TextView_PwdProblem));
		((EditText) address.findViewById(R.id.EditText_Pwd1)).setText("Calle del Río 8");
		((EditText) address.findViewById(R.id.EditText_Pwd2)).setText("Cuenca");
		click(address, R.id.button_seguir);

		// The order is complete only after server calls, so the test polls for the closing dialog
		// instead of idling once.
		awaitDialog(R.string.dialog_pedido_fin);
		assertEquals(0, cesta.gridview.getCount());
		assertEquals("0 productos", text(cesta, R.id.counter));
		assertEquals(0, storedLines());

		JSONArray orders = server("listapedidos", "idcliente", String.valueOf(client));
		// Element 0 of listapedidos carries the count: exactly one order for this client.
		assertEquals(1, orders.getJSONObject(0).getInt("numero"));
		JSONObject order = orders.getJSONObject(1);
		assertEquals(1, order.getInt("estado"));
		assertEquals(4.95, order.getDouble("gastosenvio"), 0.001);
		// 2 x 3.00 + 8.00 = 14.00, 21% IVA is 2.94, and 16.94 is under 30, so 4.95 shipping
		// applies, giving 21.89.
		assertEquals(6 + 8 + 2.94 + 4.95, order.getDouble("precio"), 0.001);
		String id = order.getString("pedido");
		JSONArray lines = server("lineapedidos", "idpedido", id);
		// The line count is in element 0 again, and the lines follow in cart order.
		assertEquals(2, lines.getJSONObject(0).getInt("numero"));
		assertEquals(cuaderno, lines.getJSONObject(1).getInt("idproducto"));
		assertEquals(2, lines.getJSONObject(1).getInt("cantidad"));
		assertEquals(agenda, lines.getJSONObject(2).getInt("idproducto"));

		// Stock falls by the ordered units: 50 to 48, and 1 to 0.
		assertEquals(48, product(cuaderno).getStock().intValue());
		assertEquals(0, product(agenda).getStock().intValue());
		String mails = outbox();
		assertTrue(mails.contains("To: rosa@correo.example\nSubject: Su pedido " + id + "\n"));
		assertTrue(mails.contains("To: pedidos@catalogo.example\nSubject: Nuevo pedido " + id + "\n"));
		assertTrue(mails.contains("Dirección de envío: Calle del Río 8, Cuenca"));
		assertTrue(mails.contains("Teléfono: 612345678\n"));
		// The second product's stock reaching zero also produces an out-of-stock mail.
		assertTrue(mails.contains("Subject: Producto sin existencias: Agenda Anual"));
		// A fresh login returns the changed town, so the new address was saved on the server.
		assertEquals("Cuenca", server("login", "usuario", "rosa", "password", "rosa2024").getJSONObject(1)
				.getString("poblacion"));
	}

	// ---- the rules: shipping threshold, quantity bounds, stock check

	@Test
	public void shippingIsFreeOnceSubtotalAndIvaExceedTheMinimum() throws Exception {
		login("maria", "maria2024");
		addToCart(7, 1); // 24.95, with IVA 30.19
		Cesta cesta = openCesta();

		// 24.95 + 5.24 = 30.19 is over the 30 minimum, so shipping is zero.
		assertTotals(cesta, euros(24.95), euros(5.24), "0,00 €", euros(30.19));
	}

	@Test
	public void theQuantityStaysWithinOneAndTheStockAndRepeatsWhileHeld() throws Exception {
		addToCart(2, 1); // 4 in stock
		Cesta cesta = openCesta();
		click(row(cesta, 0), R.id.mod_prod);
		Dialog quantity = dialog();
		View plus = quantity.findViewById(R.id.ic_mas);
		View minus = quantity.findViewById(R.id.ic_menos);

		// At 1 the minus tap changes nothing: the count stays at 1 or more.
		click(quantity, R.id.ic_menos);
		assertEquals("1", text(quantity, R.id.count));
		// A held button repeats its step; two seconds of idle time let it climb to the stock of 4,
		// where it stops.
		plus.performLongClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("4", text(quantity, R.id.count));
		// release sends ACTION_UP to end the repeat before the opposite button is held.
		release(plus);
		minus.performLongClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("1", text(quantity, R.id.count));
		release(minus);
		// After both releases one tap and a second of idling give exactly 2, so no repeat is still
		// running.
		click(quantity, R.id.ic_mas);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("2", text(quantity, R.id.count));
	}

	@Test
	public void anOrderShortOfStockIsRefusedAndTheCartAdjusted() throws Exception {
		int client = login("rosa", "rosa2024");
		int calculadora = productId("Calculadora Científica");
		int estuche = productId("Estuche Escolar");
		int cuaderno = productId("Cuaderno A4");
		// The stock is noted before the order so the test can show it returns to this value once
		// the order is refused.
		int cuadernos = product(cuaderno).getStock();
		addToCart(cuaderno, 1); // in stock: reserved, then given back
		addToCart(calculadora, 1); // none in stock: the line goes
		addToCart(estuche, 3); // 2 in stock: the line is cut to 2
		// The order count before trying; the same count afterwards shows nothing was stored on the
		// server.
		int orders = server("listapedidos", "idcliente", String.valueOf(client)).getJSONObject(0).getInt("numero");
		Cesta cesta = openCesta();

		shadowOf(cesta).clickMenuItem(R.id.action_pedido);
		click(dialog(), R.id.Button_si);
		// seguir is tapped with the prefilled address left as it is.
		click(dialog(), R.id.button_seguir);

		// A refused order ends in dialog_pedido_modif: the line with no stock is removed and the
		// short line is cut to the available 2.
		awaitDialog(R.string.dialog_pedido_modif);
		assertEquals(2, cesta.gridview.getCount());
		assertEquals("Estuche Escolar", text(row(cesta, 1), R.id.text));
		assertEquals("Cantidad: 2", text(row(cesta, 1), R.id.cant));
		assertEquals("2 productos", text(cesta, R.id.counter));
		// 3.00 + 2 x 5.00 = 13.00, IVA 2.73, and 15.73 is under 30, so 4.95 shipping applies,
		// giving 20.68.
		assertTotals(cesta, euros(13), euros(2.73), euros(4.95), euros(20.68));
		assertEquals(orders, server("listapedidos", "idcliente", String.valueOf(client)).getJSONObject(0).getInt("numero"));
		assertEquals(2, product(estuche).getStock().intValue());
		assertEquals(cuadernos, product(cuaderno).getStock().intValue());
		assertEquals(2, storedLines());
	}

	@Test
	public void anOrderWithALineTheServerRefusesIsNotPlaced() throws Exception {
		login("jorge", "jorge2024");
		int cuaderno = productId("Cuaderno A4");
		int cuadernos = product(cuaderno).getStock();
		ContentValues refused = line(cuaderno, 1);
		// new char[151] is 151 NUL characters, each replaced by 'c'.
		refused.put("nombre", new String(new char[151]).replace('\0', 'c')); // longer than the server's column
		Cart.getInstance(RuntimeEnvironment.getApplication()).addItem(refused);
		addToCart(7, 1); // a line the server stores
		// Product 7's stock is noted so the test can show the refused order left it unchanged.
		int sartenes = product(7).getStock();
		Cesta cesta = openCesta();

		shadowOf(cesta).clickMenuItem(R.id.action_pedido);
		click(dialog(), R.id.Button_si);
		click(dialog(), R.id.button_seguir);

		awaitDialog(R.string.dialog_pedido_modif);
		// Both lines stay in the cart: the whole order is dropped, not only the refused line.
		assertEquals(2, storedLines());
		assertEquals(cuadernos, product(cuaderno).getStock().intValue());
		assertEquals(sartenes, product(7).getStock().intValue());
	}

	/**
	 * Builds an ACTION_UP event with zero times and coordinates and dispatches it to the button,
	 * ending a press that started a repeat.
	 */
	static void release(View button) {
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}
}
