/*
 * Builds preference rows from PrefFragment's parallel lists prefNames and prefIcons, reusing the
 * catalog row layout. The row count is prefNames.size(), so prefIcons needs at least as many
 * entries. Rows reuse recycled views through a PrefViewHolder stored in the row's tag.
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

public final class PrefAdapter extends BaseAdapter {

  Activity         activity;
  public ImageLoader imageLoader;
  final PrefFragment prefFragment;

  public PrefAdapter(final PrefFragment prefFragment) {
    super();
    this.prefFragment = prefFragment;
    this.activity = prefFragment.getActivity();
    this.imageLoader = new ImageLoader(this.activity);
  }

  public final int getCount() {
    return this.prefFragment.prefNames.size();
  }

  public final Object getItem(final int position) {
    // Rows carry no item object; PrefItemClickListener passes the position instead.
    return null;
  }

  public final long getItemId(final int position) {
    return 0;
  }

  public final View getView(final int position, View convertView, final ViewGroup parent) {
    PrefViewHolder holder;
    if(convertView == null) {
      holder = new PrefViewHolder(this, ((byte)0));
      // Inflated with a null parent, so the layout params of the row's XML root are not applied.
      convertView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(R.layout.row_catalogo, null);
      holder.texto = (TextView)convertView.findViewById(R.id.text);
      holder.imagen = (ImageView)convertView.findViewById(R.id.image);
      convertView.setTag(holder);
    }
    else {
      holder = (PrefViewHolder)convertView.getTag();
    }

    holder.texto.setText(this.prefFragment.prefNames.get(position));
    // icons are stored as resource names and resolved at runtime
    int iconId = this.prefFragment.getResources().getIdentifier(this.prefFragment.prefIcons.get(position), null, this.activity.getPackageName());
    holder.imagen.setImageDrawable(this.prefFragment.getResources().getDrawable(iconId));
    return convertView;
  }
}
