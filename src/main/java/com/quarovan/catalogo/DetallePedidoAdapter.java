/*
 * Feeds the order-detail grid from DetallePedido.pedido. Each row shows a line's name, price,
 * quantity and product image, and the image address is built from the line id. Rows reuse inflated
 * views through a ProductoViewHolder kept in the view tag. Price and quantity text pass through
 * the activity's shared texto field, which every getView call overwrites.
 */
package com.quarovan.catalogo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovan.catalogo.imagecache.ImageLoader;
import com.quarovan.catalogo.model.OrderLine;

public final class DetallePedidoAdapter extends BaseAdapter
{

    public DetallePedidoAdapter(DetallePedido d, Context context)
    {
        super();
        detallePedido = d;
        this.context = context;
        // A single ImageLoader is built here from the given context and used for every row.
        imageLoader = new ImageLoader(this.context);
    }

    @Override
    public final int getCount()
    {
        return detallePedido.pedido.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return detallePedido.pedido.getLines().get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        ProductoViewHolder holder;
        // A new row is inflated only when there is none to recycle; the holder caches the four
        // child views so findViewById runs once per row view.
        if (view == null)
        {
            holder = new ProductoViewHolder(this, (byte)0);
            view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.row_detalle_pedido, null);
            holder.textView = (TextView)view.findViewById(R.id.text);
            holder.priceView = (TextView)view.findViewById(R.id.precio);
            holder.quantityView = (TextView)view.findViewById(R.id.cant);
            holder.imageView = (ImageView)view.findViewById(R.id.image);
            view.setTag(holder);
        } else
        {
            holder = (ProductoViewHolder)view.getTag();
        }
        holder.textView.setText(((OrderLine) detallePedido.pedido.getLines().get(position)).getName());
        detallePedido.texto = detallePedido.getString(R.string.precio);
        holder.priceView.setTypeface(detallePedido.typeface);
        double price = ((OrderLine) detallePedido.pedido.getLines().get(position)).getPrice();
        // The price is formatted to two decimals with the default locale, then placed into the
        // R.string.precio template; e.g. 12.5 becomes "12.50", or "12,50" under a locale that uses
        // a comma.
        detallePedido.texto = String.format(detallePedido.texto, new Object[] {
            String.format("%.2f", new Object[] {
                Double.valueOf(price)
            })
        });
        holder.priceView.setText(detallePedido.texto);
        detallePedido.texto = detallePedido.getString(R.string.cantidad);
        detallePedido.texto = String.format(detallePedido.texto, new Object[] {
           String.valueOf(((OrderLine) detallePedido.pedido.getLines().get(position)).getQuantity())
        });
        holder.quantityView.setText(detallePedido.texto);
        // The address is the fixed catalogue path plus the line id and ".jpg", so a line with id
        // 42 loads 42.jpg.
        imageLoader.displayImage((new StringBuilder()).append("http://shop.example/democatalogo/productos/").append(((OrderLine) detallePedido.pedido.getLines().get(position)).getId()).append(".jpg").toString(), holder.imageView, R.drawable.ic_producto);
        return view;
    }

    
    private Context context;
    final DetallePedido detallePedido;
    public ImageLoader imageLoader;
}
