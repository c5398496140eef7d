/*
 * Adapts FragmentSubCatalogo's catalogItems to a ListView, with one text row per subcategory.
 * Count and rows are read from f.catalogItems on each call rather than copied. That field must
 * therefore be filled before the adapter is attached, as LoadSubCatalogoTask does.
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

public final class SubCatalogoAdapter extends BaseAdapter {

    final FragmentSubCatalogo f;
    Activity activity;

    public ImageLoader imageLoader;

    /**
     * Crea un adapter.
     * 
     * @param fragment el fragment en el que va a usarse
     */
    public SubCatalogoAdapter(FragmentSubCatalogo fragment) {
        super();
        f = fragment;
        activity = f.getActivity();
        imageLoader = new ImageLoader(activity);
    }

    @Override
    public final int getCount() {
        return f.catalogItems.count();
    }

    @Override
    public final Object getItem(int position) {
        return f.catalogItems.getSubcategories().get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so click ids cannot tell rows apart;
        // SubCatalogoItemClickListener uses the position instead.
        return 0;
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        SubCatalogoViewHolder holder;

        // A row is inflated only when the ListView has none to recycle. The holder kept in its tag
        // lets recycled rows skip findViewById.
        if (row == null) {
            holder = new SubCatalogoViewHolder(SubCatalogoAdapter.this);

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_subcatalogo, null);

            holder.label = (TextView) row.findViewById(R.id.text);

            row.setTag(holder);
        } else {
            holder = (SubCatalogoViewHolder) row.getTag();
        }

        // The cast requires each subcategory entry to be a CharSequence, such as a String;
        // anything else throws ClassCastException.
        holder.label.setText((CharSequence)f.catalogItems.getSubcategories().get(position));
        return row;
    }

}
