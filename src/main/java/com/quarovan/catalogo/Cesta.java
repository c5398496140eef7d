/*
 * Activity that shows the shopping cart in a grid, works out subtotal, tax, shipping and total
 * from settings stored in the local database, and places orders by posting form fields to the
 * catalogue server. onCreate loads the stored client and the general settings into fields, binds
 * the cart to the grid and calls updateTotals, which fills the amount fields that sendOrder and
 * the two order mail methods later send. The static show...Dialog helpers each build a dialog,
 * store it in the shared dialog field and attach listener objects that receive this activity.
 * sendOrder stores the order id in orderDate, and sendCustomerMail and sendCompanyMail reuse it,
 * so sendOrder and updateTotals must run before either mail method.
 */
package com.quarovan.catalogo;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarovan.catalogo.data.Cart;
import com.quarovan.catalogo.data.ProductDetailRepository;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;
import com.quarovan.catalogo.help.JsonHttpClient;
import com.quarovan.catalogo.model.OrderLine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in package-visible fields so that the listener classes, which are handed this
 * activity, can read and change it.
 */
public class Cesta extends ActionBarActivity {

	/**
	 * Tax amount in currency, worked out by updateTotals as ivaRate percent of subTotal.
	 */
	double ivaAmount;
	/**
	 * Upper bound for the quantity dialog, taken from the selected line's stock; incrementQuantity
	 * stops there.
	 */
	public int maxQuantity;
	public int quantity;
	String userName;
	String userEmail;
	/**
	 * Tax rate as a whole percentage read from the generales table, so 21 means 21 percent.
	 */
	int ivaRate;
	String subtotalText;
	String ivaText;
	String shippingText;
	String totalText;
	/**
	 * Scratch buffer that updateTotals reuses for each format string and its result.
	 */
	String pattern;
	EditText addressBox;
	EditText townBox;
	String address;
	String town;
	/**
	 * Timestamp text set by sendOrder and sent again as the order id by both order mail methods.
	 */
	String orderDate;
	Cart cart;
	ProductDetailRepository productsRepo;
	String companyMail;
	Menu menu;
	/**
	 * Configured shipping fee read from the generales table.
	 */
	Double shippingCost;
	/**
	 * Threshold that subtotal plus tax must be strictly above for shipping to be free.
	 */
	Double minCartPrice;
	/**
	 * Shipping actually charged by the last updateTotals run: either 0 or shippingCost.
	 */
	double shippingCosts;
	double totalPrice;
	TextView checkAddressError;
	/**
	 * Points at whichever dialog was built last; every show method and menu action overwrites it.
	 */
	Dialog dialog;
	/**
	 * Client id from the clientes table; it stays 0 when that table has no rows.
	 */
	int clientId;
	Handler handler = new Handler();
	boolean dialogShown = false;
	boolean paused = false;
	boolean autoIncrement = false;
	boolean autoDecrement = false;

	AsyncTask saveTask;
	ConnectionChecker connectionChecker;

	CestaAdapter adapter;
	GridView gridview;
	TextView list_empty1;
	TextView list_empty2;
	TextView titlebar;
	TextView contador;
	TextView total;
	TextView total_cesta;
	TextView sub_total;
	TextView total_sub;
	
	TextView total_iva;
	TextView ivaestimado;
	TextView gastos_envio;
	TextView gastosestimados;

	Typeface tf;

	/**
	 * Cart price before tax from the last updateTotals run on a non-empty cart.
	 */
	double subTotal;
	/**
	 * Count label of the quantity dialog; it is only set once showQuantityDialog has run, and both
	 * quantity step methods write to it.
	 */
	TextView quantityView;
	
