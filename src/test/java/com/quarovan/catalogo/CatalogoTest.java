/*
 * Drives the catalogue's activities under Robolectric and checks what each screen shows and which
 * activity it starts: category and subcategory lists, the product grid and its sort dialog, the
 * product detail with its buy, wish and share actions, and search results. Each test builds an
 * activity with Robolectric.buildActivity and passes the extras that screen reads. It then hands
 * Screens.settle a condition on the views before asserting on them. Helpers at the end open a grid
 * or a detail screen, press buttons by their text, read view texts, and read rows back from the
 * local database through DatabaseManager. A client row written by logIn is seen by screens built
 * after it in the same test, so logIn must run before the activity it should affect is built.
 */
package com.quarovan.catalogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.ShareActionProvider;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.model.Product;

/**
 * The catalogue's jobs as a user runs them against the stand-in server: categories, subcategories,
 * the product grid, the product detail and search; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogoTest {

	/**
	 * Application context used for system services, for the expected resource strings, for the
	 * package manager and for opening the local database.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * JUnit calls this before every test method, so both Screens calls come before each test body.
	 */
	@Before
	public void newProcess() throws Exception {
		Screens.awaitServer();
		Screens.newProcess();
	}

	@Test
	public void categoriesComeWithTheirIconsAndOpenTheirSubcategories() throws Exception {
		Catalogo catalogo = Robolectric.buildActivity(Catalogo.class).setup().get();
		AbsListView list = (AbsListView) catalogo.findViewById(R.id.list);
		// photoWidth is 0 until the third row's icon holds a BitmapDrawable, so this condition
		// only becomes true once the rows exist and that icon has loaded at width 64.
		Screens.settle(() -> list.getChildCount() == 3 && photoWidth(list.getChildAt(2), R.id.image) == 64);
		assertEquals(Arrays.asList("Informática", "Hogar", "Deportes"), texts(list, R.id.text));

		// Clicks position 1, the "Hogar" row; the started intent carries that row's text as the
		// "categoria" extra.
		list.performItemClick(list.getChildAt(1), 1, 0);
		// getNextStartedActivity consumes the recorded intent, so the later calls see the starts
		// from the Novedades and Ofertas clicks in the order they were made.
		Intent subCatalogo = shadowOf(catalogo).getNextStartedActivity();
		assertEquals(SubCatalogo.class.getName(), subCatalogo.getComponent().getClassName());
		assertEquals("Hogar", subCatalogo.getStringExtra("categoria"));

		catalogo.findViewById(R.id.novedades).performClick();
		assertEquals(Novedades.class.getName(), shadowOf(catalogo).getNextStartedActivity().getComponent().getClassName());
		catalogo.findViewById(R.id.ofertas).performClick();
		assertEquals(Ofertas.class.getName(), shadowOf(catalogo).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineTheCategoriesAskToConnectAndTheButtonRetries() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored before the retry.
		NetworkInfo network = manager.getActiveNetworkInfo();
		// With no active network, Catalogo is built offline and should open the connect dialog
		// instead of filling the list.
		shadowOf(manager).setActiveNetworkInfo(null);
		Catalogo catalogo = Robolectric.buildActivity(Catalogo.class).setup().get();
		// True once the most recent dialog contains the connect button.
		Screens.settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.Button_connect) != null);
		Dialog connect = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.dialog_connect), ((TextView) connect.findViewById(R.id.text)).getText().toString());

		// Restored before the press, so the retry runs with a connection; the list then fills with
		// the three categories and the dialog is no longer showing.
		shadowOf(manager).setActiveNetworkInfo(network);
		connect.findViewById(R.id.Button_connect).performClick();
		AbsListView list = (AbsListView) catalogo.findViewById(R.id.list);
		Screens.settle(() -> list.getChildCount() == 3);
		assertFalse(connect.isShowing());
	}

	@Test
	public void subcategoriesOfTheCategoryOpenTheirProductsAndTheCartIconOpensCesta() throws Exception {
		// The "categoria" extra is what SubCatalogo shows as its title and uses to choose its
		// subcategories.
		SubCatalogo subCatalogo = Robolectric.buildActivity(SubCatalogo.class,
				new Intent().putExtra("categoria", "Informática")).setup().get();
		AbsListView list = (AbsListView) subCatalogo.findViewById(R.id.list);
		Screens.settle(() -> list.getChildCount() == 3);
		TextView title = (TextView) subCatalogo.findViewById(R.id.tit_activity);
		assertEquals("Informática", title.getText().toString());
		assertEquals(Arrays.asList("Portátiles", "Tablets", "Accesorios"), texts(list, R.id.text));
		// The empty-list view must use the same typeface as the title.
		assertEquals(title.getTypeface(), ((TextView) subCatalogo.findViewById(R.id.list_empty)).getTypeface());

		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent productos = shadowOf(subCatalogo).getNextStartedActivity();
		assertEquals(ListaProductos.class.getName(), productos.getComponent().getClassName());
		assertEquals("Tablets", productos.getStringExtra("subcategoria"));

		subCatalogo.cartButton.performClick();
		assertEquals(Cesta.class.getName(), shadowOf(subCatalogo).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theGridShowsTheSubcategorysProductsSortsThemAndOpensTheDetail() throws Exception {
		// A client row must exist before the grid is built, or the prices read the no-user text
		// instead (see the price test below).
		logIn();
		Screens.twoTabletsInTheCart();
		ListaProductos productos = grid("Ciclismo");
		assertEquals("Ciclismo", ((TextView) productos.findViewById(R.id.tit_activity)).getText().toString());
		// The counter counts the grid's products, two for "Ciclismo".
		assertEquals("2 artículos", productos.counterView.getText().toString());
		assertEquals(Arrays.asList("Casco de Ciclismo", "Luces para Bicicleta"), texts(productos.gridView, R.id.nombre));
		assertEquals(Arrays.asList("45.00 €", "15.00 €"), texts(productos.gridView, R.id.precio));
		// numberView reads "2" after Screens.twoTabletsInTheCart has run.
		assertEquals("2", productos.numberView.getText().toString());

		// The first price press sorts ascending: 15.00 before 45.00, so "Luces para Bicicleta"
		// moves to position 0.
		assertEquals(Arrays.asList("Luces para Bicicleta", "Casco de Ciclismo"), sort(productos, R.id.Button_precio));
		productos.gridView.performItemClick(productos.gridView.getChildAt(0), 0, 0);
		Intent detalle = shadowOf(productos).getNextStartedActivity();
		assertEquals(DetalleProducto.class.getName(), detalle.getComponent().getClassName());
		// After the sort, position 0 is "Luces para Bicicleta", so 12 is that product's id.
		assertEquals(12, detalle.getExtras().getInt("idproducto"));
	}

	@Test
	public void theDetailShowsTheProductAndBuysItIntoTheCartOnce() throws Exception {
		logIn();
		DetalleProducto detalle = detalle(5);
		assertEquals("Ratón Inalámbrico", detalle.titleView.getText().toString());
		// Prices carry two decimals, a euro sign and "/ud." on the detail screen.
		assertEquals("14.90 €/ud.", detalle.precioView.getText().toString());
		assertEquals("19.90 €/ud.", detalle.precioRecTextView.getText().toString());
		// The recommended price is shown struck through by the paint flag.
		assertTrue((detalle.precioRecTextView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("50", detalle.stockView.getText().toString());
		assertEquals("Receptor USB", detalle.desc2View.getText().toString());
		assertEquals("Pilas incluidas", detalle.desc3View.getText().toString());
		// A max height of 0 is how this check sees the fourth description line hidden.
		assertEquals(0, detalle.desc4View.getMaxHeight());
		assertEquals("Precio de oferta a partir de 3 unidades", detalle.condView.getText().toString());

		// The quantity starts at 1, and two presses of ic_mas bring it to 3.
		Dialog cantidad = press(detalle, R.string.comprar);
		cantidad.findViewById(R.id.ic_mas).performClick();
		cantidad.findViewById(R.id.ic_mas).performClick();
		cantidad.findViewById(R.id.Button_si).performClick();
		assertEquals("Al carrito !!!", ShadowToast.getTextOfLatestToast());
		// Columns 0 and 4 of the order row read product id 5 and quantity 3.
		assertEquals(Arrays.asList("5 3"), rows("pedidos", 0, 4));
		// The cart counter shows the 3 units just ordered.
		assertEquals("3", detalle.cartCountView.getText().toString());
		assertNotNull(detalle.cartButton.getAnimation());

		// A second purchase of the same product only shows the "already in cart" toast and leaves
		// the single row "5 3" unchanged, so no duplicate row is added.
		press(detalle, R.string.comprar).findViewById(R.id.Button_si).performClick();
		assertEquals("Este producto ya se encuentra en su carrito.", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("5 3"), rows("pedidos", 0, 4));

		detalle.cartButton.performClick();
		assertEquals(Cesta.class.getName(), shadowOf(detalle).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aProductWithoutStockCannotBeBoughtAndAnyCanBeWished() throws Exception {
		// Built without logIn; product 6 has no stock, so "comprar" opens the no-stock dialog
		// instead of the quantity dialog.
		DetalleProducto detalle = detalle(6);
		Dialog sinExistencias = press(detalle, R.string.comprar);
		assertEquals(app.getString(R.string.dialog_sinexist), ((TextView) sinExistencias.findViewById(R.id.text)).getText().toString());
		sinExistencias.findViewById(R.id.Button_si).performClick();
		assertFalse(sinExistencias.isShowing());
		// Confirming that dialog only closes it: no order row is written.
		assertEquals(0, rows("pedidos", 0, 4).size());

		// Wishing works on the same product and without a client row, storing id 6 with quantity
		// 1.
		press(detalle, R.string.anadir_deseos).findViewById(R.id.Button_si).performClick();
		assertEquals("A la lista de favoritos !!!", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("6 1"), rows("favoritos", 0, 4));
	}

	@Test
	public void theShareActionSendsTheCachedPhoto() throws Exception {
		// Mounted external storage is set before the screen is built, and the shared file checked
		// below must exist with content.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ResolveInfo target = new ResolveInfo();
		target.activityInfo = new ActivityInfo();
		target.activityInfo.packageName = "com.example.correo";
		target.activityInfo.name = "com.example.correo.Enviar";
		target.activityInfo.applicationInfo = app.getApplicationInfo();
		// One activity is registered for ACTION_SEND with type image/jpeg, so the share provider's
		// submenu has that target at item 0.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), target);
		DetalleProducto detalle = detalle(7);
		// Waits for the product photo's bitmap, so that a photo exists to share.
		Screens.settle(() -> photoWidth(detalle.photoView) == 64);

		MenuItem compartir = detalle.menu.findItem(R.id.action_compartir);
		assertTrue(MenuItemCompat.getActionProvider(compartir) instanceof ShareActionProvider);
		// Opening the action builds the provider's submenu; item 0 is the registered target.
		detalle.menu.performIdentifierAction(R.id.action_compartir, 0);
		compartir.getSubMenu().performIdentifierAction(0, 0);
		Intent share = shadowOf(detalle).getNextStartedActivity();
		assertEquals("com.example.correo.Enviar", share.getComponent().getClassName());
		assertEquals("image/jpeg", share.getType());
		assertEquals(app.getString(R.string.app_name_ext), share.getStringExtra(Intent.EXTRA_TEXT));
		// The stream extra's Uri path names the cached photo, which is named after product id 7.
		File photo = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals("7.jpg", photo.getName());
		assertTrue(photo.length() > 0);
	}

	/**
	 * The Screens.Searchables shadow is installed for this test only.
	 */
	@Test
	@Config(shadows = Screens.Searchables.class)
	public void aQueryTypedInTheSearchViewFindsTheProducts() throws Exception {
		SubCatalogo subCatalogo = Robolectric.buildActivity(SubCatalogo.class,
				new Intent().putExtra("categoria", "Informática")).setup().get();
		MenuItem search = subCatalogo.menu.findItem(R.id.action_search);
		// Expanding the search view hides the cart action.
		MenuItemCompat.expandActionView(search);
		assertFalse(subCatalogo.menu.findItem(R.id.action_cesta).isVisible());
		((SearchView) MenuItemCompat.getActionView(search)).setQuery("tablet", true);
		// Submitting the query starts SearchActivity with ACTION_SEARCH.
		Intent query = shadowOf(subCatalogo).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEARCH, query.getAction());
		assertEquals(SearchActivity.class.getName(), query.getComponent().getClassName());

		// The recorded intent is replayed into a new SearchActivity, as the system would deliver
		// it.
		SearchActivity results = Robolectric.buildActivity(SearchActivity.class, query).setup().get();
		// gridView is checked for null first because it is only set once results arrive.
		Screens.settle(() -> results.gridView != null && results.gridView.getChildCount() == 2);
		assertEquals("Búsqueda: 'tablet'", results.titleView.getText().toString());
		assertEquals(Arrays.asList("Tablet 10\" 64 GB", "Tablet Infantil 7\""), texts(results.gridView, R.id.nombre));
		// Ascending by price puts "Tablet Infantil 7\"" first, so position 0 opens product 4.
		assertEquals(Arrays.asList("Tablet Infantil 7\"", "Tablet 10\" 64 GB"), sort(results, R.id.Button_precio));
		results.gridView.performItemClick(results.gridView.getChildAt(0), 0, 0);
		assertEquals(4, shadowOf(results).getNextStartedActivity().getExtras().getInt("idproducto"));

		// A query with no matching products gives a zero counter and the empty-list text.
		SearchActivity none = Robolectric.buildActivity(SearchActivity.class,
				new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "paraguas")).setup().get();
		Screens.settle(() -> none.gridView != null);
		assertEquals("0 artículos", none.counterView.getText().toString());
		assertEquals(app.getString(R.string.prod_vacia), none.emptyView.getText().toString());
	}

	// The rules the jobs rest on

	@Test
	public void eachSortPressFlipsTheDirectionAndEqualPricesKeepTheirOrder() throws Exception {
		// Each press of the same button reverses the previous order: price ascending then
		// descending, then name ascending then descending.
		ListaProductos ciclismo = grid("Ciclismo");
		assertEquals(Arrays.asList("Luces para Bicicleta", "Casco de Ciclismo"), sort(ciclismo, R.id.Button_precio));
		assertEquals(Arrays.asList("Casco de Ciclismo", "Luces para Bicicleta"), sort(ciclismo, R.id.Button_precio));
		assertEquals(Arrays.asList("Casco de Ciclismo", "Luces para Bicicleta"), sort(ciclismo, R.id.Button_nombre));
		assertEquals(Arrays.asList("Luces para Bicicleta", "Casco de Ciclismo"), sort(ciclismo, R.id.Button_nombre));

		ListaProductos cocina = grid("Cocina");
		// Both price presses return the server order; two opposite directions can only both do
		// that if the two prices compare equal and the sort keeps ties in place.
		List<String> serverOrder = Arrays.asList("Sartén Antiadherente 28 cm", "Juego de Cuchillos");
		assertEquals(serverOrder, sort(cocina, R.id.Button_precio));
		assertEquals(serverOrder, sort(cocina, R.id.Button_precio));
	}

	@Test
	public void pricesShowTheOfferWithItsBadgeOnlyOnOffersAndOnlyToAClient() throws Exception {
		logIn();
		ListaProductos productos = grid("Ciclismo");
		View luces = productos.gridView.getChildAt(1);
		// "Luces para Bicicleta" at position 1 is on offer and shows the badge; "Casco de
		// Ciclismo" at position 0 does not.
		assertNotNull(((ImageView) luces.findViewById(R.id.imageoferta)).getDrawable());
		assertNull(((ImageView) productos.gridView.getChildAt(0).findViewById(R.id.imageoferta)).getDrawable());
		// a cell of an offer reused for a product without one loses the badge
		View reused = productos.adapter.getView(0, luces, productos.gridView);
		// Binding position 0 into the offer's view must overwrite both the price and the badge.
		assertEquals("45.00 €", text(reused, R.id.precio));
		assertNull(((ImageView) reused.findViewById(R.id.imageoferta)).getDrawable());

		// Product 14 has no offer, so the recommended price and the offer condition are both
		// collapsed to max height 0.
		DetalleProducto sinOferta = detalle(14);
		assertEquals("21.00 €/ud.", sinOferta.precioView.getText().toString());
		assertEquals(0, sinOferta.precioRecTextView.getMaxHeight());
		assertEquals(0, sinOferta.condView.getMaxHeight());

		// Deleting every client row (null selection) makes later screens show the no-user text in
		// place of each price, on both the grid and the detail.
		new DatabaseManager(app).open().delete("clientes", null);
		assertEquals(Arrays.asList(app.getString(R.string.sinuser), app.getString(R.string.sinuser)),
				texts(grid("Ciclismo").gridView, R.id.precio));
		assertEquals(app.getString(R.string.sinuser), detalle(12).precioView.getText().toString());
	}

	@Test
	public void theQuantityStaysBetweenOneAndTheStockAndHeldButtonsRepeat() throws Exception {
		// Product 13 is read without logIn; its stock count drives the upper bound below.
		DetalleProducto detalle = detalle(13);
		int stock = Integer.parseInt(detalle.stockView.getText().toString());
		Dialog dialog = press(detalle, R.string.comprar);
		View mas = dialog.findViewById(R.id.ic_mas);
		View menos = dialog.findViewById(R.id.ic_menos);
		TextView count = (TextView) dialog.findViewById(R.id.count);
		// Minus at 1 stays at 1, the lower bound.
		menos.performClick();
		assertEquals("1", count.getText().toString());
		// This makes stock + 1 presses, one more than needed to go from 1 to stock, so the last
		// press tests the cap.
		for (int i = 0; i <= stock; i++)
			mas.performClick();
		assertEquals(String.valueOf(stock), count.getText().toString());

		// A held button keeps stepping; after 500 ms the count must have moved by more than one
		// step yet not reached 1.
		menos.performLongClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		int held = Integer.parseInt(count.getText().toString());
		assertTrue(held < stock - 1 && held > 1);
		// ACTION_UP stops the repeat: another second passes with the count unchanged.
		menos.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(String.valueOf(held), count.getText().toString());

		// Two seconds of holding plus climbs to the stock and stops there.
		mas.performLongClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(String.valueOf(stock), count.getText().toString());
		// Plus is released before minus is held, so only one repeat runs; two seconds bring the
		// count down to 1.
		mas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		menos.performLongClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals("1", count.getText().toString());
	}

	/**
	 * Writes a single client row with id 1, which the screens built afterwards treat as a
	 * logged-in client.
	 */
	private void logIn() {
		ContentValues cliente = new ContentValues();
		cliente.put("id", 1);
		cliente.put("usuario", "maria");
		cliente.put("correo", "maria@correo.example");
		cliente.put("direccion", "Calle Mayor 10, 2º B");
		cliente.put("poblacion", "Madrid");
		// Opens its own connection and closes it once the row is inserted.
		DatabaseManager db = new DatabaseManager(app).open();
		db.insert("clientes", cliente);
		db.close();
	}

	/**
	 * Builds the grid for a subcategory and returns once two cells exist; every subcategory passed
	 * here has exactly two products.
	 */
	private static ListaProductos grid(String subcategoria) throws Exception {
		ListaProductos productos = Robolectric.buildActivity(ListaProductos.class,
				new Intent().putExtra("subcategoria", subcategoria)).setup().get();
		// gridView is null until the products arrive, hence the null check before counting.
		Screens.settle(() -> productos.gridView != null && productos.gridView.getChildCount() == 2);
		return productos;
	}

	/**
	 * The detail screen counts as loaded once its id view shows the requested id.
	 */
	private static DetalleProducto detalle(int id) throws Exception {
		DetalleProducto detalle = Robolectric.buildActivity(DetalleProducto.class,
				new Intent().putExtra("idproducto", id)).setup().get();
		Screens.settle(() -> detalle.idView.getText().toString().equals(String.valueOf(id)));
		return detalle;
	}

	/** Opens the order dialog, presses one of its buttons, and reads the grid's names. */
	private static List<String> sort(Activity activity, int button) throws Exception {
		// The order menu item opens the sort dialog, and the button pressed there chooses the key.
		shadowOf(activity).clickMenuItem(R.id.action_order);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		AbsListView grid = (AbsListView) activity.findViewById(R.id.gridview);
		List<String> names = new ArrayList<String>();
		// Names are read from the adapter's items rather than from the laid-out cells, so the data
		// order is seen straight after the press.
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			names.add(((Product) grid.getAdapter().getItem(i)).getName());
		return names;
	}

	/** Presses the screen's button showing the given text, and returns the dialog it opens. */
	private static Dialog press(Activity activity, int label) {
		// The decor view is searched depth first; the latest dialog is returned whether or not a
		// button matched.
		pressIn(activity.getWindow().getDecorView(), activity.getString(label));
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Returns performClick's result for the first Button whose text equals the label; recursion
	 * stops at the first true.
	 */
	private static boolean pressIn(View view, String label) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(label))
			return view.performClick();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (pressIn(((ViewGroup) view).getChildAt(i), label))
					return true;
		return false;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Only the children currently laid out are read, in position order, not the adapter's full
	 * count.
	 */
	private static List<String> texts(ViewGroup list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			texts.add(text(list.getChildAt(i), id));
		return texts;
	}

	private static int photoWidth(View row, int id) {
		return photoWidth((ImageView) row.findViewById(id));
	}

	/**
	 * Gives 0 while there is no drawable or it is not a bitmap, so conditions waiting for width 64
	 * stay false until the image has loaded.
	 */
	private static int photoWidth(ImageView image) {
		return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : 0;
	}

	/** The local table's rows, each as two of its columns ("id cantidad"). */
	private List<String> rows(String table, int first, int second) {
		DatabaseManager db = new DatabaseManager(app).open();
		// Queries the whole table with an empty column array; the columns are then picked by
		// index, 0 and 4 in the calls above.
		Cursor cursor = db.query(table, new String[0]);
		List<String> rows = new ArrayList<String>();
		while (cursor.moveToNext())
			rows.add(cursor.getString(first) + " " + cursor.getString(second));
		cursor.close();
		db.close();
		return rows;
	}
}
