/*
 * Shows one order. onCreate reads the customer id, order id, state, VAT percent, shipping cost and
 * final price from the launching Intent, binds the total and empty-list views, and starts a
 * DetallePedidoLoadTask. The fields pedido, adapter and lineas are not filled in this class. Once
 * pedido and estado are set, updateTotals and updateStatus write formatted amounts and the status
 * line into the views found in onCreate. The state value also decides whether the finish-order
 * menu item appears, and onDestroy cancels the load task.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.quarovan.catalogo.data.OrderList;
import com.quarovan.catalogo.data.OrderRepository;
import com.quarovan.catalogo.help.ConnectionChecker;

public class DetallePedido extends ActionBarActivity {

	GridView gridView;
    DetallePedidoAdapter adapter;
    /**
     * Set outside this class. updateTotals needs it non-null, and its size() chooses between the
     * real amounts and the zero, empty-cart display.
     */
    OrderRepository pedido;
    OrderList lineas;
    
    TextView titleView;
    TextView counterView;
    TextView totalView;
    TextView totalCartView;
    TextView subtotalView;
    TextView subtotalCartView;
    TextView ivaView;
    TextView totalIvaView;
    TextView shippingView;
    TextView totalShippingView;
    TextView emptyView1;
    TextView emptyView2;
    
	String idPedido;
	/**
	 * Final total and shipping cost arrive from the extras. Bundle.getDouble gives 0.0 for an
	 * absent key, so a missing value shows as 0.00 instead of failing.
	 */
	Double precio;
	Double gastosEnvio;
	Typeface typeface;
	ConnectionChecker helper;
	String texto;
	Dialog dialog;
    /**
     * Kept so onDestroy can cancel the loader if the activity goes away before the task finishes.
     */
    AsyncTask loadTask;
    double precioValor;
    double gastosEnvioValor;
    
    int idCliente;
    /**
     * A value of 1 shows the finish-order menu item and the ped_en_tramite status text. Any other
     * value, including a missing extra read as 0, is shown with ped_finalizado.
     */
    int estado;
    /**
     * Whole-number percentage such as 21. It becomes a fraction only when the VAT amount is
     * computed in updateTotals.
     */
    int ivaPercent;
    
    /**
     * Kept from onCreateOptionsMenu and null until the menu has been built.
     */
    Menu menu;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Log.d(getClass().getName(),"[onCreate]");

        // Cargar interfaz
		setContentView(R.layout.activity_detalle_pedido);

        // Configurar Action Bar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(null);
		actionBar.setIcon(R.drawable.ic_launcher);
        actionBar.setDisplayHomeAsUpEnabled(true);
		
        // Recoger parámetros
		idCliente = getIntent().getExtras().getInt("idcliente");
		idPedido = getIntent().getExtras().getString("idpedido");
		
		estado = getIntent().getExtras().getInt("estado");
		ivaPercent = getIntent().getExtras().getInt("iva");
		gastosEnvio = getIntent().getExtras().getDouble("gastosenvio");
		precio = getIntent().getExtras().getDouble("precio");
		
		// Inicializar referencias
		totalView = (TextView) findViewById(R.id.total);
		totalCartView = (TextView) findViewById(R.id.total_cesta);
		subtotalView = (TextView) findViewById(R.id.subtotal);
		subtotalCartView = (TextView) findViewById(R.id.subtotal_cesta);
		totalIvaView = (TextView) findViewById(R.id.total_iva);
		ivaView = (TextView) findViewById(R.id.totaliva);
		shippingView = (TextView) findViewById(R.id.totalgastosenvio);
		totalShippingView = (TextView) findViewById(R.id.total_gastosenvio);
		emptyView1 = (TextView) findViewById(R.id.list_empty1);
		emptyView2 = (TextView) findViewById(R.id.list_empty2);		
		
		titleView = (TextView) findViewById(R.id.tit_activity);
		typeface = Typeface.createFromAsset(getResources().getAssets(), "SeymourOne-Regular.ttf");		
        titleView.setTypeface(typeface);
		titleView.setText(R.string.pedido);
		
		counterView = (TextView) findViewById(R.id.counter);
		
		// Lanzar tarea para cargar pedido
		loadTask = new DetallePedidoLoadTask(this, (byte) 0).execute();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu m) {
        Log.d(getClass().getName(), "onCreateOptionsMenu");
    	
        // Obtención del menú
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, m);
        menu = m;
        
        // Obtener referencias a los items
    	MenuItem menuItem4 = m.findItem(R.id.action_delete);
    	MenuItem menuItem2 = m.findItem(R.id.action_pedido);
    	MenuItem menuItem3 = m.findItem(R.id.action_order);
    	MenuItem fin_pedido = m.findItem(R.id.action_fin_pedido);
    	MenuItem menuItem6 = m.findItem(R.id.action_search);
    	MenuItem menuItem5 = m.findItem(R.id.action_cesta);
    	MenuItem menuItem7 = m.findItem(R.id.action_compartir);
    	
        // Every item inflated from the shared main menu is hidden except finish-order, whose
        // visibility depends on the state below.
        menuItem4.setVisible(false);
        menuItem2.setVisible(false);
        menuItem3.setVisible(false);
        menuItem5.setVisible(false);
        menuItem6.setVisible(false);
        menuItem7.setVisible(false);
        
        // estado is already set here because onCreate runs before the options menu is created.
        if (estado == 1){
        	fin_pedido.setVisible(true);
        }else{
        	fin_pedido.setVisible(false);
        }        
        
        return super.onCreateOptionsMenu(m);	
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		Log.d(getClass().getName(),"[onPrepareOptionsMenu]");
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.d(getClass().getName(),"[onOptionsItemSelected]");
		boolean result=true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation: CLEAR_TOP finishes the activities above an existing MainActivity in
			// the task instead of stacking a new one. login=false travels with it as an extra.
			Intent intent= new Intent();
			intent.setClass(getApplicationContext(), MainActivity.class);
			intent.putExtra("login",false);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            break;
		case R.id.action_fin_pedido:
			// Mostrar diálogo
			dialog = new Dialog(this);
            // FEATURE_NO_TITLE has to be requested before setContentView, otherwise the window
            // rejects the request.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	    dialog.setContentView(R.layout.custom_dialog_tramit);
    	    TextView text = (TextView) dialog.findViewById(R.id.text);
    	    text.setTypeface(typeface);
    	    text.setText(R.string.dialog_fin_pedido);
                	    
    	    Button confirm_button = (Button) dialog.findViewById(R.id.Button_si);
    	    confirm_button.setOnClickListener(new PedidoConfirmClickListener(this));
                	    
    	    Button cancel_button = (Button) dialog.findViewById(R.id.Button_no);
    	    cancel_button.setOnClickListener(new DismissDialogClickListener(this));
    	    
    	    // A transparent window background means only the custom layout's own background is
    	    // drawn.
    	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    	    dialog.show();
			break;
		case R.id.action_search:
			// Consumed with no action, so result stays true.
			break;
		default:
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
        // cancel(true) also lets the task's worker thread be interrupted. loadTask is null only if
        // onCreate never reached execute().
        if (loadTask != null)
        	loadTask.cancel(true);
        
	}  	
	
	public final void updateTotals() {
		subtotalCartView.setTypeface(typeface);
		subtotalView.setTypeface(typeface);
		ivaView.setTypeface(typeface);
		totalIvaView.setTypeface(typeface);
		shippingView.setTypeface(typeface);
		totalShippingView.setTypeface(typeface);
		totalView.setTypeface(typeface);		
		totalCartView.setTypeface(typeface);
 
		// The VAT label is set whatever the order holds. For example, ivaPercent 21 fills the
		// string's placeholder with "21".
		texto = getString(R.string.total_iva);
        texto = String.format(texto, String.valueOf(ivaPercent));
        totalIvaView.setText(texto);
        
        // A non-empty order shows a computed subtotal and VAT, but shipping and total are the
        // values passed in the Intent. The total is therefore not recomputed from the other three.
        if (pedido.size() != 0){
    		// Actualizar subtotal
	        texto = getString(R.string.precio);
	        double total = pedido.getTotal();
	        texto = String.format(texto, String.format("%.2f", total));
	        subtotalView.setText(texto);
	        
	        // Actualizar IVA
	        texto = getString(R.string.precio);
	        // Dividing by 100.0 keeps the ratio fractional, since integer 21/100 would be 0.
	        // Example: a subtotal of 50.00 at 21% gives 10.50. All amounts use two decimals in the
	        // default locale.
	        texto = String.format(texto, String.format("%.2f", total*(ivaPercent/100.0)));
	        ivaView.setText(texto);
	        
	        // Actualizar gastos de envío
	        texto = getString(R.string.precio);
	        gastosEnvioValor = gastosEnvio;
	        texto = String.format(texto, String.format("%.2f", gastosEnvioValor));
	        shippingView.setText(texto);
			
			// Actualizar total
			texto = getString(R.string.precio);
			precioValor = precio;
			texto = String.format(texto, String.format("%.2f", precioValor));
			totalView.setText(texto);
		}else{
			// Empty order: subtotal, shipping, total and VAT all show the literal "0,00" inside
			// the precio string, whatever the extras held.
			texto = getString(R.string.precio);
	    	texto = String.format(texto, "0,00");
	    	subtotalView.setText(texto);
	    	shippingView.setText(texto);
	    	totalView.setText(texto);
	    	ivaView.setText(texto);
		}  	

        emptyView1.setTypeface(typeface);
        emptyView2.setTypeface(typeface);
    	
    	// The two empty-list labels are cleared when the order has lines and filled with the
    	// cesta_vacia texts otherwise.
    	if (pedido.size() != 0){
    		emptyView1.setText("");
    		emptyView2.setText("");
    	}else{
    		emptyView1.setText(getResources().getString(R.string.cesta_vacia1));
    		emptyView2.setText(getResources().getString(R.string.cesta_vacia2));
    	}
	}
	
	public final void updateStatus() {
		// estado_pedido has a placeholder that receives either the in-progress or the finished
		// text. The result goes into counterView.
		String text = getString(R.string.estado_pedido);
		
		if (estado == 1){
			text = String.format(text, getString(R.string.ped_en_tramite));
		}else{
			text = String.format(text, getString(R.string.ped_finalizado));
		}		
		
		counterView.setText(text);
	}
	
	public final boolean initHelper() {
		// Builds a new ConnectionChecker on every call, keeps it in helper and returns its current
		// connectivity answer.
		helper = new ConnectionChecker(this);
		return helper.isConnected();
	}

}