	/**
	 * Resolves all views, loads client and settings rows, binds the cart to the grid and then
	 * fills the totals and counter, which need both the views and the settings in place.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cesta);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(null);
		actionBar.setIcon(R.drawable.ic_launcher);

		actionBar.setDisplayHomeAsUpEnabled(true);
		total = (TextView) findViewById(R.id.total);
		total_cesta = (TextView) findViewById(R.id.total_cesta);
		sub_total = (TextView) findViewById(R.id.subtotal);
		total_sub = (TextView) findViewById(R.id.subtotal_cesta);
		total_iva = (TextView) findViewById(R.id.total_iva);
		ivaestimado = (TextView) findViewById(R.id.totaliva);
		gastosestimados = (TextView) findViewById(R.id.totalgastosenvio);
		gastos_envio = (TextView) findViewById(R.id.total_gastosenvio);
		list_empty1 = (TextView) findViewById(R.id.list_empty1);
		list_empty2 = (TextView) findViewById(R.id.list_empty2);

		titlebar = (TextView) findViewById(R.id.tit_activity);
		tf = Typeface.createFromAsset(getResources().getAssets(),
				"SeymourOne-Regular.ttf");
		titlebar.setTypeface(tf);
		titlebar.setText(getResources().getString(R.string.button3));
		contador = (TextView) findViewById(R.id.counter);
		// Reads every client row; each pass of the loop overwrites the fields, so the last row
		// wins, and with no rows userName stays null, which the rest of the activity treats as not
		// registered.
		DatabaseManager dbManager = new DatabaseManager(getApplicationContext());
		dbManager.open();
		Cursor DBCursor = dbManager.query("clientes", new String[0]);

		if (DBCursor != null) {

			if (DBCursor.moveToFirst()) {
				do {
					clientId = DBCursor.getInt(0);
					userName = DBCursor.getString(1);
					userEmail = DBCursor.getString(2);
					address = DBCursor.getString(3);
					town = DBCursor.getString(4);
				} while (DBCursor.moveToNext());
			}
			DBCursor.close();
		}
		dbManager.close();

		DatabaseManager dbManager2 = new DatabaseManager(
				getApplicationContext());
		dbManager2.open();
		DBCursor = dbManager2.query("generales", new String[0]);

		if (DBCursor != null) {

			if (DBCursor.moveToFirst()) {
				do {
					// Settings come back as strings and are parsed here; a value that is not
					// numeric makes Integer.valueOf or Double.valueOf throw NumberFormatException.
					ivaRate = Integer.valueOf(DBCursor.getString(1));
					shippingCost = Double.valueOf(DBCursor.getString(2));
					minCartPrice = Double.valueOf(DBCursor.getString(3));
					companyMail = String.valueOf(DBCursor.getString(4));
				} while (DBCursor.moveToNext());
			}
			DBCursor.close();
		}
		dbManager2.close();
		// The cart is shared through getInstance, so this screen and the adapter see the same
		// items.
		cart = Cart.getInstance(getApplicationContext());
		adapter = new CestaAdapter(this, getApplicationContext());

		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new CestaItemClickListener(this));

		// Amounts go before the counter; both read the cart count straight from the cart.
		updateTotals();
		updateCounter();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(getClass().getName(), "[onRestart]");
	}

	/**
	 * Inflates the shared main menu and hides its five catalogue items, so only the cart-specific
	 * items remain; the menu is kept for later use.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu mMenu) {
		getMenuInflater().inflate(R.menu.main, mMenu);
		menu = mMenu;

		MenuItem searchItem = mMenu.findItem(R.id.action_search);
		MenuItem cartItem = mMenu.findItem(R.id.action_cesta);
		MenuItem orderItem = mMenu.findItem(R.id.action_order);
		MenuItem finishItem = mMenu.findItem(R.id.action_fin_pedido);
		MenuItem shareItem = mMenu.findItem(R.id.action_compartir);

		searchItem.setVisible(false);
		cartItem.setVisible(false);
		orderItem.setVisible(false);
		finishItem.setVisible(false);
		shareItem.setVisible(false);

		return super.onCreateOptionsMenu(mMenu);

	}

	/**
	 * Handles the up button and the delete and order actions; each action opens a custom dialog
	 * whose buttons get listener objects for this activity, or shows a toast when the cart is
	 * empty.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Button dismissButton;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Goes back to MainActivity with login false; CLEAR_TOP removes the activities that
			// sit above an existing MainActivity instance.
			Intent intent1 = new Intent();
			intent1.setClass(getApplicationContext(), MainActivity.class);
			intent1.putExtra("login", false);
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent1);
			return true;

		case R.id.action_delete:
			// Emptying asks for confirmation first and only when there is something to remove.
			if (cart.getCount() != 0) {
				dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialog_borrar);
				TextView textb = (TextView) dialog.findViewById(R.id.text);
				textb.setTypeface(tf);
				textb.setText(R.string.dialog_borrar);
				dismissButton = (Button) dialog.findViewById(R.id.Button_si);
				dismissButton.setOnClickListener(new CestaEmptyCartListener(this));
				dismissButton = (Button) dialog.findViewById(R.id.Button_no);
				dismissButton.setOnClickListener(new CestaEmptyCartCancelListener(
						this));
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				
			} else {
				showToast("Carrito vacio.");
			}
			return true;
		case R.id.action_pedido:
			if (cart.getCount() != 0) {
				// A null userName means no client row was loaded, so the user is sent to the
				// registration dialog instead of the order confirmation.
				if (userName == null) {

					dialog = new Dialog(this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom_registro_dialog);
					TextView textError3 = (TextView) dialog
							.findViewById(R.id.text);
					textError3.setTypeface(tf);
					textError3.setText((R.string.dialog_debe_regist));
					dismissButton = (Button) dialog.findViewById(R.id.Button_si);
					dismissButton
							.setOnClickListener(new CestaContinueShoppingListener(
									this));
					dismissButton = (Button) dialog.findViewById(R.id.Button_no);
					dismissButton
							.setOnClickListener(new CestaRegisterCancelListener(this));
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.show();

				} else {

					dialog = new Dialog(this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom_dialog_tramit);
					TextView textb = (TextView) dialog.findViewById(R.id.text);
					textb.setTypeface(tf);
					textb.setText(R.string.dialog_pedido);
					dismissButton = (Button) dialog.findViewById(R.id.Button_si);
					dismissButton
							.setOnClickListener(new CestaOrderConfirmListener(
									this));
					dismissButton = (Button) dialog.findViewById(R.id.Button_no);
					dismissButton
							.setOnClickListener(new CestaOrderCancelListener(this));
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.show();
					
				}
			} else {
				showToast("Carrito vacio.");
			}

			return true;
		case R.id.action_search:
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onDestroy() {
		Log.d(getClass().getName(), "[onDestroy]");
		super.onDestroy();

	}

	/**
	 * Fills the subtotal, tax, shipping and total labels and stores the same amounts in fields for
	 * the order and mail methods. For example, with ivaRate 21 and a cart worth 100.00, tax is
	 * 21.00; with minCartPrice 50, 121.00 is above it, so shipping is 0 and the total is 121.00,
	 * while with minCartPrice 200 the configured fee, say 5.00, is added for a total of 126.00.
	 * Without a registered user, each label shows the sinusercorto text instead of a figure.
	 */
	public final void updateTotals() {
		total_sub.setTypeface(tf);
		sub_total.setTypeface(tf);
		ivaestimado.setTypeface(tf);
		total_iva.setTypeface(tf);
		gastosestimados.setTypeface(tf);
		gastos_envio.setTypeface(tf);
		total.setTypeface(tf);
		total_cesta.setTypeface(tf);
		pattern = getString(R.string.total_iva);
		// The tax label is a format string that takes the rate as text.
		pattern = String.format(pattern, String.valueOf(ivaRate));
		if (userName != null) {
			total_iva.setText(pattern);
		} else {
			total_iva.setText(R.string.sinusercorto);
		}
		// On an empty cart the else branch shows zero in all four labels, and the amount fields
		// keep the values from the previous run.
		if (cart.getCount() != 0) {
			pattern = getString(R.string.precio);
			subTotal = cart.getTotalPrice();
			subtotalText = String.format(pattern,
					String.format("%.2f", subTotal));
			if (userName != null) {
				sub_total.setText(subtotalText);
			} else {
				sub_total.setText(R.string.sinusercorto);
			}
			pattern = getString(R.string.precio);
			// Dividing by 100d keeps the rate in floating point; integer division would turn any
			// rate below 100 into 0.
			ivaAmount = ivaRate / 100d * subTotal;
			ivaText = String
					.format(pattern, String.format("%.2f", ivaAmount));
			if (userName != null) {
				ivaestimado.setText(ivaText);
			} else {
				ivaestimado.setText(R.string.sinusercorto);
			}
			// shipping is free once the cart total exceeds the minimum
			if (minCartPrice < (subTotal + ivaAmount)) {

				pattern = getString(R.string.precio);
				// Free shipping is written as the literal 0,00, while the other amounts go through
				// %.2f, whose decimal separator follows the default locale.
				shippingCosts = 0d;
				shippingText = String.format(pattern, "0,00");
				if (userName != null) {
					gastosestimados.setText(shippingText);
				} else {
					gastosestimados.setText(R.string.sinusercorto);
				}
				pattern = getString(R.string.precio);
				totalPrice = subTotal + ivaAmount + shippingCosts;
				totalText = String.format(pattern,
						String.format("%.2f", totalPrice));
				if (userName != null) {
					total.setText(totalText);
				} else {
					total.setText(R.string.sinusercorto);
				}

			} else {

				pattern = getString(R.string.precio);
				// Below or equal to the threshold, the full configured fee applies; a cart exactly
				// at minCartPrice still pays it.
				shippingCosts = shippingCost;
				shippingText = String.format(pattern,
						String.format("%.2f", shippingCosts));
				if (userName != null) {
					gastosestimados.setText(shippingText);
				} else {
					gastosestimados.setText(R.string.sinusercorto);
				}
				pattern = getString(R.string.precio);
				totalPrice = subTotal + ivaAmount + shippingCosts;
				totalText = String.format(pattern,
						String.format("%.2f", totalPrice));
				if (userName != null) {
					total.setText(totalText);
				} else {
					total.setText(R.string.sinusercorto);
				}
			}
		} else {
			pattern = getString(R.string.precio);
			pattern = String.format(pattern, "0,00");
			sub_total.setText(pattern);
			gastosestimados.setText(pattern);
			total.setText(pattern);
			ivaestimado.setText(pattern);
		}

		list_empty1.setTypeface(tf);
		list_empty2.setTypeface(tf);

		// The two empty-cart messages appear only when the cart has no items and are cleared
		// otherwise.
		if (cart.getCount() != 0) {
			list_empty1.setText("");
			list_empty2.setText("");
		} else {
			list_empty1
					.setText(getResources().getString(R.string.cesta_vacia1));
			list_empty2
					.setText(getResources().getString(R.string.cesta_vacia2));
		}

	}

