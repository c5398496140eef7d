/*
 * Shows the products of one subcategory in a grid, with a cart badge, search and sorting in the
 * action bar. onCreate reads the client name from the local database and the subcategory from the
 * intent, gets the cart, and starts ListaProductosLoadTask. onCreateOptionsMenu finds the cart
 * badge and search widgets and hands them to listener objects. The badge is refreshed again on
 * restart, and the sort dialog sends the user's choice back into applyPriceSort or applyNameSort.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quarovan.catalogo.data.Cart;
import com.quarovan.catalogo.data.ProductList;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;

public class ListaProductos extends ActionBarActivity{

	ProductList productStore;
	/**
	 * Obtained through Cart.getInstance with the application context. It is public, so other code
	 * can read the cart from this activity.
	 */
	public Cart cartStore;

	ConnectionChecker helpManager;

	/**
	 * Kept so onDestroy can cancel the load if it is still running.
	 */
	private AsyncTask loadTask;

	ListaProductosAdapter adapter;
	String subcategory,clientName;
	GridView gridView;
	TextView emptyView,numberView,titleView,counterView;
	ImageButton cartButton;
	Typeface typeface;
	Menu optionsMenu;
	Dialog orderDialog;
	/**
	 * Shared by both sort methods and flipped after each effective sort, so directions alternate.
	 */
	int sortOrder = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		Log.d(getClass().getName(), "[onCreate]");

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_listaproductos);

		// Se obtiene el nombre del cliente
		DatabaseManager dbMng = new DatabaseManager(getApplicationContext());
		dbMng.open();		
		// As in the favourites screen, the loop leaves column 1 of the last client row in
		// clientName, or null when there are none.
		Cursor cursor = dbMng.query("clientes", new String[0]);

		if (cursor != null) {
			if (cursor.moveToFirst()) 
				do {
					clientName  = cursor.getString(1);
				} while (cursor.moveToNext());
			cursor.close();
		}

		dbMng.close();

		// Obtenemos la subcategoria proporcionada
		Bundle extras = getIntent().getExtras();
		// The subcategory extra is required: if the intent has no extras, getExtras() returns null
		// and this line throws.
		subcategory = extras.getString("subcategoria");

		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(null);
		actionBar.setIcon(R.drawable.ic_launcher);
		actionBar.setDisplayHomeAsUpEnabled(true);

		titleView = (TextView) this.findViewById(R.id.tit_activity);
		typeface = Typeface.createFromAsset(getResources().getAssets(), "SeymourOne-Regular.ttf");
		titleView.setTypeface(typeface);
		titleView.setText(subcategory); 
		
		emptyView = (TextView) this.findViewById(R.id.list_empty);
		counterView = (TextView) this.findViewById(R.id.counter);

		cartStore = Cart.getInstance(getApplicationContext());

		loadTask = new ListaProductosLoadTask(this, (byte) 0).execute();

	}

	@Override
	protected void onRestart () {
		super.onRestart();
		Log.d(getClass().getName(), "[onRestart]");

		// numberView is found only in onCreateOptionsMenu, so this relies on the menu having been
		// built before the first restart.
		if (cartStore.getCount() != 0) {
			numberView.setText(String.valueOf(cartStore.getTotalQuantity()));
		} else numberView.setText("0");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		Log.d(getClass().getName(), "[onCreateOptionsMenu]");

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		this.optionsMenu = menu;
		MenuItem delItem = menu.findItem(R.id.action_delete);
		MenuItem descrItem = menu.findItem(R.id.action_pedido);
		MenuItem sortItem = menu.findItem(R.id.action_order);	 
		MenuItem helpItem = menu.findItem(R.id.action_fin_pedido);
		MenuItem compartirItem = menu.findItem(R.id.action_compartir);

		delItem.setVisible(false);
		descrItem.setVisible(false);
		sortItem.setVisible(true);
		helpItem.setVisible(false);
		compartirItem.setVisible(false);

		MenuItem cartItem = menu.findItem(R.id.action_cesta);
		// The cart item uses a custom action view. The icon button opens the cart through the
		// listener, and the numero text shows the total quantity, or "0" when the cart has no
		// entries.
		cartButton = (ImageButton)MenuItemCompat.getActionView(cartItem).findViewById(R.id.icon);
		cartButton.setOnClickListener(new ListaProductosCartListener(this));
		numberView = (TextView)MenuItemCompat.getActionView(cartItem).findViewById(R.id.numero);
		if (cartStore.getCount() != 0) {
			numberView.setText(String.valueOf(cartStore.getTotalQuantity()));
		} else numberView.setText("0");

		SearchManager searchManager =
		           (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		MenuItem searchItem = menu.findItem(R.id.action_search);
	    SearchView searchView =
                (SearchView) MenuItemCompat.getActionView(searchItem);		           

    	// getActionView may return null if the item has no action view. Search is then left
    	// unconfigured rather than crashing.
    	if (null != searchView) {
    		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    		searchView.setIconifiedByDefault(false);
    		// The expand listener gets the sort and cart items as well, so it can act on them
    		// while search is open.
    		MenuItemCompat.setOnActionExpandListener(searchItem, new ListaProductosSearchExpandListener(this,sortItem,cartItem));
    	}
               
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		Log.d(getClass().getName(), "[onPrepareOptionsMenu]");
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retorno;

		switch (item.getItemId()) {

		case android.R.id.home:

			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), MainActivity.class);
			intent.putExtra("login", false);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);

			retorno = true;
			break;

		case R.id.action_order:
			// Unlike the favourites screen, an empty product list just ignores the sort option,
			// with no message.
			if (productStore != null && productStore.getCount() != 0) {
				orderDialog = new Dialog(this);
				orderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				orderDialog.setContentView(R.layout.custom_order_dialog);
				TextView dialog_label = (TextView) orderDialog.findViewById(R.id.text);
				dialog_label.setTypeface(typeface);
				dialog_label.setText(R.string.dialog_order);
				Button dialog_precio = (Button) orderDialog
						.findViewById(R.id.Button_precio);
				dialog_precio.setOnClickListener(new ListaProductosPriceSortListener(this));
				Button dialog_nombre = (Button) orderDialog
						.findViewById(R.id.Button_nombre);
				dialog_nombre.setOnClickListener(new ListaProductosNameSortListener(this));
				// A transparent window background lets only the custom order layout show.
				orderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				orderDialog.show();
			}
			retorno = true;
			break;

		case R.id.action_search:
			retorno = true;
			break;

		default:
			retorno = super.onOptionsItemSelected(item);
		}
		return retorno;
	}    

	@Override
	public void onDestroy() {

		Log.d(getClass().getName(), "[onDestroy]");

		super.onDestroy();

		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	public final void applyPriceSort() {
		// With fewer than two products there is nothing to sort, and sortOrder stays unchanged.
		if (productStore.getCount() > 1) {
			productStore.sortByPrice(sortOrder);
			// Setting the adapter again before notifying redraws the grid from the top in the new
			// order.
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			if (sortOrder == 0) sortOrder = 1; else sortOrder = 0;
		}
	}

	public final void applyNameSort() {
		// Name-based counterpart of applyPriceSort, sharing the same alternating sortOrder.
		if (productStore.getCount() > 1) {
			productStore.sortByName(sortOrder);
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			if (sortOrder == 0) sortOrder = 1; else sortOrder = 0;
		}
	}

	public final void updateEmptyView() {
		emptyView.setTypeface(typeface);
		if (productStore.getCount() != 0) {
			emptyView.setText("");
		} else {
			emptyView.setText(getResources().getString(R.string.prod_vacia));					

		}
	}

	public final void updateCounter() {
		// The product count fills the count_elems format, e.g. 12 products give "12" in the
		// placeholder.
		String count = String.format(getString(R.string.count_elems), String.valueOf(productStore.getCount()));
		counterView.setText(count);
	}

}
