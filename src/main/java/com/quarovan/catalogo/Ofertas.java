/*
 * Shows offer products in a grid that an AsyncTask started in onCreate fills in, along with an
 * item counter, an empty-list message and a cart badge in the action bar. The options menu hides
 * the actions that do not apply here. It wires the cart icon and the search box to listeners. The
 * buttons of the sort dialog call back into applyPriceSort and applyNameSort. Those two methods
 * share sortOrder, so each press alternates the direction. The load task is cancelled when the
 * activity is destroyed.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quarovan.catalogo.data.Cart;
import com.quarovan.catalogo.data.OfferList;
import com.quarovan.catalogo.help.ConnectionChecker;

public class Ofertas extends ActionBarActivity {
	
	GridView gridView;
	/**
	 * Direction passed to the next sort, 0 or 1. It flips only after a sort actually runs.
	 */
	int sortOrder = 0;
	TextView titleView;
	TextView counterView;
	TextView emptyView;
	/**
	 * Loaded once in onCreate and reused for the title, the empty-list text and the dialog text.
	 */
	Typeface typeface;
	Menu optionsMenu;
	
	/**
	 * Kept so onDestroy can cancel a load that is still running.
	 */
	AsyncTask loadTask;
	Dialog dialog;
	
	ImageButton cartIcon;
	/**
	 * Assigned only in onCreateOptionsMenu, so any code that writes the badge needs the menu to
	 * have been created first.
	 */
	TextView cartCountView;
	
    OfferList productList;
	OfertasProductAdapter adapter;
	private Cart cartManager;
	ConnectionChecker helper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onCreate]");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listaproductos);		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(null);
		actionBar.setIcon(R.drawable.ic_launcher);
		actionBar.setDisplayHomeAsUpEnabled(true);        		
		emptyView = (TextView)findViewById(R.id.list_empty);	
		titleView = (TextView)findViewById(R.id.tit_activity);
		typeface = Typeface.createFromAsset(getResources().getAssets(),"SeymourOne-Regular.ttf");
		titleView.setTypeface(typeface);
		titleView.setText(R.string.ofertas);		
		counterView = (TextView)findViewById(R.id.counter);	
		// The badge figures read in onRestart and onCreateOptionsMenu come from this cart object.
		cartManager = Cart.getInstance(getApplicationContext());
		// Started only after the title, counter and empty-list views are looked up, so those
		// fields are already assigned when the task begins.
		loadTask = new OfertasLoader(this, (byte) 0);
        loadTask.execute(new Void[0]);
	} 
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(getClass().getName(), "[onRestart]");
		// getCount only chooses the branch. The badge shows getTotalQuantity, and an empty cart
		// shows the literal "0".
		if(cartManager.getCount() != 0){
			cartCountView.setText(String.valueOf(cartManager.getTotalQuantity()));
		}else{
			cartCountView.setText("0");
		}
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) { 
		Log.d(getClass().getName(), "[onCreateOptionsMenu]");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
		// Kept in a field so the menu items can be reached outside this callback.
		optionsMenu = menu;
		MenuItem delete = optionsMenu.findItem(R.id.action_delete);
		MenuItem pedido = optionsMenu.findItem(R.id.action_pedido);
		MenuItem order = optionsMenu.findItem(R.id.action_order);
		MenuItem finPedido = optionsMenu.findItem(R.id.action_fin_pedido);
		MenuItem compartir = optionsMenu.findItem(R.id.action_compartir);
		// Of the five items looked up, only action_order stays visible on this screen.
		delete.setVisible(false);
		pedido.setVisible(false);
		order.setVisible(true);
		finPedido.setVisible(false);
		compartir.setVisible(false);
		MenuItem cesta = menu.findItem(R.id.action_cesta);
		// The icon and the count live inside the action view of action_cesta, so they are found
		// through MenuItemCompat.getActionView rather than on the activity layout.
		cartIcon = (ImageButton) MenuItemCompat.getActionView(cesta).findViewById(R.id.icon);
		cartIcon.setOnClickListener(new OfertasCestaClickListener(Ofertas.this));	
		cartCountView = (TextView) MenuItemCompat.getActionView(cesta).findViewById(R.id.numero);
		if(cartManager.getCount() != 0){
			cartCountView.setText(String.valueOf(cartManager.getTotalQuantity()));
		}else{
			cartCountView.setText("0");
		}
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		MenuItem searchMenu  = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView)MenuItemCompat.getActionView(searchMenu);
		// If the search item has no action view, search is simply left unconfigured.
		if (searchView != null) {
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			searchView.setIconifiedByDefault(false);
			// The expand listener is handed the sort and cart items, along with the activity.
			MenuItemCompat.setOnActionExpandListener(searchMenu, new OfertasSearchExpandListener(Ofertas.this,order,cesta));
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
		switch (item.getItemId()) {
    		case android.R.id.home:
    			finish();
    			break;
    		case R.id.action_order:
    			// The sort dialog opens only once the list exists and holds items. Otherwise the
    			// press is still consumed, because the method returns true.
    			if(productList != null && productList.getCount() != 0){
    				dialog = new Dialog(Ofertas.this);
    				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);   				
    				dialog.setContentView(R.layout.custom_order_dialog);
    				TextView tv = (TextView)dialog.findViewById(R.id.text);
    				tv.setTypeface(typeface);
    				tv.setText(R.string.dialog_order);
    				Button dialogButton1 = (Button) dialog.findViewById(R.id.Button_precio);
    				dialogButton1.setOnClickListener(new OfertasPriceSortListener(Ofertas.this));
    				Button dialogButton2 = (Button) dialog.findViewById(R.id.Button_nombre);
    				dialogButton2.setOnClickListener(new OfertasNameSortListener(Ofertas.this));
    				// The transparent window background leaves only the dialog layout's own
    				// drawing visible.
    				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    				dialog.show();
    			}
    			break;
    		case R.id.action_search:
    			// Consumed here, because the search behaviour comes from the action view set up in
    			// onCreateOptionsMenu.
    			break;
    		default:
    			return super.onOptionsItemSelected(item);
    	    }
    	    return true;
    }	   
	
	@Override
    public void onDestroy() {  
		Log.d(getClass().getName(), "[onDestroy]");
        super.onDestroy();
        // cancel(true) also interrupts the worker thread if the load is still running.
        if (loadTask != null) {
			loadTask.cancel(true);
        }
    }

	/**
	 * Sorts by price in the direction given by sortOrder, then flips sortOrder so the next call
	 * reverses the order. With one item or none it does nothing and the direction stays as it is.
	 */
	public final void applyPriceSort() {
		// productList, gridView and adapter must already be assigned, because this method does not
		// check for null the way the menu handler does.
		if(productList.getCount() > 1){
			productList.sortByPrice(sortOrder);
			// Setting the adapter again and notifying it makes the grid redraw in the new order.
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// Example: a first press sorts with 0 and leaves 1, and a second press sorts with 1
			// and leaves 0.
			sortOrder = (sortOrder == 0) ? 1 : 0;
		}
	}	
	
	/**
	 * Same as applyPriceSort but sorts by name. Both methods share sortOrder, so switching between
	 * price and name keeps the alternating direction.
	 */
	public final void applyNameSort() {
		if(productList.getCount() > 1){
			productList.sortByName(sortOrder);
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			sortOrder = (sortOrder == 0) ? 1 : 0;
		}
		
	}
	
	public final void updateEmptyView() {
		emptyView.setTypeface(typeface);
		// An empty string hides the message while there are items. prod_vacia is shown only when
		// the count is 0.
		if(productList.getCount() != 0){
			emptyView.setText("");
		}else{
			emptyView.setText(getResources().getString(R.string.prod_vacia));
		}
	}
	
	public final void updateCounter() {		
		String count = String.valueOf(productList.getCount());
	    // The count is passed as a String, so the count_elems resource must take it through a
	    // string placeholder such as %s. A %d placeholder would make String.format throw.
	    String text = String.format(getString(R.string.count_elems), count);
	    counterView.setText(text);
	}	
	
	// Shows the dialog asking the user to connect
	static Dialog showConnectDialog(Ofertas ofertas) {
		// The new dialog replaces any earlier reference in ofertas.dialog, and the same dialog is
		// returned. Its connect button is handled by OfertasReloadListener.
		ofertas.dialog = new Dialog(ofertas);
		ofertas.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ofertas.dialog.setContentView(R.layout.custom_connect_dialog);
		TextView tv = (TextView)ofertas.dialog.findViewById(R.id.text);
		tv.setTypeface(ofertas.typeface);
		tv.setText(R.string.dialog_connect);
		Button connectButton = (Button) ofertas.dialog.findViewById(R.id.Button_connect);
		connectButton.setOnClickListener(new OfertasReloadListener(ofertas));
		ofertas.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		ofertas.dialog.show();
		return ofertas.dialog;
	}
	
}
