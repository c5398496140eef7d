/*
 * Lists a client's orders through the FragmentListaPedidos fragment and opens an order's detail
 * when the fragment reports a selection. The client id comes from the launching intent. It is
 * given to the fragment on create, and again on every restart so the list is reloaded.
 */
package com.quarovan.catalogo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.quarovan.catalogo.fragments.FragmentListaPedidos;
import com.quarovan.catalogo.fragments.OnPedidoSelectedListener;
import com.quarovan.catalogo.model.OrderHeader;

public class ListaPedidos extends ActionBarActivity implements
OnPedidoSelectedListener {

	/**
	 * Taken from the "idcliente" extra once, then reused for every reload and for each detail
	 * screen.
	 */
	int clientId;
	TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Log.d(getClass().getName(), "[onCreate]");

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_listapedidos);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(null);
		actionBar.setIcon(R.drawable.ic_launcher);
		actionBar.setDisplayHomeAsUpEnabled(true);

		titleView = (TextView) this.findViewById(R.id.tit_activity);
		Typeface typeface = Typeface.createFromAsset(getResources()
				.getAssets(), "SeymourOne-Regular.ttf");
		titleView.setTypeface(typeface);
		titleView.setText(getResources().getString(R.string.lista_pedidos));
		
		// Obtenemos el id del cliente proporcionado
		Bundle extras = getIntent().getExtras();

		// getInt returns 0 if the key is missing, but getExtras() itself returns null when the
		// intent has no extras at all.
		clientId = extras.getInt("idcliente");

		FragmentListaPedidos frg = (FragmentListaPedidos) getSupportFragmentManager().findFragmentById(R.id.FrgListaPedidos);
		// The fragment is declared in the layout set above, so it can be found right after
		// setContentView.
		frg.loadPedidos(clientId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retorno;

		switch (item.getItemId()) {
		case android.R.id.home:

			// Up goes back to MainActivity. CLEAR_TOP drops the activities above it, and
			// login=false is passed to it as an extra.
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), MainActivity.class);
			intent.putExtra("login", false);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);

			retorno = true;

			break;

		default:
			retorno = super.onOptionsItemSelected(item);
		}
		return retorno;
	}

	@Override
	protected void onRestart () {
		super.onRestart();
		Log.d(getClass().getName(), "[onRestart]");
		
		FragmentListaPedidos frg = (FragmentListaPedidos) getSupportFragmentManager().findFragmentById(R.id.FrgListaPedidos);
		// Reloads when the activity comes back to the foreground, so changes made on the detail
		// screen show up.
		frg.loadPedidos(clientId);

	}
	
	@Override
	public void onDestroy() {

		Log.d(getClass().getName(), "[onDestroy]");

		super.onDestroy();
	}

	@Override
	public final void onPedidoSelected(OrderHeader pedido) {
		Intent intent = new Intent();

		intent.setClass(getApplicationContext(), DetallePedido.class);
		intent.putExtra("idpedido", pedido.getReference());
		intent.putExtra("idcliente", clientId);
		intent.putExtra("estado", pedido.getStatus());
		intent.putExtra("iva", pedido.getVat());
		intent.putExtra("gastosenvio", pedido.getShippingCost());
		intent.putExtra("precio", pedido.getTotal());

		this.startActivity(intent);
	}

}
