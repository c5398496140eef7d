/*
 * List of new products, with a basket badge, a sort popup and search. onCreate starts
 * CargarNovedadesTask with this activity, and the Cart singleton supplies the badge count both
 * when the menu is built and in onRestart. The sort popup's listeners call applyPriceSort and
 * applyNameSort, which share sortMode, so each sort flips the direction the next sort of either
 * kind will use. orderDialog holds both the sort popup and the no-connection popup, so onDestroy
 * dismisses whichever one was shown last.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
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
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quarovan.catalogo.data.Cart;
import com.quarovan.catalogo.data.NoveltyList;
import com.quarovan.catalogo.help.ConnectionChecker;

public class Novedades extends ActionBarActivity {
	Dialog orderDialog;
	Typeface typeface;
	GridView grid;
	TextView emptyText;
	TextView titleView;
	TextView counterText;
	Menu menu;
	TextView badgeText;
	ImageButton basketIcon;
	ConnectionChecker helper;
	AsyncTask loadTask;
	/**
	 * Obtained from the application context, so every screen asking Cart.getInstance gets the
	 * contents held in that single instance.
	 */
	private Cart basketStore;

	NovedadesProductAdapter adapter;
	NoveltyList productStore;

	/**
	 * Direction flag passed to sortByPrice and sortByName; only the values 0 and 1 are ever
	 * assigned.
	 */
	int sortMode = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(this.getClass().getName(), "[onCreate]");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listaproductos);
		final ActionBar ab = getSupportActionBar();
		ab.setTitle(null);
		ab.setIcon(R.drawable.ic_launcher);

		// enable ActionBar app icon to behave as up navigation
		ab.setDisplayHomeAsUpEnabled(true);

		emptyText = (TextView) findViewById(R.id.list_empty);
		titleView = (TextView) findViewById(R.id.tit_activity);
		typeface = Typeface.createFromAsset(getResources().getAssets(),
				"SeymourOne-Regular.ttf");
		titleView.setTypeface(typeface);
		titleView.setText(R.string.novedades);

		counterText = (TextView) findViewById(R.id.counter);
		basketStore = Cart.getInstance(this
				.getApplicationContext());

		loadTask = new CargarNovedadesTask(this);
		loadTask.execute(new Void[0]);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(this.getClass().getName(), "[onRestart]");
		// Aquí se debe reactualizar la cesta
		if (basketStore.getCount() != 0) {
			badgeText.setText(String.valueOf(basketStore.getTotalQuantity()));
		} else {
			badgeText.setText("0");
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		Log.d(this.getClass().getName(), "[onCreateOptionsMenu]");
		getMenuInflater().inflate(R.menu.main, menu);
		this.menu = menu;

		MenuItem deleteItem = menu.findItem(R.id.action_delete);
		MenuItem addItem = menu.findItem(R.id.action_pedido);
		MenuItem orderItem = menu.findItem(R.id.action_order);
		MenuItem finishItem = menu.findItem(R.id.action_fin_pedido);
		MenuItem shareItem = menu.findItem(R.id.action_compartir);

		// Of these five entries, only the sort item is shown on this screen.
		deleteItem.setVisible(false);
		addItem.setVisible(false);
		orderItem.setVisible(true);
		finishItem.setVisible(false);
		shareItem.setVisible(false);

		MenuItem cestaItem = menu.findItem(R.id.action_cesta);
		// The basket entry uses a custom action view; its icon opens the basket through the
		// listener, and its number view is used as the badge.
		View basketView = MenuItemCompat.getActionView(cestaItem);
		basketIcon = (ImageButton) basketView.findViewById(R.id.icon);
		basketIcon.setOnClickListener(new NovedadesCestaClickListener(this));
		badgeText = (TextView) basketView.findViewById(R.id.numero);
		// An empty cart shows "0"; otherwise the badge shows the cart's total quantity instead of
		// its entry count.
		if (basketStore.getCount() != 0)
			badgeText.setText(String.valueOf(basketStore.getTotalQuantity()));
		else
			badgeText.setText("0");

		// Get the SearchView and set the searchable configuration
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		// Assumes current activity is the searchable activity
		SearchView searchView = (SearchView) MenuItemCompat
				.getActionView(menu.findItem(R.id.action_search));
		if (searchView != null) {
			// Reads the searchable configuration registered for this activity's own component
			// name.
			searchView.setSearchableInfo(searchManager
					.getSearchableInfo(getComponentName()));
			searchView.setIconifiedByDefault(false); // Do not iconify the
														// widget; expand it by
														// default
			MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.action_search), new NovedadesSearchExpandListener(this, orderItem, cestaItem));
		}

		return super.onCreateOptionsMenu(menu);

	}

	public boolean onPrepareOptionsMenu(Menu menu) {

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			result = true;
			break;
		case R.id.action_search:

			result = true;
			break;
		case R.id.action_order:

			// pop up a dialog

			orderDialog = new Dialog(this);
			orderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			orderDialog.setContentView(R.layout.custom_order_dialog);

			TextView tView = (TextView) orderDialog.findViewById(R.id.text);
			tView.setTypeface(typeface);
			tView.setText(R.string.dialog_order);

			Button precioButton = (Button) orderDialog
					.findViewById(R.id.Button_precio);
			// Each sort button gets the activity, so it can call the matching apply method.
			precioButton
					.setOnClickListener(new NovedadesPriceSortListener(this));

			Button nombreButton = (Button) orderDialog
					.findViewById(R.id.Button_nombre);
			nombreButton.setOnClickListener(new NovedadesNameSortListener(
					this));

			orderDialog.getWindow()
					.setBackgroundDrawable(new ColorDrawable(0));
			orderDialog.show();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	public void onDestroy() {
		Log.d(this.getClass().getName(), "[onDestroy]");
		super.onDestroy();
		if (loadTask != null)
			loadTask.cancel(true);
		if (orderDialog != null)
			orderDialog.dismiss();
	}

	/**
	 * Sorts the list by price with the current mode, then toggles the mode
	 */
	public final void applyPriceSort() {

		// With a null store or fewer than two products, nothing is sorted and sortMode is not
		// flipped.
		if (productStore != null && productStore.getCount() > 1) {
			productStore.sortByPrice(sortMode);

			// Setting the adapter again before notifying makes the grid rebuild from the reordered
			// store.
			grid.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// Flipping the mode after each sort means the next price sort runs the other way. The
			// mode is shared with applyNameSort, so one sort can change what the other does next.
			if (sortMode == 0)
				sortMode = 1;
			else
				sortMode = 0;

		}

	}

	/**
	 * Sorts the list by name with the current mode, then toggles the mode
	 */
	public final void applyNameSort() {

		if (productStore != null && productStore.getCount() > 1) {
			productStore.sortByName(sortMode);

			grid.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			if (sortMode == 0) {
				sortMode = 1;
			} else {
				sortMode = 0;
			}
		}

	}

	public final void updateEmptyState() {
		emptyText.setTypeface(typeface);
		if (productStore.getCount() != 0) {

			emptyText.setText("");
		} else {
			emptyText
					.setText(getResources().getString(R.string.prod_vacia));
		}
	}

	/** Shows the number of loaded products */
	public final void updateCounter() {

		// count_elems is filled with the product count as a string, for example "12" for twelve
		// loaded items.
		String counterStr = String.format(getString(R.string.count_elems),
				String.valueOf(productStore.getCount()));
		counterText.setText(counterStr);

	}

	// Dialog shown when there is no connection
	static Dialog showConnectDialog(Novedades novedades) {
		// Storing this popup in orderDialog means onDestroy also dismisses it, but a sort popup
		// opened later replaces it in the field.
		novedades.orderDialog = new Dialog(novedades);
		novedades.orderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		novedades.orderDialog.setContentView(R.layout.custom_connect_dialog);

		TextView tView = (TextView) novedades.orderDialog.findViewById(R.id.text);
		tView.setTypeface(novedades.typeface);
		tView.setText(R.string.dialog_connect);

		Button connectButton = (Button) novedades.orderDialog
				.findViewById(R.id.Button_connect);
		connectButton.setOnClickListener(new NovedadesReloadListener(novedades));

		novedades.orderDialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(0));
		novedades.orderDialog.show();
		return novedades.orderDialog;
	}
}
