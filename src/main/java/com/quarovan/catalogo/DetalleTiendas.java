/*
 * Hosts the store detail fragment declared in the layout and passes it every store field from the
 * launching Intent in one showStore call. Up navigation returns to MainActivity.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;

import com.quarovan.catalogo.fragments.DetalleTiendasListener;
import com.quarovan.catalogo.fragments.FragmentDetalleTiendas;

public class DetalleTiendas extends ActionBarActivity implements DetalleTiendasListener{
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(getClass().getName(),"[onCreate]");
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_tiendas);
        
    	// Configurar Action Bar
		ActionBar actionBar = getSupportActionBar();
    	actionBar.setTitle(null);
		actionBar.setIcon(R.drawable.ic_launcher);
        actionBar.setDisplayHomeAsUpEnabled(true);
        
        // The fragment comes from the layout, so it exists right after setContentView. A layout
        // without FrgDetalleTiendas would leave it null and showStore would throw.
        FragmentDetalleTiendas detalle_tiendas = (FragmentDetalleTiendas)getSupportFragmentManager().findFragmentById(R.id.FrgDetalleTiendas);

        // Missing string extras arrive as null. lat and lon are read through getExtras(), which
        // must be non-null, and default to 0.0 when absent.
        detalle_tiendas.showStore(getIntent().getStringExtra("nombre"),getIntent().getStringExtra("ciudad"),getIntent().getStringExtra("direccion"),getIntent().getStringExtra("telefono1"),
        						  getIntent().getStringExtra("telefono2"),getIntent().getStringExtra("correo"),getIntent().getStringExtra("horario1"),getIntent().getStringExtra("horario2"),
        						  getIntent().getStringExtra("comentarios"),getIntent().getExtras().getDouble("lat"),getIntent().getExtras().getDouble("lon"));        
		}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// CLEAR_TOP brings back an existing MainActivity, finishing the activities above it,
			// with login=false as an extra.
			Intent intent= new Intent();
			intent.setClass(getApplicationContext(), MainActivity.class);
			intent.putExtra("login",false);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            break;
		default:
			// Every other item goes to the default handling, and its result is returned unchanged.
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(getClass().getName(),"[onRestart]");
	}
	
	@Override
	public void onDestroy() {
		Log.d(getClass().getName(),"[onDestroy]");
		super.onDestroy();
	}
}
