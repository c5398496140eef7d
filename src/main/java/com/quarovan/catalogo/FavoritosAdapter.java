/*
 * Feeds the favorites grid from the activity's favoritesStore, building each row with its
 * position, name, price and product image. Rows are recycled: a new row is inflated only when no
 * convertView is given, and its child views are cached in a FavoritosViewHolder stored as the view
 * tag. The delete buttons of all rows share one FavoritosRemoveButtonListener, which works out the
 * row's position from the clicked view.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovan.catalogo.imagecache.ImageLoader;
import com.quarovan.catalogo.model.OrderLine;

public final class FavoritosAdapter extends BaseAdapter {
    private Context context;
    public ImageLoader imageLoader;
    final Favoritos favoritos;

    public FavoritosAdapter(Favoritos favoritos, Context context) {
        super();
        this.favoritos = favoritos;
        this.context = context;
        imageLoader = new ImageLoader(this.context);
    }
    
    @Override
    public final int getCount() {
        // Count and items are both read from favoritesStore at call time, so notifyDataSetChanged
        // is enough after the store changes.
        return favoritos.favoritesStore.size();
    }
    
    @Override
    public final Object getItem(int position) {
        return favoritos.favoritesStore.getItems().get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        // Every item reports id 0, so ids can't tell rows apart.
        return 0;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FavoritosViewHolder holder;
        if (convertView == null) {
            holder = new FavoritosViewHolder(this, (byte) 0);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_favoritos, null);
            holder.pos = (TextView) convertView.findViewById(R.id.pos);
            holder.nombre = (TextView) convertView.findViewById(R.id.nombre);
            holder.precio = (TextView) convertView.findViewById(R.id.precio);
            holder.imagen = (ImageView) convertView.findViewById(R.id.image);
            holder.imagenOferta = (ImageView) convertView.findViewById(R.id.imageoferta);
            holder.botonEliminar = (Button) convertView.findViewById(R.id.eliminar_prod);
            convertView.setTag(holder);
        }
        else
            holder = (FavoritosViewHolder) convertView.getTag();
        // Rows are numbered from 1; for example, position 0 shows "1 - ".
        holder.pos.setText((new StringBuilder(String.valueOf(position + 1))).append(" - ").toString());
        holder.nombre.setText(((OrderLine) favoritos.favoritesStore.getItems().get(position)).getName());
        final String pattern = favoritos.getString(R.string.precio);
        double precio;
        holder.precio.setTypeface(favoritos.typeface);
        // A non-zero offer price takes precedence and shows the offer badge. Otherwise the regular
        // price is shown, and the badge is made invisible but keeps its layout space.
        if (((OrderLine) favoritos.favoritesStore.getItems().get(position)).getOfferPrice().doubleValue() != 0) {
            precio = ((OrderLine) favoritos.favoritesStore.getItems().get(position)).getOfferPrice().doubleValue();
            holder.imagenOferta.setVisibility(ImageView.VISIBLE);
        } else {
            precio = ((OrderLine) favoritos.favoritesStore.getItems().get(position)).getPrice().doubleValue();
            holder.imagenOferta.setVisibility(ImageView.INVISIBLE);
        }
        String aux = String.format(pattern, String.format("%,.2f", precio));
        // nchar counts the integer digits of the truncated price, plus one for a grouping
        // separator when there are more than three. For example, 89.90 gives 2 and 1234.5 gives 5.
        // The 1.5x span then covers the first nchar + 1 characters of the formatted text.
        int nchar = String.valueOf((int) precio).length();
        if (nchar > 3)
            nchar += 1;
        Spannable precioresult = new SpannableString(aux);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.50f);
        precioresult.setSpan(relativeSizeSpan, 0, nchar + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a client name, the sinuser string is shown in place of the price.
        if (favoritos.clientName != null)
            holder.precio.setText(precioresult);
        else
            holder.precio.setText(R.string.sinuser);

        // The listener is set again on every bind, including recycled rows. It resolves the
        // position at click time, so no per-row state is needed.
        holder.botonEliminar.setOnClickListener(removeListener);

        // The image URL is the product id plus .jpg, and ic_producto is passed to the loader as
        // the default drawable.
        final String url = "http://images.example/democatalogo/productos/"
            + ((OrderLine) favoritos.favoritesStore.getItems().get(position)).getId() + ".jpg";
        imageLoader.displayImage(url, holder.imagen, R.drawable.ic_producto);
        return convertView;
    }

    private View.OnClickListener removeListener = new FavoritosRemoveButtonListener(this);
}
