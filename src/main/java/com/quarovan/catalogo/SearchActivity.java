/*
 * Shows search results in the same grid layout the product lists use. Every ACTION_SEARCH intent
 * is handled the same way, whether it arrives in onCreate or later through onNewIntent. Each one
 * sets the title to the quoted query, stores the query and starts a SearchTask. Intents with any
 * other action leave the screen untouched. The options menu keeps only sorting and search of the
 * items it looks up, and the sort dialog calls applyPriceSort and applyNameSort, which share
 * sortOrder. Before any of this, onCreate reads a name from the local clientes table.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.quarovan.catalogo.data.SearchList;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;

public class SearchActivity extends ActionBarActivity {
	
	GridView gridView;
	/**
	 * Direction passed to the next sort, 0 or 1. The price sort and the name sort share it.
	 */
	int sortOrder = 0;
	TextView titleView;
	TextView counterView;
	TextView emptyView;
	Typeface typeface;
	Menu optionsMenu;
	/**
	 * Latest search text. It is set before each SearchTask starts.
	 */
	String query;
	/**
	 * Column 1 of the last row read from clientes. It stays null if the table has no rows.
	 */
	String clienteNombre;
	
	AsyncTask loadTask;
	Dialog dialog;
	
    SearchList productList;
	SearchResultsAdapter adapter;
	ConnectionChecker helper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onCreate]");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listaproductos);
		DatabaseManager dbManager = new DatabaseManager(getApplicationContext());	
		dbManager.open();
		// An empty column array is passed. The loop overwrites clienteNombre on each row, so with
		// several rows the last row wins.
		Cursor cursor = dbManager.query("clientes",new String[0]);
		if (cursor != null){			
	        if (cursor.moveToFirst()) {
	            do {
	            	clienteNombre = cursor.getString(1);		            	
	            } while(cursor.moveToNext());
	        }
	        cursor.close();
		}
		// Closed only after the cursor is closed.
		dbManager.close();
		emptyView = (TextView)findViewById(R.id.list_empty);
		// Runs after emptyView is looked up, so that view is already assigned before the first
		// search starts.
		handleSearchIntent(getIntent());
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(getClass().getName(), "[onRestart]");
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls return this newest search rather than the first
		// one.
		setIntent(intent);
	    handleSearchIntent(intent);
	}
	
	private void handleSearchIntent(Intent intent) {
	    // For any other action, nothing here runs, including the action bar setup and the title.
	    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
	    	String query = intent.getStringExtra(SearchManager.QUERY);	    	
			ActionBar actionBar = getSupportActionBar();
			actionBar.setTitle(null);
			actionBar.setIcon(R.drawable.ic_launcher);
			actionBar.setDisplayHomeAsUpEnabled(true);        		
			titleView = (TextView)findViewById(R.id.tit_activity);
			typeface = Typeface.createFromAsset(getResources().getAssets(),"SeymourOne-Regular.ttf");
			titleView.setTypeface(typeface);
			// Example: the query shoes becomes 'shoes', which is then formatted into the search
			// string resource.
			StringBuilder sBuilder = new StringBuilder("'");
			sBuilder.append(query);
			sBuilder.append("'");
			String titulo = sBuilder.toString();
			String text = String.format(getString(R.string.search), titulo);
			titleView.setText(text);
			// The local variable shadows the field, so the field is set explicitly here before the
			// task starts.
			this.query = query;
			counterView = (TextView)findViewById(R.id.counter);
			// Each search starts a new task. loadTask keeps only the newest one, so onDestroy
			// cancels only that task.
			loadTask = new SearchTask(this, (byte) 0);
	        loadTask.execute(new Void[0]);
	    }
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {        
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
		optionsMenu = menu;
		MenuItem delete = optionsMenu.findItem(R.id.action_delete);
		MenuItem pedido = optionsMenu.findItem(R.id.action_pedido);
		MenuItem order = optionsMenu.findItem(R.id.action_order);
		MenuItem finPedido = optionsMenu.findItem(R.id.action_fin_pedido);
		MenuItem cesta = optionsMenu.findItem(R.id.action_cesta);
		MenuItem compartir = optionsMenu.findItem(R.id.action_compartir);
		delete.setVisible(false);
		pedido.setVisible(false);
		order.setVisible(true);
		finPedido.setVisible(false);
		// Unlike the offers screen, the cart item is hidden here too.
		cesta.setVisible(false);
		compartir.setVisible(false);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		MenuItem searchMenu  = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView)MenuItemCompat.getActionView(searchMenu);		
		if (searchView != null) {
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
			searchView.setIconifiedByDefault(false);
			// This expand listener is handed only the sort item.
			MenuItemCompat.setOnActionExpandListener(searchMenu, new SearchMenuExpandListener(SearchActivity.this,order));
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
    			// Starts MainActivity with the login extra set to false. With
    			// FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
    			// and the activities above it are closed.
    			Intent parent = new Intent();
                parent.setClass(getApplicationContext(), MainActivity.class);
	            parent.putExtra("login",false);
	            parent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            startActivity(parent);
    			break;
    		case R.id.action_order:
				// The dialog opens only when results have been loaded and are not empty. The press
				// is consumed either way.
				if(productList != null && productList.getCount() != 0){
					dialog = new Dialog(SearchActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom_order_dialog);
					TextView tv = (TextView)dialog.findViewById(R.id.text);
					tv.setTypeface(typeface);
					tv.setText(R.string.dialog_order);
					Button dialogButton1 = (Button) dialog.findViewById(R.id.Button_precio);
					dialogButton1.setOnClickListener(new SearchPriceSortListener(SearchActivity.this));
					Button dialogButton2 = (Button) dialog.findViewById(R.id.Button_nombre);
					dialogButton2.setOnClickListener(new SearchNameSortListener(SearchActivity.this));
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialog.show();
				}
				break;
    		case R.id.action_search:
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
        // cancel(true) also interrupts the running search thread.
        if (loadTask != null) {
			loadTask.cancel(true);
        }
    }

	public final void applyPriceSort() {
		// Flips sortOrder after each sort so repeated presses alternate the order. With one
		// result or none, nothing changes.
		if(productList.getCount() > 1){
			productList.sortByPrice(sortOrder);
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			sortOrder = (sortOrder == 0) ? 1 : 0;
		}
	}	
	
	public final void applyNameSort() {
		// Uses the same shared sortOrder. For example, a price sort with 0 leaves 1, so a name
		// sort right after it sorts with 1.
		if(productList.getCount() > 1){
			productList.sortByName(sortOrder);
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			sortOrder = (sortOrder == 0) ? 1 : 0;
		}
		
	}
	
	public final void updateEmptyView() {
		emptyView.setTypeface(typeface);
		// The prod_vacia message appears only when the search found nothing.
		if(productList.getCount() != 0){
			emptyView.setText("");
		}else{
			emptyView.setText(getResources().getString(R.string.prod_vacia));
		}
	}
	
	public final void updateCounter() {
		String count = String.valueOf(productList.getCount());
	    // The count is passed as a String, so count_elems must take it through a string
	    // placeholder.
	    String text = String.format(getString(R.string.count_elems), count);
	    counterView.setText(text);
	}	

	// Shows the dialog asking the user to connect
	static Dialog showConnectDialog(SearchActivity activity) {
		// Stores the dialog in activity.dialog and returns it. The connect button is handled by
		// SearchRetryClickListener.
		activity.dialog = new Dialog(activity);
		activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.dialog.setContentView(R.layout.custom_connect_dialog);
		TextView tv = (TextView)activity.dialog.findViewById(R.id.text);
		tv.setTypeface(activity.typeface);
		tv.setText(R.string.dialog_connect);
		Button connectButton = (Button) activity.dialog.findViewById(R.id.Button_connect);
		connectButton.setOnClickListener(new SearchRetryClickListener(activity));
		activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		activity.dialog.show();
		return activity.dialog;
	}

}