	/**
	 * Writes the cart's item count into the count_pedidos format string.
	 */
	public final void updateCounter() {
		// updates the counter of selected items
		String counterText = String.format(getString(R.string.count_pedidos),
				String.valueOf(cart.getCount()));
		contador.setText(counterText);

	}

	final void showToast(final String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	// asks for confirmation before removing the item at the given position
	static Dialog showDeleteItemDialog(Cesta cesta, int position) {
		// Builds the delete dialog; the yes listener receives the grid position of the line to
		// remove.
		cesta.dialog = new Dialog(cesta);
		cesta.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		cesta.dialog.setContentView(R.layout.custom_dialog_borrar);
		TextView textb = (TextView) cesta.dialog.findViewById(R.id.text);
		textb.setTypeface(cesta.tf);
		textb.setText(R.string.dialog_delete);
		((Button) cesta.dialog.findViewById(R.id.Button_si))
				.setOnClickListener(new CestaRemoveItemListener(cesta, position));
		((Button) cesta.dialog.findViewById(R.id.Button_no))
				.setOnClickListener(new CestaDeleteItemCancelListener(cesta));
		cesta.dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		cesta.dialog.show();
		return cesta.dialog;
	}

	// lets the user change the quantity of the item at the given position
	static Dialog showQuantityDialog(Cesta cesta, int position) {
		// Copies the line's current quantity and its stock into the fields that the step methods
		// and the confirm listener work on.
		cesta.quantity = ((OrderLine) cesta.cart.getItems().get(position))
				.getQuantity();
		cesta.maxQuantity = ((OrderLine) cesta.cart.getItems().get(position))
				.getStock();
		cesta.dialog = new Dialog(cesta);
		cesta.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		cesta.dialog.setContentView(R.layout.custom_cant_dialog);
		TextView textb = (TextView) cesta.dialog.findViewById(R.id.text);
		textb.setTypeface(cesta.tf);
		textb.setText(R.string.dialog_cant);
		cesta.quantityView = (TextView) cesta.dialog.findViewById(R.id.count);
		cesta.quantityView.setTypeface(cesta.tf);
		// The count label starts at the line's current quantity.
		cesta.quantityView.setText(String.valueOf(cesta.quantity));
		ImageView plusButton = (ImageView) cesta.dialog
				.findViewById(R.id.ic_mas);
		// Each step button gets click, long-click and touch listeners that all share this
		// activity's quantity state.
		plusButton.setOnClickListener(new CestaIncrementListener(cesta));
		plusButton
				.setOnLongClickListener(new CestaIncreaseLongClickListener(cesta));
		plusButton.setOnTouchListener(new CestaIncreaseTouchListener(cesta));
		ImageView minusButton = (ImageView) cesta.dialog
				.findViewById(R.id.ic_menos);
		minusButton.setOnClickListener(new CestaDecrementListener(cesta));
		minusButton
				.setOnLongClickListener(new CestaDecreaseLongClickListener(cesta));
		minusButton.setOnTouchListener(new CestaDecreaseTouchListener(cesta));
		((Button) cesta.dialog.findViewById(R.id.Button_si))
				.setOnClickListener(new CestaQuantityConfirmListener(cesta,
						position));
		cesta.dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		cesta.dialog.show();
		return cesta.dialog;
	}

	// asks for the shipping address, prefilled with the stored one
	static Dialog showAddressDialog(Cesta cesta) {
		cesta.dialog = new Dialog(cesta);
		cesta.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		cesta.dialog.setContentView(R.layout.custom_direcc_dialog);
		TextView textb = (TextView) cesta.dialog.findViewById(R.id.text);
		textb.setTypeface(cesta.tf);
		textb.setText(R.string.dialog_direcc);
		cesta.addressBox = (EditText) cesta.dialog
				.findViewById(R.id.EditText_Pwd1);
		// Prefills both boxes from the stored address and town, which may be null when there is no
		// client row.
		cesta.addressBox.setText(cesta.address);
		cesta.townBox = (EditText) cesta.dialog
				.findViewById(R.id.EditText_Pwd2);
		cesta.townBox.setText(cesta.town);
		cesta.checkAddressError = (TextView) cesta.dialog
				.findViewById(R.id.TextView_PwdProblem);
		((Button) cesta.dialog.findViewById(R.id.button_seguir))
				.setOnClickListener(new CestaAddressContinueListener(cesta));
		((Button) cesta.dialog.findViewById(R.id.button_cancel))
				.setOnClickListener(new CestaAddressCancelListener(cesta));
		cesta.dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		cesta.dialog.show();
		return cesta.dialog;
	}

	/**
	 * Returns true only when both strings are non-empty; a null first or second argument throws
	 * NullPointerException, because equals is called on it.
	 */
	public static boolean areNonEmpty(final String text1, final String text2) {
		return !text1.equals("") && !text2.equals("");
	}

	public final void showAddressError() {
		// shows error label for the address
		checkAddressError.setText(R.string.error_direcc);
	}

	/**
	 * Shows the order-complete dialog with a single acknowledge button.
	 */
	static Dialog showOrderFinishedDialog(Cesta cesta) {
		cesta.dialog = new Dialog(cesta);
		cesta.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		cesta.dialog.setContentView(R.layout.custom_finpedido_dialog);
		TextView textb = (TextView) cesta.dialog.findViewById(R.id.text);
		textb.setTypeface(cesta.tf);
		textb.setText(R.string.dialog_pedido_fin);
		((Button) cesta.dialog.findViewById(R.id.Button_si))
				.setOnClickListener(new CestaOrderFinishedListener(cesta));
		cesta.dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		cesta.dialog.show();
		return cesta.dialog;
	}

	/**
	 * Posts the stored user, address and town to the server; it reads the address and town fields
	 * rather than the edit boxes, and ignores the reply.
	 */
	public final void sendAddressUpdate() {

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("usuario", userName));
		nameValuePairs.add(new BasicNameValuePair("direccion", address));
		nameValuePairs.add(new BasicNameValuePair("poblacion", town));
		new JsonHttpClient()
				.fetchJsonArray(nameValuePairs,
						"https://catalog-server.example/democatalogo/updateenvio.php");
	}

