/*
 * Category screen of the catalogue, with a cart badge and a search field in the action bar. A
 * category chosen through onCategoriaSelected opens SubCatalogo with the category name, and the
 * novedades and ofertas handlers open Novedades and Ofertas. The badge reads the Cart from
 * Cart.getInstance. It is filled in when the menu is built and refreshed in onRestart. So
 * cartStore must be set in onCreate before either of them runs.
 */
package com.quarovan.catalogo;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quarovan.catalogo.data.Cart;
import com.quarovan.catalogo.fragments.OnCategoriaSelectedListener;
import com.quarovan.catalogo.model.Categoria;

/**
 * Activity for the catalogue categories; the embedded FragmentCatalogo lists them, and the chosen
 * category opens SubCatalogo.
 */
public class Catalogo extends ActionBarActivity implements OnCategoriaSelectedListener
{
    ImageButton cartButton;
    TextView cartCount;
    public Cart cartStore;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(getClass().getName(),"[onCreate]");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_catalogo);
        ActionBar as=getSupportActionBar();
        as.setTitle(null);
        as.setIcon(R.drawable.ic_launcher);
        as.setDisplayHomeAsUpEnabled(true);

        // The same cart object is then read by both onCreateOptionsMenu and onRestart to draw the
        // badge.
        cartStore = Cart.getInstance(getApplicationContext());
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        Log.d(getClass().getName(),"[onRestart]");
        // cartCount only exists once onCreateOptionsMenu has built the menu. The badge shows the
        // total quantity of units, or "0" when getCount() is zero.
        if (cartStore.getCount() != 0)
            cartCount.setText(String.valueOf(cartStore.getTotalQuantity()));
        else
            cartCount.setText("0");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // These items of the shared main menu don't apply to this screen, so they are hidden.
        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_pedido).setVisible(false);
        menu.findItem(R.id.action_order).setVisible(false);
        menu.findItem(R.id.action_fin_pedido).setVisible(false);
        menu.findItem(R.id.action_compartir).setVisible(false);

        MenuItem menucesta = menu.findItem(R.id.action_cesta);
        // The cart item uses a custom action view. Its icon button opens the cart through
        // OpenCestaClickListener, and its numero text view holds the badge.
        cartButton = (ImageButton) MenuItemCompat.getActionView(menucesta).findViewById(R.id.icon);
        cartButton.setOnClickListener(new OpenCestaClickListener(this));
        cartCount = (TextView) MenuItemCompat.getActionView(menucesta).findViewById(R.id.numero);
        if (cartStore.getCount() != 0)
            cartCount.setText(String.valueOf(cartStore.getTotalQuantity()));
        else
            cartCount.setText("0");

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        // If the search item has no action view, searchView is null and search is left unset.
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(false);
            // The expand listener also gets the cart menu item.
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, new CatalogoSearchExpandListener(this,menucesta));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Up returns to MainActivity, as in SubCatalogo.
            case android.R.id.home: {
                Intent i = new Intent();
                i.setClass(getApplicationContext(), MainActivity.class);
                i.putExtra("login", false);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
            }
            // Search runs through its action view, so a tap on the item itself is just consumed
            // here.
            case R.id.action_search:
            {
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called by the fragment with the chosen category, whose name is passed on as the "categoria"
     * extra.
     */
    @Override
    public final void onCategoriaSelected(Categoria category)
    {
        // Only the category name goes in the intent, so SubCatalogo receives nothing else about
        // the category.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), SubCatalogo.class);
        intent.putExtra("categoria", category.getNombre());
        startActivity(intent);
    }

    /**
     * novedades and ofertas take a View, the signature used for layout onClick handlers. Each one
     * only starts its screen.
     */
    public void novedades(View v) {
        Intent intent = new Intent(this, Novedades.class);
        startActivity(intent);
    }

    public void ofertas(View v) {
        Intent intent = new Intent(this, Ofertas.class);
        startActivity(intent);
    }

}
