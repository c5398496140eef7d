/*
 * Adapts FragmentTiendas' tiendasStore to a ListView, with one row per store showing its name,
 * city and formatted distance. Count and rows are read from f.tiendasStore on every call, so that
 * field must be filled before the adapter is attached.
 */
package com.quarovan.catalogo.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.imagecache.ImageLoader;
import com.quarovan.catalogo.model.Tienda;

/**
 * An adapter to display the list of {@link Tienda}.
 * 
 * @see Tienda
 */
public final class TiendasAdapter extends BaseAdapter {

    final FragmentTiendas f;
    Activity activity;

    public ImageLoader imageLoader;

    /**
     * Crea un adapter.
     * 
     * @param fragment el fragment en el que va a usarse
     */
    public TiendasAdapter(FragmentTiendas fragment) {
        super();
        f = fragment;
        activity = f.getActivity();
        imageLoader = new ImageLoader(activity);
    }

    @Override
    public final int getCount() {
        return f.tiendasStore.count();
    }

    @Override
    public final Object getItem(int position) {
        return f.tiendasStore.getStores().get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so click ids cannot tell stores apart, and positions must be
        // used instead.
        return 0;
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        TiendasViewHolder holder;

        // A row is inflated, and its three text views cached in a TiendasViewHolder, only when no
        // recycled row is given. Recycled rows reuse the holder from their tag.
        if (row == null) {
            holder = new TiendasViewHolder(TiendasAdapter.this);

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_tiendas, null);

            holder.nameView = (TextView) row.findViewById(R.id.nombre);
            holder.cityView = (TextView) row.findViewById(R.id.ciudad);
            holder.distanceView = (TextView) row.findViewById(R.id.dist);

            row.setTag(holder);
        } else {
            holder = (TiendasViewHolder) row.getTag();
        }

        // String.valueOf turns the distance into text, which is passed as the single argument of
        // the R.string.dist format. A distance of 2.5, for example, is inserted as "2.5".
        final String dist = String.format(f.getString(R.string.dist),
                String.valueOf(((Tienda) f.tiendasStore.getStores().get(position)).getDistancia()));
        
        holder.cityView.setText(((Tienda) f.tiendasStore.getStores().get(position)).getCiudad());
        holder.nameView.setText(((Tienda) f.tiendasStore.getStores().get(position)).getNombre());
        holder.distanceView.setText(dist);
        return row;
    }

}