	/**
	 * Posts the order header and then one request per line, returning true only when the server
	 * answers numero 2 to the header and to the last line it was sent. With an empty list no line
	 * is posted, so the header reply decides and an accepted header gives true. Each JSON parse
	 * error is printed and ends in false.
	 */
	public final boolean sendOrder(ArrayList<OrderLine> list, int ivaRate,
			double shippingCosts, double price) {

		// The ivaRate parameter hides the field of the same name; the header sends the value
		// passed in.
		int id = 0;
		Calendar c = new GregorianCalendar();
		SimpleDateFormat dateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat dateforma1 = new SimpleDateFormat("yyyy-MM-dd");
		// Second-precision timestamp used as the order id, and stored in orderDate for the mail
		// methods; the day-only form goes in the fecha field.
		String date = dateformat.format(c.getTime());
		orderDate = date;
		String date1 = dateforma1.format(c.getTime());

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("idcliente", String
				.valueOf(clientId)));
		// The line requests below send the same id, which ties them to this header.
		nameValuePairs.add(new BasicNameValuePair("idpedido", date));
		nameValuePairs.add(new BasicNameValuePair("estado", "1"));
		nameValuePairs.add(new BasicNameValuePair("fecha", date1));
		nameValuePairs
				.add(new BasicNameValuePair("iva", String.valueOf(ivaRate)));
		nameValuePairs.add(new BasicNameValuePair("gastosenvio", String
				.valueOf(shippingCosts)));
		nameValuePairs
				.add(new BasicNameValuePair("precio", String.valueOf(price)));

