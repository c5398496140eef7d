/*
 * Caches one order row's name, quantity, price and image views so DetallePedidoAdapter can refill
 * a recycled row without findViewById.
 */
package com.quarovan.catalogo;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductoViewHolder
{

    private ProductoViewHolder(DetallePedidoAdapter d)
    {
        super();
        adapter = d;
    }

    /**
     * The byte argument is ignored; this package-visible constructor only forwards to the private
     * one.
     */
    ProductoViewHolder(DetallePedidoAdapter d, byte byte0)
    {
        this(d);
    }

    final DetallePedidoAdapter adapter;
    TextView textView;
    TextView quantityView;
    TextView priceView;      
    ImageView imageView;
}
