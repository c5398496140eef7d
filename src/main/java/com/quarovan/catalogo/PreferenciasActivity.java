/*
 * Hosts the preferences screen, where a PrefFragment list reports the chosen option through
 * onPrefSelected. If the layout contains an FrgListaPedidos container, the chosen option's
 * fragment replaces that container's content. Otherwise a separate activity is started for it. The
 * idcliente, usuario and correo values that onCreate reads from the launching intent's extras are
 * forwarded to those activities. Selecting an order opens DetallePedido with that order's figures.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.quarovan.catalogo.fragments.BajaListener;
import com.quarovan.catalogo.fragments.CorreoChangeListener;
import com.quarovan.catalogo.fragments.FragmentBajaUsuarioCallback;
import com.quarovan.catalogo.fragments.FragmentBajaUsuarioPanel;
import com.quarovan.catalogo.fragments.FragmentListaPedidos2;
import com.quarovan.catalogo.fragments.FragmentModifPassCallback;
import com.quarovan.catalogo.fragments.ModifyEmailCallback;
import com.quarovan.catalogo.fragments.ModifyEmailFragment;
import com.quarovan.catalogo.fragments.ModifyPassCallback;
import com.quarovan.catalogo.fragments.ModifyPassFragment;
import com.quarovan.catalogo.fragments.OnOrderSelectedListener;
import com.quarovan.catalogo.fragments.OnPedidoSelectedListener;
import com.quarovan.catalogo.fragments.OnPrefSelectedListener;
import com.quarovan.catalogo.fragments.PrefFragment;
import com.quarovan.catalogo.model.OrderHeader;

public class PreferenciasActivity extends ActionBarActivity implements CorreoChangeListener,
ModifyEmailCallback, FragmentModifPassCallback, ModifyPassCallback, FragmentBajaUsuarioCallback,
OnPrefSelectedListener, BajaListener, OnPedidoSelectedListener, OnOrderSelectedListener{

	TextView titleView;
	/**
	 * Reused for every transaction, so it only ever holds the latest one.
	 */
	FragmentTransaction ft;
	int clienteId;
	String usuario;
	String pass;
	String correo;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferencias);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(null);
        actionBar.setIcon(R.drawable.ic_launcher);
        actionBar.setDisplayHomeAsUpEnabled(true);
        titleView = (TextView)findViewById(R.id.tit_activity);        
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(),"SeymourOne-Regular.ttf");
        titleView.setTypeface(typeface);
        titleView.setText(getResources().getString(R.string.button2));
		// getExtras returns null when the intent carries no extras. In that case these reads
		// throw, so this activity must be started with extras.
		clienteId = getIntent().getExtras().getInt("idcliente");
		usuario = getIntent().getExtras().getString("usuario");
        pass = getIntent().getExtras().getString("pass");
		correo = getIntent().getExtras().getString("correo");
		PrefFragment mPreferencias = (PrefFragment)getSupportFragmentManager()
                .findFragmentById(R.id.FrgPreferencias);
        mPreferencias.setListener(this);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
    		case android.R.id.home:
    			finish();
    			break;
    		default:
    			return super.onOptionsItemSelected(item);
    	    }
    	    return true;
    }
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(getClass().getName(), "[onRestart]");
	}
	
	@Override
    public void onDestroy() {
		Log.d(getClass().getName(), "[onDestroy]");
        super.onDestroy();
    }
	
	@Override
	public final void onPrefSelected(int position) {
	     // Whether FrgListaPedidos is present decides the mode. For example, position 2 swaps in
	     // ModifyEmailFragment when the container exists and starts ModifCorreo when it does not.
	     if (getSupportFragmentManager().findFragmentById(R.id.FrgListaPedidos) != null) {
	    	 switch (position) {
	         	// Positions 0 to 3 pick the same four options in both branches. Any other position
	         	// does nothing.
	         	case 0:
	         		FragmentListaPedidos2 pedidos= new FragmentListaPedidos2();
	                ft = getSupportFragmentManager().beginTransaction();
	                // replace removes whatever fragment held the container before, so only the
	                // latest choice is shown.
	                ft.replace(R.id.FrgListaPedidos, pedidos);
	                // commit schedules the change to run later on the main thread rather than
	                // applying it immediately.
	                ft.commit();	                
	                break;
	            case 1:
	            	ModifyPassFragment passFrag = new ModifyPassFragment();
	                ft = getSupportFragmentManager().beginTransaction();
	                ft.replace(R.id.FrgListaPedidos, passFrag);
	                ft.commit();
	                break;	           
	            case 2:            	   	
	            	ModifyEmailFragment emailFrag = new ModifyEmailFragment();
	                ft = getSupportFragmentManager().beginTransaction();
	                ft.replace(R.id.FrgListaPedidos, emailFrag);
	                ft.commit(); 
	                break;
	            case 3:       
	            	FragmentBajaUsuarioPanel bajaFrag = new FragmentBajaUsuarioPanel();                	  	
	                ft = getSupportFragmentManager().beginTransaction();
	                ft.replace(R.id.FrgListaPedidos, bajaFrag);
	                ft.commit();
	                break;
	            default:                
	                break;
	         }
	    } else {            	
	        // Otherwise launch a new activity for the selected option
			Intent intent;
	         switch (position) {
	         	case 0:            		
	         		// ListaPedidos receives only idcliente.
	         		intent = new Intent(PreferenciasActivity.this,ListaPedidos.class);
	         		intent.putExtra("idcliente",clienteId);
	         		startActivity(intent);
	                break;
	            case 1:
	            	intent = new Intent(PreferenciasActivity.this,ModifPass.class);
	         		// The usuario value is sent under the key "user", not under the key it was
	         		// read with.
	         		intent.putExtra("user",usuario);
	         		startActivity(intent);
	                break;	           
	            case 2:            		
	            	intent = new Intent(PreferenciasActivity.this,ModifCorreo.class);
	         		intent.putExtra("user",usuario);
	         		// ModifCorreo receives both the user name and the current correo value.
	         		intent.putExtra("correo",correo);
	         		startActivity(intent);
	                break;
	            case 3:
	            	// BajaUsuario receives both the user name and idcliente.
	            	intent = new Intent(PreferenciasActivity.this,BajaUsuario.class);
	         		intent.putExtra("user",usuario);
	         		intent.putExtra("idcliente",clienteId);
	         		startActivity(intent);
	                break;
	            default:                
	                break;
	        }
	    }
	}

	@Override
	public final void onPedidoSelected(OrderHeader pedido) {
	}

	@Override
	public final void onOrderSelected(OrderHeader pedido) {
		// Forwards the selected order's reference, status, VAT, shipping cost and total, together
		// with idcliente, under the keys shown.
		Intent i = new Intent();
		i.setClass(getApplicationContext(),DetallePedido.class);
		i.putExtra("idpedido",pedido.getReference());
		i.putExtra("idcliente",clienteId);
		i.putExtra("estado",pedido.getStatus());
		i.putExtra("iva",pedido.getVat());
		i.putExtra("gastosenvio",pedido.getShippingCost());
		i.putExtra("precio",pedido.getTotal());
		startActivity(i);		
	}
}
