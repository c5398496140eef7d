/*
 * Feeds the order list view from FragmentListaPedidos2's pedidosStore, reading it on every call
 * rather than holding its own copy. pedidosStore must therefore be loaded before the adapter is
 * used. Each row shows the order reference and a status text, and recycled rows are reused through
 * a PedidoHolder tag.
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
import com.quarovan.catalogo.model.OrderHeader;

public final class PedidosAdapter extends BaseAdapter {
	
	Activity activity;
    public ImageLoader imageLoader;
    
    final FragmentListaPedidos2 fragment;
    
    public PedidosAdapter(FragmentListaPedidos2 fragment) {
    	this.fragment = fragment;
        this.activity = this.fragment.getActivity();
        imageLoader = new ImageLoader(activity);
        
    }
    
    @Override
    public int getCount() {
        return this.fragment.pedidosStore.getCount();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.pedidosStore.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
    	PedidoHolder holder;
        // A new row is inflated only when none is offered for recycling; its views are looked up
        // once and cached in the tag.
        if (convertView == null) {
            holder = new PedidoHolder(this, (byte) 0);
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the root's layout parameters from the row layout are not
            // applied.
            convertView = inflater.inflate(R.layout.row_listapedidos, null);

            holder.idView = (TextView) convertView.findViewById(R.id.idpedido);
            holder.stateView = (TextView) convertView.findViewById(R.id.estado);
            

            convertView.setTag(holder);                
            
            
        } else {
            holder = (PedidoHolder) convertView.getTag();
            
        }
        
        holder.idView.setText(((OrderHeader)this.fragment.pedidosStore.getItems().get(position)).getReference().toString());
              
        

        // A status of 1 shows ped_en_tramite, and any other value, such as 0 or 2, shows
        // ped_finalizado; a null status throws on intValue().
        int aux = ((OrderHeader)this.fragment.pedidosStore.getItems().get(position)).getStatus().intValue();
        if(aux == 1){
        	holder.stateView.setText(this.fragment.getString(R.string.ped_en_tramite));            	
        }
        else{
        	holder.stateView.setText(this.fragment.getString(R.string.ped_finalizado));            	            	
        }
        
        
        
        return convertView;
    }

}
