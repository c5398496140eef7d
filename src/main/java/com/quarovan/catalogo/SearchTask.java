/*
 * Runs the search for activity.query in the background while a spinner that cannot be cancelled is
 * shown. When online, it fetches results from SearchList and replaces the stored search pattern in
 * the local params table. onPostExecute then builds a SearchResultsAdapter for the grid with a
 * SearchItemClickListener and updates the empty view and counter. When offline, it shows the
 * connection dialog instead.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.GridView;

import com.quarovan.catalogo.data.SearchList;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;

final class SearchTask extends AsyncTask {

	final SearchActivity activity;

	private SearchTask(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	SearchTask(SearchActivity searchActivity, byte marker) {
		this(searchActivity);
	}

	@Override
	protected final void onPreExecute() {
	    super.onPreExecute();
	    this.dialog = new Dialog(this.activity, R.style.StyledDialog);
	    this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.dialog.setContentView(R.layout.custom_spinner);
	    this.dialog.setCancelable(false);
	    
	    this.dialog.show();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		boolean conexion;
		Boolean resultado = false;
        
		// Se comprueba la conexión a Internet
        this.activity.helper = new ConnectionChecker(this.activity);
        conexion = this.activity.helper.isConnected();
        if(!conexion) {
            // Ocultar dialogo de espera
        	this.dialog.dismiss();
        }
        
        if(conexion) {
        	// Obtener la lista de productos
        	this.activity.getApplicationContext();
        	// The results are stored on the activity, where the adapter and the item listener read
        	// them.
        	this.activity.productList = SearchList.getInstance(this.activity.query);
        	
        	// Guardar patrón búsqueda
        	DatabaseManager dbManager = new DatabaseManager(this.activity.getApplicationContext());
        	dbManager.open();
        	// All rows are deleted first, so params holds only the latest query: searching a and
        	// then b leaves just b.
        	dbManager.delete("params", null);
        	ContentValues values = new ContentValues();
        	values.put("busqueda", this.activity.query);
        	dbManager.insert("params", values);
        	// The database is opened and closed within this one step.
        	dbManager.close();
	        resultado = true;
        }
		
		return resultado;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Boolean resultado = (Boolean)result;
		super.onPostExecute(resultado);
		// The spinner is closed for both outcomes.
		this.dialog.dismiss();
		if (resultado) {
		    // Configurar GridView
	        this.activity.adapter = new SearchResultsAdapter(this.activity, this.activity.getApplicationContext());
	        this.activity.gridView = (GridView)this.activity.findViewById(R.id.gridview);
	    	this.activity.gridView.setAdapter(this.activity.adapter);
	    	// Passing this task lets the listener reach the activity's productList.
	    	this.activity.gridView.setOnItemClickListener(new SearchItemClickListener(this));
	    	this.activity.updateEmptyView();
	    	this.activity.updateCounter();
		} else {
			SearchActivity.showConnectDialog(this.activity);
		}
	}

	/**
	 * Created in onPreExecute, which runs before the other callbacks.
	 */
	private Dialog dialog;


}
