/*
 * Shows one category's subcategories through FragmentSubCatalogo, with the category read from the
 * "categoria" intent extra. Picking a subcategory opens ListaProductos with it passed as
 * "subcategoria". The screen uses the main menu but hides five of its items. The cart action view
 * becomes a button plus a count label taken from Cart. The label exists only once
 * onCreateOptionsMenu has run, and both that method and onRestart refresh it.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.quarovan.catalogo.data.Cart;
import com.quarovan.catalogo.fragments.FragmentSubCatalogo;
import com.quarovan.catalogo.fragments.StringSelectionListener;

public class SubCatalogo extends ActionBarActivity implements StringSelectionListener
{
    Menu menu;
    ImageButton cartButton;
    TextView cartCount;
    public Cart cartStore;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(getClass().getName(),"[onCreate]");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subcatalogo);
        ActionBar as=getSupportActionBar();
        as.setTitle(null);
        as.setIcon(R.drawable.ic_launcher);
        as.setDisplayHomeAsUpEnabled(true);

        // The cart is fetched once here and read again whenever the count label is refreshed.
        cartStore = Cart.getInstance(getApplicationContext());

        // The fragment must be declared in activity_subcatalogo; loadCatalog receives null if the
        // intent carries no "categoria" extra.
        FragmentSubCatalogo fragCatalogo = (FragmentSubCatalogo) getSupportFragmentManager().findFragmentById(R.id.FrgSubCatalogo);

        String categoria = getIntent().getStringExtra("categoria");
        fragCatalogo.loadCatalog(categoria);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        Log.d(getClass().getName(),"[onRestart]");
        // The label shows the total quantity across lines, e.g. 5 for lines of 2 and 3, and "0"
        // for an empty cart.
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
        // The menu is kept in a field so other code can reach its items after inflation.
        this.menu = menu;
        MenuItem item1 = menu.findItem(R.id.action_delete);
        MenuItem item2 = menu.findItem(R.id.action_pedido);
        MenuItem item3 = menu.findItem(R.id.action_order);
        MenuItem item4 = menu.findItem(R.id.action_fin_pedido);
        MenuItem item5 = menu.findItem(R.id.action_compartir);
        // Delete, order, finish-order, share and action_pedido are hidden on this screen; only the
        // cart and search items stay visible.
        item5.setVisible(false);
        item1.setVisible(false);
        item2.setVisible(false);
        item3.setVisible(false);
        item4.setVisible(false);

        MenuItem menucesta = menu.findItem(R.id.action_cesta);
        // The cart item's action view supplies both the icon button and the "numero" label, and
        // the button opens the cart through SubCatalogoCartClickListener.
        cartButton = (ImageButton) MenuItemCompat.getActionView(menucesta).findViewById(R.id.icon);
        cartButton.setOnClickListener(new SubCatalogoCartClickListener(this));
        cartCount = (TextView) MenuItemCompat.getActionView(menucesta).findViewById(R.id.numero);
        if (cartStore.getCount() != 0)
            cartCount.setText(String.valueOf(cartStore.getTotalQuantity()));
        else
            cartCount.setText("0");

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        // Search is wired only when the action view really is a SearchView; it uses this
        // activity's searchable info and starts expanded rather than as an icon.
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(false);

            // The expand listener receives the cart menu item along with the activity.
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, new SubCatalogoMenuExpandListener(this,menucesta));

        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Home returns to MainActivity with "login" false; CLEAR_TOP closes any activities
            // above it in the task.
            case android.R.id.home: {
                Intent i = new Intent();
                i.setClass(getApplicationContext(), MainActivity.class);
                i.putExtra("login", false);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
            }
            case R.id.action_search:
            {
                // The search item is consumed here with no further action.
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy()
    {
        Log.d(getClass().getName(),"[onDestroy]");
        super.onDestroy();
    }

    @Override
    public final void onTextSelected(String text)
    {
        // Each selected subcategory starts a new ListaProductos with the chosen text.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), ListaProductos.class);
        intent.putExtra("subcategoria", text);
        startActivity(intent);

    }

}
