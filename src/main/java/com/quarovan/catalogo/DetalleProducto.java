/*
 * Shows one product and lets the user buy it or add it to favourites. onCreate takes the customer
 * name from the last row of the local clientes table, reads the product id from the Intent, binds
 * the views and starts a DetalleProductoLoadTask. updateViews later fills the views from producto,
 * which must be set by then. The options menu holds a cart badge read from the Cart given by
 * Cart.getInstance, and a share action for the product's cached photo. comprar opens either a
 * quantity dialog, where increaseCantidad and decreaseCantidad keep cantidad between 1 and the
 * stock, or an out-of-stock notice. deseos opens a favourites confirmation.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarovan.catalogo.data.Cart;
import com.quarovan.catalogo.data.FavoritesRepository;
import com.quarovan.catalogo.data.ProductDetailRepository;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;
import com.quarovan.catalogo.imagecache.ImageLoader;

import java.io.File;

public class DetalleProducto extends ActionBarActivity {

	/**
	 * Kept so onDestroy can cancel the product load.
	 */
	private AsyncTask loadTask;
	
	Dialog dialog;
    /**
     * Quantity chosen in the buy dialog. comprar resets it to 1 each time it opens the picker.
     */
    public int cantidad;
    int idProducto;
    /**
     * Created while the activity is constructed on the main thread, so work posted to it runs on
     * the UI thread.
     */
    Handler handler = new Handler();
    
    // Referencias a vistas
    TextView idView;
    TextView titleView;
    TextView precioView;
    TextView stockView;
    TextView desc1View;
    TextView desc2View;
    TextView desc3View;
    TextView desc4View;
    TextView desc5View;
    TextView desc6View;
    TextView condView;
    TextView precioRecView;
    TextView precioRecTextView;
    ImageView photoView;
    ImageView newImage;
    ImageView asteriskImage;
    ImageView asteriskImage2;    
    /**
     * cartCountView is bound in onCreateOptionsMenu. countView exists only once comprar has built
     * a quantity dialog.
     */
    TextView cartCountView;
    TextView countView;

    private ShareActionProvider shareProvider;
    
    ImageButton cartButton;
    
    // Carrito de compra
    Cart cesta;
    
    //Repositorio
    ProductDetailRepository producto;
    FavoritesRepository favoritos;
    
    ConnectionChecker helper;
    
    // Tipografía
    Typeface typeface;
	
    // Flags
	boolean autoIncrement = false;
	boolean autoDecrement = false;
	
	Menu menu;
	/**
	 * Stays null when the clientes table has no rows. updateViews then shows the sinuser text in
	 * place of both prices.
	 */
	String nombreCliente;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(getClass().getName(),"[onCreate]");
		super.onCreate(savedInstanceState);
		
        // Cargar interfaz
		setContentView(R.layout.activity_detalle_producto);
	
		//Obtener variables
		DatabaseManager manager = new DatabaseManager(getApplicationContext());
		manager.open();
		
		// Every row is visited and each one overwrites nombreCliente, so column 1 of the last row
		// wins. An empty or null cursor leaves it null.
		Cursor c = manager.query("clientes", new String[0]);
		if (c != null)
        {
			if (c.moveToFirst())
				do {
					nombreCliente = c.getString(1);
				} while (c.moveToNext());
			
			c.close();
        }
		// The manager is closed straight after reading, so the database is open only for this
		// lookup.
		manager.close();
		
        // Configurar Action Bar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(null);
		actionBar.setIcon(R.drawable.ic_launcher);
        actionBar.setDisplayHomeAsUpEnabled(true);	

		// getExtras() must be non-null. A missing idproducto reads as 0.
		idProducto = getIntent().getExtras().getInt("idproducto");
		
		titleView = (TextView) findViewById(R.id.tit_activity);
        typeface = Typeface.createFromAsset(getResources().getAssets(), "SeymourOne-Regular.ttf");		
        titleView.setTypeface(typeface);
        
        idView = (TextView) findViewById(R.id.idprod);
        precioView = (TextView) findViewById(R.id.precio2prod);
        stockView = (TextView) findViewById(R.id.existenciasprod);
        desc1View = (TextView) findViewById(R.id.desc1prod);
        desc2View = (TextView) findViewById(R.id.desc2prod1);
        desc3View = (TextView) findViewById(R.id.desc2prod2);
        desc4View = (TextView) findViewById(R.id.desc2prod3);
        desc5View = (TextView) findViewById(R.id.desc2prod4);
        desc6View = (TextView) findViewById(R.id.desc2prod5);
        condView = (TextView) findViewById(R.id.condprod2);
        precioRecTextView = (TextView) findViewById(R.id.precio_rec);
        precioRecView = (TextView) findViewById(R.id.precrec);
        photoView = (ImageView) findViewById(R.id.photoprod);
        newImage = (ImageView) findViewById(R.id.imgn);
        asteriskImage = (ImageView) findViewById(R.id.imgast);
        asteriskImage2 = (ImageView) findViewById(R.id.imgast2);
        
        // Cargar recurso
        cesta = Cart.getInstance(getApplicationContext());
        loadTask = new DetalleProductoLoadTask(this, (byte) 0).execute(); 
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(getClass().getName(),"[onRestart]");
		// Refreshes the badge on return to this screen, since the cart may have changed in the
		// meantime. It relies on cartCountView having been bound by onCreateOptionsMenu.
		if (cesta.getCount() != 0)
			cartCountView.setText(String.valueOf(cesta.getTotalQuantity()));
		else
			cartCountView.setText("0");
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu m) {
        Log.d(getClass().getName(), "[onCreateOptionsMenu]");
    	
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
    	MenuItem menuItem7 = m.findItem(R.id.action_compartir);
    	
        // Modificar items
        menuItem6.setVisible(false);
        menuItem4.setVisible(false);
        menuItem2.setVisible(false);
        menuItem3.setVisible(false);
        fin_pedido.setVisible(false);
        // Of these items only share stays visible. The cart item is set up below through its
        // action view.
        menuItem7.setVisible(true);
        
        // Refencia para cesta
        MenuItem menuItem5 = m.findItem(R.id.action_cesta);
        // The cart item uses a custom action view. Its icon button opens the cart through
        // OpenCestaFromProductoListener, and its numero text serves as the badge.
        cartButton = (ImageButton) MenuItemCompat.getActionView(menuItem5).findViewById(R.id.icon);
        cartButton.setOnClickListener(new OpenCestaFromProductoListener(this));
        cartCountView = (TextView) MenuItemCompat.getActionView(menuItem5).findViewById(R.id.numero);
        
        // The badge shows getTotalQuantity(), not getCount(). getCount() only decides whether an
        // empty cart shows "0".
        if (cesta.getCount() != 0)
        	cartCountView.setText(String.valueOf(cesta.getTotalQuantity()));
        else
        	cartCountView.setText("0");
        
        // Compartir
        shareProvider = new ShareActionProvider(this);
        
        // ACTION_SEND typed image/jpeg, with the app name as both text and subject and the photo
        // file as EXTRA_STREAM.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg"); 
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name_ext));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name_ext));
        // The shared file is the photo ImageLoader cached as Democatalogo/<idProducto>.jpg under
        // external storage (see DiskCache).
        File path = new File (Environment.getExternalStorageDirectory(), "Democatalogo");
        String name = String.valueOf(idProducto)+".jpg";
        // Uri.fromFile yields a file: URI built only from idProducto. It is therefore available
        // before updateViews has run.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile( new File(path, name)));        
    	
	    shareProvider.setShareIntent(shareIntent);
	    MenuItemCompat.setActionProvider(menuItem7, shareProvider);
    	// When the user picks a share target, ProductoShareTargetListener is told.
    	shareProvider.setOnShareTargetSelectedListener(new ProductoShareTargetListener(this));
		
        return super.onCreateOptionsMenu(m);	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=true;
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent= new Intent();
			intent.setClass(getApplicationContext(), MainActivity.class);
			intent.putExtra("login",false);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            break;
		// Consumed with no action.
		case R.id.action_search:
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onDestroy() {
		Log.d(getClass().getName(),"[onDestroy]");
        super.onDestroy();
        // cancel(true) allows the worker thread to be interrupted. The null check covers an
        // onCreate that never reached execute().
        if (loadTask != null)
        	loadTask.cancel(true);
        
	} 
    
	// Al hacer click en el botón comprar
	public void comprar(View v)
	{
		// producto must already be loaded. A stock of 0 or below opens the out-of-stock notice
		// instead of the quantity picker.
		if (producto.getDetail().getStock()>0)
		{
			// Mostrar diálogo
			cantidad=1;
			dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	    dialog.setContentView(R.layout.custom_cant_dialog);
    	    TextView text = (TextView) dialog.findViewById(R.id.text);
    	    text.setTypeface(typeface);
    	    text.setText(R.string.dialog_cant);
    	    countView = (TextView) dialog.findViewById(R.id.count);
    	    countView.setTypeface(typeface);
    	    countView.setText(String.valueOf(cantidad));    	    
            
    	    ImageView img_mas = (ImageView) dialog.findViewById(R.id.ic_mas);
    	    // Both plus and minus images get click, long-click and touch listeners, each given
    	    // this activity.
    	    img_mas.setOnClickListener(new DetalleProductoIncrementListener(this));
    	    img_mas.setOnLongClickListener(new DetalleProductoIncrementLongClickListener(this));
    	    img_mas.setOnTouchListener(new DetalleProductoIncrementTouchListener(this));
    	    
    	    ImageView img_menos = (ImageView) dialog.findViewById(R.id.ic_menos);
    	    img_menos.setOnClickListener(new DetalleProductoDecrementListener(this));
    	    img_menos.setOnLongClickListener(new DetalleProductoDecrementLongClickListener(this));
    	    img_menos.setOnTouchListener(new DetalleProductoDecrementTouchListener(this));
    	    
    	    Button confirm_button = (Button) dialog.findViewById(R.id.Button_si);
    	    // The quantity dialog has only a confirm button, handled by ProductoAddToCartListener.
    	    confirm_button.setOnClickListener(new ProductoAddToCartListener(this));
    	    
    	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    	    dialog.show();		
		}
		else
		{
			// Mostrar diálogo
			dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	    dialog.setContentView(R.layout.custom_comprar_dialog);
    	    TextView text = (TextView) dialog.findViewById(R.id.text);
    	    text.setTypeface(typeface);
    	    text.setText(R.string.dialog_sinexist);
    	    
    	    Button confirm_button = (Button) dialog.findViewById(R.id.Button_si);
    	    // The out-of-stock notice has only a confirm button, handled by
    	    // ProductoDismissListener.
    	    confirm_button.setOnClickListener(new ProductoDismissListener(this));
    	    
    	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    	    dialog.show();
		}
	}

	// Al hacer click en el botón añadir a lista de deseos
	public void deseos(View v)
	{		
		// Mostrar diálogo
		dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.custom_dialog);
	    TextView text = (TextView) dialog.findViewById(R.id.text);
	    text.setTypeface(typeface);
	    text.setText(R.string.dialog_deseo);
	    
	    Button confirm_button = (Button) dialog.findViewById(R.id.Button_si);
	    // Yes goes to ProductoFavoritesListener and no to ProductoCancelListener. This method only
	    // builds and shows the dialog.
	    confirm_button.setOnClickListener(new ProductoFavoritesListener(this));
	    
	    Button cancel_button = (Button) dialog.findViewById(R.id.Button_no);
	    cancel_button.setOnClickListener(new ProductoCancelListener(this));
	    
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    dialog.show();	
	}
	
	public final void updateViews() {		
		// Actualizar datos en pantalla
		idView.setText(String.valueOf(producto.getDetail().getId()));
		titleView.setText(producto.getDetail().getName());
		stockView.setText(String.valueOf(producto.getDetail().getStock()));

		desc1View.setText(producto.getDetail().getDescription1());
		
		// The extra descriptions fill the rows in order up to the first empty one, and that row
		// and all later rows collapse to height 0. Example: 21 and 22 filled but 23 empty gives
		// two rows, with desc4 to desc6 hidden even if 24 has text.
		if(producto.getDetail().getDescription21().length()!=0)
		{
			desc2View.setText(producto.getDetail().getDescription21());
			if(producto.getDetail().getDescription22().length()!=0)
			{
				desc3View.setText(producto.getDetail().getDescription22());
				if(producto.getDetail().getDescription23().length()!=0)
				{
					desc4View.setText(producto.getDetail().getDescription23());
					if(producto.getDetail().getDescription24().length()!=0)
					{
						desc5View.setText(producto. getDetail().getDescription24());
						if(producto.getDetail().getDescription25().length()!=0)
							desc6View.setText(producto.getDetail().getDescription25());
						else desc6View.setHeight(0);
					}else
					{
						desc5View.setHeight(0);
						desc6View.setHeight(0);
					}
				}else
				{
					desc4View.setHeight(0);
					desc5View.setHeight(0);
					desc6View.setHeight(0);
				}
			}else
			{
				desc3View.setHeight(0);
				desc4View.setHeight(0);
				desc5View.setHeight(0);
				desc6View.setHeight(0);
			}
		}
		else{
			// With no first extra description, desc2 shows sincarac and the other four rows
			// collapse.
			desc2View.setText(R.string.sincarac);
			desc3View.setHeight(0);
			desc4View.setHeight(0);
			desc5View.setHeight(0);
			desc6View.setHeight(0);
		}
		
		//Precios
		String preciounidad = getString(R.string.preciounidad);
		double precio = producto.getDetail().getPrice();
		double precio_oferta = producto.getDetail().getOfferPrice();
		precioView.setTypeface(typeface);
		precioRecTextView.setTypeface(typeface);
		
		// A non-zero offer price marks the product as on offer. 0 means no offer.
		if (precio_oferta!=0){	
			// A minimum quantity above 1 adds both asterisks and a condition line from cantmin.
			// For example, 3 fills its placeholder with "3".
			if (producto.getDetail().getMinQuantity()>1){
		        asteriskImage.setImageResource(R.drawable.ic_asterisco);
		        asteriskImage2.setImageResource(R.drawable.ic_asterisco);
		        preciounidad = String.format(getString(R.string.cantmin), String.valueOf(producto.getDetail().getMinQuantity()));
		        condView.setText(preciounidad);
			}else{
		        condView.setHeight(0);
			}
			newImage.setImageResource(R.drawable.oferta);
		}else{
	        // Without an offer, the condition and both recommended-price views collapse to zero
	        // height.
	        condView.setHeight(0);
			precioRecTextView.setHeight(0);
			precioRecView.setHeight(0);
		}	
	
		preciounidad = getString(R.string.preciounidad);
        String text;
        int intvalue;
        // Main price: the offer price if there is one, else the regular price, formatted with two
        // decimals.
        if (precio_oferta != 0){        	
        	text = String.format(preciounidad, String.format("%.2f", precio_oferta));
        	// The cast truncates toward zero, so 19.99 gives 19 for the length count below.
        	intvalue = (int) precio_oferta;  
        }else{        	
        	text = String.format(preciounidad, String.format("%.2f", precio));
        	intvalue = (int) precio;
        }
        
        // Longitud de la parte entera, que se muestra más grande
        int index = String.valueOf(intvalue).length();
        if (index > 3)
        	index++;
        Spannable span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan((float) 1.5), 0, index+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Prices are shown only when onCreate found a customer name.
        if (nombreCliente != null)
        	precioView.setText(span);
        else
        	precioView.setText(R.string.sinuser);
                
        preciounidad = getString(R.string.preciounidad);
        // The second view gets the other price. On offer, it shows the regular price struck
        // through. Without an offer, it formats the zero offer price into a view already collapsed
        // above.
        if (precio_oferta != 0){        	
        	text = String.format(preciounidad, String.format("%.2f", precio));
        	intvalue = (int) precio;
        }else{        	
        	text = String.format(preciounidad, String.format("%.2f", precio_oferta));
        	intvalue = (int) precio_oferta;
        }
        
        // Longitud de la parte entera, que se muestra más grande
        index = String.valueOf(intvalue).length();
        if (index > 3)
        	index++;
        span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan((float)1.5), 0, index+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (nombreCliente != null)
        	precioRecTextView.setText(span);
        else
        	precioRecTextView.setText(R.string.sinuser);
		
        // OR-ing into the current paint flags adds strike-through while keeping the flags already
        // set.
        precioRecTextView.setPaintFlags(precioRecTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);		
			
		// Lanzar tarea para cargar imagen
		ImageLoader loader = new ImageLoader(getApplicationContext());
		loader.displayImage("http://shop-server.example/democatalogo/productos/"+String.valueOf(producto.getDetail().getId())+".jpg", photoView, R.drawable.ic_producto);
	}	

	// Muestra un aviso breve
	static void showToast(DetalleProducto producto, String mensaje) {
		// Short toast, using the given activity as its context.
		Toast.makeText(producto, mensaje, Toast.LENGTH_SHORT).show();
	}

	public final void decreaseCantidad() {
		// The floor is 1. At 1, further presses leave the count unchanged.
		if(cantidad>1)
	    {
	    	cantidad--;
	    	countView.setText(String.valueOf(cantidad));
	    }
	}

	public final void increaseCantidad() {
		// The ceiling is the loaded stock. With stock 3, the count goes 1, 2, 3 and then stays at
		// 3.
		if(cantidad<producto.getDetail().getStock())
	    {
	    	cantidad++;
	    	countView.setText(String.valueOf(cantidad));
	    }		
	}
}
