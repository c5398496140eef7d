/*
 * Turns the fragment's catalogItems into list rows, each showing a category's name and an image
 * loaded from a URL. Count and items are read from catalogItems on every call, so it must be set
 * before the adapter is attached. Rows reuse recycled views through a CategoriaViewHolder kept in
 * the view's tag.
 */
package com.quarovan.catalogo.fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.imagecache.ImageLoader;
import com.quarovan.catalogo.model.Categoria;

public final class CategoriaAdapter extends BaseAdapter {

  Activity         activity;
  public ImageLoader imageLoader;
  final FragmentCatalogo catalogoFragment;

  public CategoriaAdapter(final FragmentCatalogo catalogoFragment) {
    super();
    this.catalogoFragment = catalogoFragment;
    this.activity = catalogoFragment.getActivity();
    this.imageLoader = new ImageLoader(this.activity);
  }

  public final int getCount() {
    return this.catalogoFragment.catalogItems.getCount();
  }

  public final Object getItem(final int position) {
    return this.catalogoFragment.catalogItems.getCategories().get(position);
  }

  public final long getItemId(final int position) {
    // Every row reports id 0, so the click handling goes by position.
    return 0;
  }

  public final View getView(final int position, View convertView, final ViewGroup parent) {
    CategoriaViewHolder holder;
    if(convertView == null) {
      holder = new CategoriaViewHolder(this, ((byte)0));
      // Inflated with a null parent, so the layout params of the row's XML root are not applied.
      convertView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(R.layout.row_catalogo, null);
      holder.texto = (TextView)convertView.findViewById(R.id.text);
      holder.imagen = (ImageView)convertView.findViewById(R.id.image);
      convertView.setTag(holder);
    }
    else {
      holder = (CategoriaViewHolder)convertView.getTag();
    }

    holder.texto.setText(((Categoria)this.catalogoFragment.catalogItems.getCategories().get(position)).getNombre());
    // The image path is a fixed base, then the category id, then .png; an id of 7 gives a path
    // ending in 7.png. The ic_producto drawable is passed along with it.
    this.imageLoader.displayImage("http://app-server.example/democatalogo/categorias/" + ((Categoria)this.catalogoFragment.catalogItems.getCategories().get(position)).getId() + ".png", holder.imagen, R.drawable.ic_producto);
    return convertView;
  }
}
