/*
 * Adds the shown product to the cart from DetalleProducto's dialog. It copies the product detail
 * into ContentValues keyed by the cart's column names, using the quantity chosen on screen, and
 * passes them to cesta.addItem. A -1 result is reported as the product already being in the cart.
 * In every outcome the dialog is cancelled at the end.
 */
package com.quarovan.catalogo;

import android.content.ContentValues;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class ProductoAddToCartListener implements View.OnClickListener
{
	
    ProductoAddToCartListener(DetalleProducto d)
    {
        super();
        detalleProducto = d;
    }

    public final void onClick(View view)
    {
        // The cart is capped by line count: with 20 lines one more is accepted, and at 21 the add
        // is refused.
        if (detalleProducto.cesta.getCount() < 21)
        {
        	//contenedor para la tabla cesta(carrito de compras)
            ContentValues values1 = new ContentValues();

            values1.put("id", detalleProducto.producto.getDetail().getId());
            values1.put("nombre", detalleProducto.producto.getDetail().getName());
            // Takes the on-screen quantity, unlike favourites, which always store 1.
            values1.put("cantidad", detalleProducto.cantidad);
            values1.put("existencias", detalleProducto.producto.getDetail().getStock());
            values1.put("cantmin", detalleProducto.producto.getDetail().getMinQuantity());
            values1.put("precio", detalleProducto.producto.getDetail().getPrice());
            values1.put("preciooferta", detalleProducto.producto.getDetail().getOfferPrice());
            

            
            //aca agregamos el producto al carrito y mostramos los resultados por pantalla.
            if (detalleProducto.cesta.addItem(values1) != -1L)
            { 
            	
                if (detalleProducto.cesta.getCount() != 0)                  
                    detalleProducto.cartCountView.setText(String.valueOf(detalleProducto.cesta.getTotalQuantity()));
                // The animation plays on the cart button only after a successful add.
                Animation anim = AnimationUtils.loadAnimation(detalleProducto.getApplicationContext(),R.anim.anim_comprado);
                detalleProducto.cartButton.startAnimation(anim);
                DetalleProducto.showToast(detalleProducto, "Al carrito !!!");
            } else
            {
                DetalleProducto.showToast(detalleProducto, "Este producto ya se encuentra en su carrito.");
            }
        } else
        {
            DetalleProducto.showToast(detalleProducto, "Su carrito esta completo.");
        }
        detalleProducto.dialog.cancel();
    }

    final DetalleProducto detalleProducto;
}
