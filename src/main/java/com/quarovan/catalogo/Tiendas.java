/*
 * Lists stores through FragmentTiendas, which registers this activity as its listener in onCreate.
 * Selecting a store fills FragmentDetalleTiendas on the same screen when that fragment exists in
 * the layout. Otherwise it starts DetalleTiendas with each store field as an intent extra. Both
 * paths carry the same eleven values, from nombre through lon. Home returns to MainActivity.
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
import com.quarovan.catalogo.fragments.FragmentTiendas;
import com.quarovan.catalogo.fragments.StoreSelectionListener;
import com.quarovan.catalogo.model.Tienda;

public class Tiendas extends ActionBarActivity implements StoreSelectionListener, DetalleTiendasListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(getClass().getName(),"[onCreate]");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiendas);

        ActionBar as=getSupportActionBar();
        as.setTitle(null);
        as.setIcon(R.drawable.ic_launcher);
        as.setDisplayHomeAsUpEnabled(true);

        FragmentTiendas tiendasFragment = (FragmentTiendas) getSupportFragmentManager().findFragmentById(R.id.FrgTiendas);
        // The listener is set here, so selections can reach onStoreSelected only after onCreate
        // has run.
        tiendasFragment.setListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home: {
                Intent i = new Intent();
                i.setClass(getApplicationContext(), MainActivity.class);
                // "login" false and the NEW_TASK with CLEAR_TOP flags match SubCatalogo's home
                // handling, so both screens return to MainActivity the same way.
                i.putExtra("login", false);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        Log.d(getClass().getName(),"[onRestart]");
    }

    @Override
    public void onDestroy()
    {
        Log.d(getClass().getName(),"[onDestroy]");
        super.onDestroy();
    }

    /**
     * En este metodo se invoca al componente detalletiendafragment con los datos del ListView seleccionado
     */
    @Override
    public final void onStoreSelected(Tienda tienda)
    {
        FragmentDetalleTiendas detailsFragment = (FragmentDetalleTiendas) getSupportFragmentManager().findFragmentById(R.id.FrgDetalleTiendas);

        // The detail fragment is found only in a layout that declares FrgDetalleTiendas, which
        // decides between showing in place and opening a new screen.
        boolean dualPane = detailsFragment != null;

        // Arguments go in a fixed order, name first and lat, lon last; a swap would show fields in
        // the wrong places.
        if (dualPane)
            detailsFragment.showStore(tienda.getNombre(), tienda.getCiudad(), tienda.getDireccion(), tienda.getTelefono1(),tienda.getTelefono2(), tienda.getCorreo(), tienda.getHorario1(), tienda.getHorario2(), tienda.getComentarios(), tienda.getLat(), tienda.getLon());
        else {
            // The extras carry the same eleven values as showStore, each under its own key, so the
            // two paths show the same data.
            Intent i = new Intent(this, DetalleTiendas.class);
            i.putExtra("nombre", tienda.getNombre());
            i.putExtra("ciudad", tienda.getCiudad());
            i.putExtra("direccion", tienda.getDireccion());
            i.putExtra("telefono1", tienda.getTelefono1());
            i.putExtra("telefono2", tienda.getTelefono2());
            i.putExtra("correo", tienda.getCorreo());
            i.putExtra("horario1", tienda.getHorario1());
            i.putExtra("horario2", tienda.getHorario2());
            i.putExtra("comentarios", tienda.getComentarios());
            i.putExtra("lat", tienda.getLat());
            i.putExtra("lon", tienda.getLon());
            startActivity(i);
        }
    }
}
