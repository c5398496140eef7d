package com.quarovan.catalogo;

import android.content.ContentValues;
import android.view.View;

import com.quarovan.catalogo.data.FavoritesRepository;

/**
 * Adds the current product to favourites with quantity 1; the chosen quantity is not used.
 */
final class ProductoFavoritesListener implements View.OnClickListener
{

    ProductoFavoritesListener(DetalleProducto d)
    {
        super();
        detalleProducto = d;
    }

    public final void onClick(View v)
    {
        ContentValues values = new ContentValues();

        values.put("id", detalleProducto.producto.getProduct().getId());
        values.put("nombre", detalleProducto.producto.getProduct().getName());
        values.put("cantidad", 1);
        values.put("existencias", detalleProducto.producto.getProduct().getStock());
        values.put("cantmin", detalleProducto.producto.getProduct().getMinQuantity());
        values.put("precio", detalleProducto.producto.getProduct().getPrice());
        values.put("preciooferta", detalleProducto.producto.getProduct().getOfferPrice());

        // The favourites repository is fetched on each click and kept in detalleProducto.datos.
        detalleProducto.datos = FavoritesRepository.getInstance(detalleProducto.getApplicationContext());

        // -1 from add is read as the product already being in favourites.
        if (detalleProducto.datos.add(values) != -1L)          
            detalleProducto.notify("A la lista de favoritos !!!");
        else
            detalleProducto.notify("Este producto ya se encuentra en favoritos.");
        detalleProducto.dialog.cancel();
    }

    final DetalleProducto detalleProducto;
}
