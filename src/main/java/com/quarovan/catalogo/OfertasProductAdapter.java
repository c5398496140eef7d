/*
 * Adapter for the Ofertas product grid. It reads each row from the activity's productList field.
 * For each row it shows the 1-based position and the name. It shows the offer price with a badge
 * when one exists, and otherwise the regular price. The price is formatted through the activity's
 * price string with its integer part enlarged, and the product image is loaded by id.
 * OfertasProductViewHolder caches child views for recycled rows.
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

public final class OfertasProductAdapter extends BaseAdapter {

    private Context context;

    public ImageLoader imageLoader;

    final Ofertas ofertas;

    public OfertasProductAdapter(final Ofertas ofertas, final Context context) {
        super();
        this.ofertas = ofertas;
        this.context = context;
        this.imageLoader = new ImageLoader(this.context);
    }

    @Override
    public final int getCount() {
        return this.ofertas.productList.getCount();
    }

    @Override
    public final Object getItem(final int position) {
        return this.ofertas.productList.getItems().get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        OfertasProductViewHolder holder;

        // New rows inflate the layout and look up their children once. Recycled rows take their
        // holder from the view tag.
        if (view == null) {
            holder = new OfertasProductViewHolder(this);
            final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_listaproductos, null);

            holder.posicion = (TextView) view.findViewById(R.id.pos);
            holder.nombre = (TextView) view.findViewById(R.id.nombre);
            holder.precio = (TextView) view.findViewById(R.id.precio);
            holder.imagen = (ImageView) view.findViewById(R.id.image);
            holder.imagenOferta = (ImageView) view.findViewById(R.id.imageoferta);
            view.setTag(holder);
        } else {
            holder = (OfertasProductViewHolder) view.getTag();
        }

        holder.posicion.setText((position + 1) + " - ");
        holder.nombre.setText(((Product) this.ofertas.productList.getItems().get(position)).getName());

        final String pattern = this.ofertas.getString(R.string.precio);

        holder.precio.setTypeface(this.ofertas.typeface);

        double precio;

        //oferta
        if (((Product) this.ofertas.productList.getItems().get(position)).getOfferPrice() != 0) {
            precio = ((Product) this.ofertas.productList.getItems().get(position)).getOfferPrice();
            holder.imagenOferta.setImageResource(R.drawable.oferta);
        } else {
            precio = ((Product) this.ofertas.productList.getItems().get(position)).getPrice();
            // The badge is cleared explicitly, because a recycled row might still show it from an
            // earlier offer product.
            holder.imagenOferta.setImageDrawable(null);
        }

        // Two decimals with default-locale grouping: 999.5 becomes "999.50" and 1500 becomes
        // "1,500.00".
        final String formattedString = String.format(pattern, String.format("%,.2f", precio));
        // The integer part is truncated; 999.5 gives "999" and size 3, so no separator is counted.
        final String enteros = String.valueOf((int) precio);
        int size = enteros.length();
        if (size > 3) {
            size += 1; //para contemplar el separador de miles si se superan los 1000€
        }

        final Spannable string = new SpannableString(formattedString);
        // Enlarges characters [0, size+1): for 999.5 that is [0,4), and for 1500 it is [0,6) after
        // the separator adjustment. This assumes the pattern starts with the number.
        string.setSpan(new RelativeSizeSpan(1.5f), 0, size + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.precio.setText(string);

        //Carga asíncrona con caché de imágenes
        this.imageLoader.displayImage("http://demo-server.example/democatalogo/productos/"
                + ((Product) this.ofertas.productList.getItems().get(position)).getId()
                + ".jpg",
                holder.imagen, R.drawable.ic_producto);
        return view;
    }

}
