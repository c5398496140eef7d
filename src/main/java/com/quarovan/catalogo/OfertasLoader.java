/*
 * Loads the offer list in the background for the Ofertas screen while a spinner dialog that cannot
 * be cancelled is shown. doInBackground checks connectivity and, when online, fills o.productList
 * from OfferList. onPostExecute closes the spinner. It then either sets up the grid with an
 * OfertasProductAdapter and click listener and updates the empty view and counter, or shows the
 * connection dialog.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.GridView;

import com.quarovan.catalogo.data.OfferList;
import com.quarovan.catalogo.help.ConnectionChecker;

final class OfertasLoader extends AsyncTask {
	
	final Ofertas o;

	private OfertasLoader(Ofertas oferta) {
      super();
      o = oferta;
	}

	OfertasLoader(Ofertas oferta, byte marker) {
      this(oferta);
	}

	@Override
	protected final void onPreExecute() {
	    super.onPreExecute();
	    this.progressDialog = new Dialog(this.o, R.style.StyledDialog);
	    this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.progressDialog.setContentView(R.layout.custom_spinner);
	    // The spinner cannot be cancelled, so the user cannot dismiss it while loading.
	    this.progressDialog.setCancelable(false);
	    
	    this.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		boolean conexion;
		Boolean resultado = false;
        
		// Se comprueba la conexión a Internet
        o.helper = new ConnectionChecker(o);
        conexion = o.helper.isConnected();
        if(!conexion) {
            // Ocultar dialogo de espera
        	this.progressDialog.dismiss();
        }
        
        if(conexion) {
        	// Obtener la lista de ofertas
        	o.getApplicationContext();
        	o.productList = OfferList.getInstance();
	        resultado = true;
        }
		
		// True only when online and the list was fetched. onPostExecute branches on this value.
		return resultado;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Boolean resultado = (Boolean)result;
		super.onPostExecute(resultado);
		// The spinner is dismissed for both outcomes.
		this.progressDialog.dismiss();
		if (resultado) {
		    // Configurar GridView
	        o.adapter = new OfertasProductAdapter(o, o.getApplicationContext());
	        o.gridView = (GridView)o.findViewById(R.id.gridview);
	    	o.gridView.setAdapter(o.adapter);
	    	// The listener gets this task and reaches the activity through field o.
	    	o.gridView.setOnItemClickListener(new OfertasItemClickListener(this));
	    	o.updateEmptyView();
	    	o.updateCounter();
		} else {
			Ofertas.showConnectDialog(o);
		}
	}
	
	/**
	 * Created in onPreExecute, which runs before doInBackground and onPostExecute.
	 */
	private Dialog progressDialog;
}
