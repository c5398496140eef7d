/*
 * Binds the SearchActivity's productList to grid rows. Each row shows a 1-based position, the
 * name, a price and a product image fetched through ImageLoader. Rows are recycled through a
 * ProductViewHolder kept as the view tag. The price is the offer price when that is nonzero, with
 * an offer badge, and its leading digits are enlarged. Without a clienteNombre, the row shows the
 * sinuser text instead of the price.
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

public final class SearchResultsAdapter extends BaseAdapter {
	
	final SearchActivity activity;
	public ImageLoader imageLoader;
    
    private Context context;
    
    public SearchResultsAdapter(SearchActivity activity, Context context) {
      this.activity = activity;
      this.context = context;
      this.imageLoader = new ImageLoader(this.context);
    }

    @Override
    public int getCount() {
        // The count and items are read live from the activity's productList.
        return this.activity.productList.getCount();
    }

    @Override
    public Object getItem(int position) {
        return activity.productList.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0, and item clicks are resolved by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder viewHolder;
        // A new row is inflated and its views are cached in the tag. Recycled rows reuse that tag.
        if (convertView == null) {
        	viewHolder = new ProductViewHolder(this, (byte) 0);
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_listaproductos, null);
            viewHolder.position = (TextView)convertView.findViewById(R.id.pos);
            viewHolder.name = (TextView)convertView.findViewById(R.id.nombre);
            viewHolder.price = (TextView)convertView.findViewById(R.id.precio);
            viewHolder.image = (ImageView)convertView.findViewById(R.id.image);
            viewHolder.offerImage = (ImageView)convertView.findViewById(R.id.imageoferta);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder)convertView.getTag();
        }
        // The position is shown 1-based, for example index 0 shows "1 - ".
        viewHolder.position.setText(String.valueOf(position+1)+" - ");
        viewHolder.name.setText(((Product) this.activity.productList.getItems().get(position)).getName());
        
        String precioStr = this.activity.getString(R.string.precio);
        viewHolder.price.setTypeface(this.activity.typeface);
        double price;
        // An offer price of 0 means no offer. The badge is cleared explicitly because a recycled
        // row may still show it.
        if (((Product) this.activity.productList.getItems().get(position)).getOfferPrice() != 0) {
        	price = ((Product) this.activity.productList.getItems().get(position)).getOfferPrice();
        	viewHolder.offerImage.setImageResource(R.drawable.oferta);
        } else {
        	price = ((Product) this.activity.productList.getItems().get(position)).getPrice();
        	viewHolder.offerImage.setImageDrawable(null);
        }
        
        // The price is formatted with two decimals and inserted into the precio string resource.
        precioStr = String.format(precioStr, String.format("%.2f", price));
        // i is the count of integer digits, plus one when there are more than three. The span
        // covers the first i+1 characters. For example, 12.5 gives 2 and enlarges 3 characters,
        // and 1234.5 gives 5 and enlarges 6.
        int i = String.valueOf((int)price).length();
        if (i > 3)
          i++;
        Spannable spannable = new SpannableString(precioStr);
        // Makes the spanned text 1.5 times the normal size.
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.5f);
        spannable.setSpan(relativeSizeSpan, 0, (i + 1),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without clienteNombre, the price is replaced by the sinuser string.
        if(activity.clienteNombre != null) {
        	viewHolder.price.setText(spannable);
        } else {
        	viewHolder.price.setText(R.string.sinuser);
        }
        
        
        // The image address is built from the product id plus .jpg, and ic_producto is passed to
        // the loader as the default drawable.
        this.imageLoader.displayImage("http://shop.example/democatalogo/productos/"+((Product) this.activity.productList.getItems().get(position)).getId()+".jpg", viewHolder.image, R.drawable.ic_producto);
        
        return convertView;
    }
}
