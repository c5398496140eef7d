/*
 * Turns the fragment's pedidosStore into order rows. Count and items are read from the store on
 * every call, so the store must be set before the adapter is used. Rows reuse recycled views
 * through a PedidoViewHolder stored in the row's tag.
 */
package com.quarovan.catalogo.fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.imagecache.ImageLoader;
import com.quarovan.catalogo.model.OrderHeader;

/**
 * Shows each order's reference and a status label that depends on the header's status value.
 */
public final class ListaPedidosAdapter extends BaseAdapter {

  Activity         activity;
  public ImageLoader imageLoader;
  final FragmentListaPedidos pedidosFragment;

  public ListaPedidosAdapter(final FragmentListaPedidos pedidosFragment) {
    super();
    this.pedidosFragment = pedidosFragment;
    this.activity = pedidosFragment.getActivity();
    this.imageLoader = new ImageLoader(this.activity);
  }

  public final int getCount() {
    return this.pedidosFragment.pedidosStore.getCount();
  }

  public final Object getItem(final int position) {
    return this.pedidosFragment.pedidosStore.getItems().get(position);
  }

  public final long getItemId(final int position) {
    // Every row reports id 0, so only the position identifies a row.
    return 0;
  }

  public final View getView(final int position, View convertView, final ViewGroup parent) {
    PedidoViewHolder holder;
    if(convertView == null) {
      holder = new PedidoViewHolder(this, ((byte)0));
      // Inflated with a null parent, so the layout params of the row's XML root are not applied.
      convertView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(R.layout.row_listapedidos, null);
      holder.idPedido = (TextView)convertView.findViewById(R.id.idpedido);
      holder.estado = (TextView)convertView.findViewById(R.id.estado);
      convertView.setTag(holder);
    }
    else {
      holder = (PedidoViewHolder)convertView.getTag();
    }

    // The reference is printed with toString(), so a null reference would throw
    // NullPointerException.
    holder.idPedido.setText(((OrderHeader) pedidosFragment.pedidosStore.getItems().get(position)).getReference().toString());
    // state 1 means the order is still being processed
    if(((OrderHeader) pedidosFragment.pedidosStore.getItems().get(position)).getStatus().intValue() == 1) {
      // getStatus() is unboxed with intValue(), so a null status throws before this line is
      // reached.
      holder.estado.setText(this.pedidosFragment.getString(R.string.ped_en_tramite));
    }
    else {
      // Reached for every status other than 1, for example 0 or 2.
      holder.estado.setText(this.pedidosFragment.getString(R.string.ped_finalizado));
    }

    return convertView;
  }
}