		JSONArray json = new JsonHttpClient()
				.fetchJsonArray(nameValuePairs,
						"https://catalog-server.example/democatalogo/altapedido.php");

		// A null or empty reply to the header means the order was not accepted.
		if (json != null && json.length() > 0) {
			try {
				JSONObject object = (json.getJSONObject(0));
				id = object.getInt("numero");
				// Only numero 2 lets the lines go out; any other value returns false without
				// posting a line.
				if (id == 2) {

					// the loop stops at a refused line, whose reply is the one checked below
					for (int o = 0; o < list.size(); o++) {
						ArrayList<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>();
						nameValuePairs1.add(new BasicNameValuePair("idpedido",
								date));
						nameValuePairs1.add(new BasicNameValuePair(
								"idproducto", list.get(o).getId().toString()));
						nameValuePairs1.add(new BasicNameValuePair("nombre",
								list.get(o).getName()));
						// The offer price applies when it is non-zero and the quantity reaches the
						// minimum: with offer 8, price 10 and minimum 5, a quantity of 6 sends 8
						// and a quantity of 4 sends 10.
						if (list.get(o).getOfferPrice() != 0
								&& list.get(o).getQuantity() >= list.get(o)
										.getMinQuantity()) {

							nameValuePairs1.add(new BasicNameValuePair(
									"precio",
									list.get(o).getOfferPrice().toString()));
						} else {

							nameValuePairs1
									.add(new BasicNameValuePair("precio", list
											.get(o).getPrice().toString()));
						}

						nameValuePairs1.add(new BasicNameValuePair("cantidad",
								list.get(o).getQuantity().toString()));

						json = new JsonHttpClient()
								.fetchJsonArray(
										nameValuePairs1,
										"https://catalog-server.example/democatalogo/altalineapedido.php");
						// After a refused or empty reply, json holds that reply, so the check
						// below returns false.
						if (json == null || json.length() == 0
								|| json.getJSONObject(0).optInt("numero") != 2)
							break;
					}
					// Here json holds the reply to the last line sent, or the header reply when
					// the list was empty.
					if (json != null && json.length() > 0) {
						try {
							JSONObject object2 = (json.getJSONObject(0));
							int id2 = object2.getInt("numero");
							if (id2 == 2) {
								return true;
							} else {
								return false;
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Log.e("JSON  ", "ERROR");
						return false;
					}
				} else {
					return false;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("JSON  ", "ERROR");
			return false;
		}
		// Reached only after a JSONException.
		return false;
	}

	/**
	 * Posts the order summary and its lines for the client mail. Amounts come from the fields set
	 * by updateTotals, each formatted to two decimals with EUR appended, and the order id comes
	 * from orderDate, which stays null if sendOrder has not run.
	 */
	public final boolean sendCustomerMail(ArrayList<OrderLine> arrOrdLin,
			String mailClient, String mailCompany, String direccPedido,
			String poblaPedido) {
		String id;
		String nameArt;
		String quantity;
		String price1;
		String sizeLista;
		String date;
		String iva;
		String gastosenvio;
		String subtotal;
		String total;
		// the same order id that sendOrder sent to altapedido.php
		date = orderDate;

		ArrayList<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>();
		iva = String.format("%.2f", ivaAmount) + " EUR";
		gastosenvio = String.format("%.2f", shippingCosts) + " EUR";
		subtotal = String.format("%.2f", subTotal) + " EUR";
		total = String.format("%.2f", totalPrice) + " EUR";
		nameValuePairs1.add(new BasicNameValuePair("idpedido", date));
		nameValuePairs1.add(new BasicNameValuePair("iva", iva));
		nameValuePairs1.add(new BasicNameValuePair("gastosenvio", gastosenvio));
		nameValuePairs1.add(new BasicNameValuePair("sub", subtotal));
		nameValuePairs1.add(new BasicNameValuePair("precio", total));
		nameValuePairs1.add(new BasicNameValuePair("correo", mailClient));
		nameValuePairs1.add(new BasicNameValuePair("mail", mailCompany));
		nameValuePairs1.add(new BasicNameValuePair("direccion", direccPedido));
		nameValuePairs1.add(new BasicNameValuePair("poblacion", poblaPedido));
		// Each line adds four keys suffixed with its index (idped0, nombre0, cant0, prec0, then
		// idped1 and so on), and the size field gives the number of lines to read back.
		for (int q = 0; q < arrOrdLin.size(); q++) {
			id = String.valueOf(arrOrdLin.get(q).getId());
			nameArt = arrOrdLin.get(q).getName();
			quantity = String.valueOf(arrOrdLin.get(q).getQuantity());
			if (arrOrdLin.get(q).getOfferPrice() != 0
					&& arrOrdLin.get(q).getQuantity() >= arrOrdLin.get(q)
							.getMinQuantity()) {

				// The same offer-price rule as in sendOrder, so the mailed price matches the price
				// posted with the line.
				price1 = String.format("%.2f", arrOrdLin.get(q).getOfferPrice());
			} else {

				price1 = String.format("%.2f", arrOrdLin.get(q).getPrice());
			}

			nameValuePairs1.add(new BasicNameValuePair("idped" + q, id));
			nameValuePairs1.add(new BasicNameValuePair("nombre" + q, nameArt));
			nameValuePairs1.add(new BasicNameValuePair("cant" + q, quantity));
			nameValuePairs1.add(new BasicNameValuePair("prec" + q, price1));
		}
		sizeLista = String.valueOf(arrOrdLin.size());
		nameValuePairs1.add(new BasicNameValuePair("size", sizeLista));
		new JsonHttpClient()
				.fetchJsonArray(nameValuePairs1,
						"https://catalog-server.example/democatalogo/enviarcorreocliente.php");
		// Returns true whatever the server replies.
		return true;
	}

	/**
	 * Same summary and line keys as sendCustomerMail, plus the client id and a phone field, posted
	 * for the company mail; it also returns true whatever the reply.
	 */
	public final boolean sendCompanyMail(ArrayList<OrderLine> arrOrdLin,
			String mailClient, String mailCompany, String direccPedido,
			String poblaPedido) {
		String telefono1 = "";
		TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String telefono = tMgr.getLine1Number();
		// With no number available, the sin_telf resource text is sent instead.
		if (telefono == null) {
			telefono1 = getResources().getString(R.string.sin_telf);
		} else {
			if (telefono.length() == 0) {
				Account[] accounts = AccountManager.get(Cesta.this)
						.getAccounts();
				for (Account account : accounts) {
					if (account.type.equals("com.whatsapp")) {
						String possibleNumber = account.name;
					}
					telefono1 = getResources().getString(R.string.sin_telf);
				}
			} else if (telefono.length() < 11) {
				telefono1 = telefono;
			} else {
				telefono1 = telefono.substring(0, 2) + "-"
						+ telefono.substring(2, 5) + "-"
						+ telefono.substring(5, 7) + "-"
						+ telefono.substring(7, 9) + "-"
						+ telefono.substring(9, 11);
			}
		}
		String id;
		String nameArt;
		String quantity;
		String price1;
		String sizeLista;
		String date;
		String iva;
		String gastosenvio;
		String subtotal;
		String total;
		// the same order id that sendOrder sent to altapedido.php
		date = orderDate;

		ArrayList<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>();
		iva = String.format("%.2f", ivaAmount) + " EUR";
		gastosenvio = String.format("%.2f", shippingCosts) + " EUR";
		subtotal = String.format("%.2f", subTotal) + " EUR";
		total = String.format("%.2f", totalPrice) + " EUR";
		nameValuePairs1.add(new BasicNameValuePair("idcliente", String
				.valueOf(clientId)));
		nameValuePairs1.add(new BasicNameValuePair("idpedido", date));
		nameValuePairs1.add(new BasicNameValuePair("iva", iva));
		nameValuePairs1.add(new BasicNameValuePair("gastosenvio", gastosenvio));
		nameValuePairs1.add(new BasicNameValuePair("sub", subtotal));
		nameValuePairs1.add(new BasicNameValuePair("precio", total));
		nameValuePairs1.add(new BasicNameValuePair("correo", mailClient));
		nameValuePairs1.add(new BasicNameValuePair("mail", mailCompany));
		nameValuePairs1.add(new BasicNameValuePair("direccion", direccPedido));
		nameValuePairs1.add(new BasicNameValuePair("poblacion", poblaPedido));
		// The phone text worked out above, sent with the order summary.
		nameValuePairs1.add(new BasicNameValuePair("telf", telefono1));
		for (int q = 0; q < arrOrdLin.size(); q++) {
			id = String.valueOf(arrOrdLin.get(q).getId());
			nameArt = arrOrdLin.get(q).getName();
			quantity = String.valueOf(arrOrdLin.get(q).getQuantity());
			Log.d(getClass().getName(), "[telf2]" + telefono1);
			if (arrOrdLin.get(q).getOfferPrice() != 0
					&& arrOrdLin.get(q).getQuantity() >= arrOrdLin.get(q)
							.getMinQuantity()) {

				price1 = String.format("%.2f", arrOrdLin.get(q).getOfferPrice());
			} else {

				price1 = String.format("%.2f", arrOrdLin.get(q).getPrice());
			}

			nameValuePairs1.add(new BasicNameValuePair("idped" + q, id));
			nameValuePairs1.add(new BasicNameValuePair("nombre" + q, nameArt));
			nameValuePairs1.add(new BasicNameValuePair("cant" + q, quantity));
			nameValuePairs1.add(new BasicNameValuePair("prec" + q, price1));
		}
		sizeLista = String.valueOf(arrOrdLin.size());
		nameValuePairs1.add(new BasicNameValuePair("size", sizeLista));
		new JsonHttpClient()
				.fetchJsonArray(nameValuePairs1,
						"https://catalog-server.example/democatalogo/enviarcorreoempresa.php");
		return true;
	}

	/**
	 * Shows a single-button dialog with the dialog_pedido_modif text.
	 */
	static Dialog showOrderModifiedDialog(Cesta cesta) {
		cesta.dialog = new Dialog(cesta);
		cesta.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		cesta.dialog.setContentView(R.layout.custom_comprar_dialog);
		TextView textb = (TextView) cesta.dialog.findViewById(R.id.text);
		textb.setTypeface(cesta.tf);
		textb.setText(R.string.dialog_pedido_modif);
		((Button) cesta.dialog.findViewById(R.id.Button_si))
				.setOnClickListener(new CestaOrderModifiedListener(cesta));
		cesta.dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		cesta.dialog.show();
		return cesta.dialog;
	}

	/**
	 * Posts an id, name and both mail addresses; it uses no activity state, so it is static, and
	 * it returns true whatever the reply.
	 */
	public static boolean sendGuestMail(Integer id, String nombre,
			String mailClient, String mailCompany) {
		ArrayList<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>();
		nameValuePairs1.add(new BasicNameValuePair("id", id.toString()));
		nameValuePairs1.add(new BasicNameValuePair("nombre", nombre));
		nameValuePairs1.add(new BasicNameValuePair("correo", mailClient));
		nameValuePairs1.add(new BasicNameValuePair("mail", mailCompany));
		new JsonHttpClient()
				.fetchJsonArray(nameValuePairs1,
						"https://catalog-server.example/democatalogo/enviarcorreosin.php");
		return true;
	}

	/**
	 * Lowers the dialog quantity by one but never below 1, and refreshes the count label.
	 */
	public final void decrementQuantity() {
		if (quantity > 1) {
			quantity--;
			quantityView.setText(String.valueOf(quantity));
		}
	}

	/**
	 * Raises the dialog quantity by one while it is below the line's stock; a quantity that
	 * already starts above the stock stays as it is.
	 */
	public final void incrementQuantity() {
		if (quantity < maxQuantity) {
			quantity++;
			quantityView.setText(String.valueOf(quantity));
		}
	}

}
