/*
 * Saves the shown product to favourites. It copies the product detail into ContentValues with the
 * same keys the cart uses and adds them through FavoritesRepository. A -1 result is reported as
 * the product already being in favourites. The dialog is cancelled in both cases.
 */
package com.quarovan.catalogo;

import android.content.ContentValues;
import android.view.View;

import com.quarovan.catalogo.data.FavoritesRepository;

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

        values.put("id", detalleProducto.producto.getDetail().getId());
        values.put("nombre", detalleProducto.producto.getDetail().getName());
        // The quantity is fixed at 1, whatever amount is chosen on the product screen.
        values.put("cantidad", 1);
        values.put("existencias", detalleProducto.producto.getDetail().getStock());
        values.put("cantmin", detalleProducto.producto.getDetail().getMinQuantity());
        values.put("precio", detalleProducto.producto.getDetail().getPrice());
        values.put("preciooferta", detalleProducto.producto.getDetail().getOfferPrice());

        // The favourites repository is fetched on each click and kept in detalleProducto.favoritos.
        detalleProducto.favoritos = FavoritesRepository.getInstance(detalleProducto.getApplicationContext());

        if (detalleProducto.favoritos.add(values) != -1L)          
            DetalleProducto.showToast(detalleProducto, "A la lista de favoritos !!!");
        else
            DetalleProducto.showToast(detalleProducto, "Este producto ya se encuentra en favoritos.");
        detalleProducto.dialog.cancel();
    }

    final DetalleProducto detalleProducto;
}
