/*
 * Builds each product grid row from productStore, the same way the favorites grid does but without
 * a delete button. Rows are recycled through a ListaProductosViewHolder kept as the view tag. Each
 * call reads the item at the given position straight from productStore, so the store must be set
 * before the adapter is attached.
 */
package com.quarovan.catalogo;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovan.catalogo.imagecache.ImageLoader;
import com.quarovan.catalogo.model.Product;

/**
 * Grid adapter over productStore, using Product fields for the name, price and id.
 */
public final class ListaProductosAdapter extends BaseAdapter {
    private Context context;
    public ImageLoader imageLoader;
    final ListaProductos productos;

    public ListaProductosAdapter(ListaProductos productos, Context context) {
        super();
        this.productos = productos;
        this.context = context;
        imageLoader = new ImageLoader(this.context);
    }
    
    @Override
    public final int getCount() {
        // The size comes from the store's getCount, while getItem indexes its getItems list, so
        // both must agree for positions to stay in range.
        return productos.productStore.getCount();
    }
    
    @Override
    public final Object getItem(int position) {
        return productos.productStore.getItems().get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ListaProductosViewHolder holder;
        if (convertView == null) {
            holder = new ListaProductosViewHolder(this, (byte) 0);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_listaproductos, null);
            holder.pos = (TextView) convertView.findViewById(R.id.pos);
            holder.nombre = (TextView) convertView.findViewById(R.id.nombre);
            holder.precio = (TextView) convertView.findViewById(R.id.precio);
            holder.imagen = (ImageView) convertView.findViewById(R.id.image);
            holder.imagenOferta = (ImageView) convertView.findViewById(R.id.imageoferta);
            convertView.setTag(holder);
        }
        else
            holder = (ListaProductosViewHolder) convertView.getTag();
        
        // Positions are shown from 1; for example, position 2 shows "3 - ".
        holder.pos.setText((new StringBuilder(String.valueOf(position + 1))).append(" - ").toString());
        holder.nombre.setText(((Product) productos.productStore.getItems().get(position)).getName());
        final String pattern = productos.getString(R.string.precio);
        double precio;
        holder.precio.setTypeface(productos.typeface);
        // A non-zero offer price is shown with the offer image. Otherwise the price is used.
        if (((Product) productos.productStore.getItems().get(position)).getOfferPrice().doubleValue() != 0) {
            precio = ((Product) productos.productStore.getItems().get(position)).getOfferPrice().doubleValue();
            // The badge is cleared with a null drawable rather than hidden, because a recycled row
            // may still hold the offer image from an earlier product.
            holder.imagenOferta.setImageResource(R.drawable.oferta);
        } else {
            precio = ((Product) productos.productStore.getItems().get(position)).getPrice().doubleValue();
            holder.imagenOferta.setImageDrawable(null);
        }
        String aux = String.format(pattern, String.format("%,.2f", precio));
        // The enlarged span covers the first nchar + 1 characters of the formatted text. nchar is
        // the digit count of the truncated price, plus one for a grouping separator beyond three
        // digits. For example, 89.90 gives 2 and a span of 3, while 1234.5 gives 5 and a span of
        // 6.
        int nchar = String.valueOf((int) precio).length();
        if (nchar > 3)
            nchar += 1;
        Spannable precioresult = new SpannableString(aux);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.50f);
        precioresult.setSpan(relativeSizeSpan, 0, nchar + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a client name, the sinuser string replaces the price.
        if (productos.clientName != null)
            holder.precio.setText(precioresult);
        else
            holder.precio.setText(R.string.sinuser);
        
        // The image URL is built from the product id, and ic_producto is passed to the loader as
        // the default drawable.
        final String url = "http://images.example/democatalogo/productos/"
                + ((Product) productos.productStore.getItems().get(position)).getId() + ".jpg";
        imageLoader.displayImage(url, holder.imagen, R.drawable.ic_producto);
        return convertView;
    }
}
