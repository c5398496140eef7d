/*
 * Supplies the rows of a grid that shows the cart lines held by a Cesta, reading each OrderLine by
 * position from cesta.cart's item list. getView inflates row_pedidos only when no recycled row is
 * given and keeps its widgets in a ViewHolder stored as the row tag, then fills name, price,
 * quantity and image on every call. Price and quantity text are built through string-resource
 * patterns written into the shared cesta.pattern field. All rows share one remove listener and one
 * edit listener, each of which works out the row's position from the grid.
 */
package com.quarovan.catalogo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovan.catalogo.imagecache.ImageLoader;
import com.quarovan.catalogo.model.OrderLine;

/**
 * Custom Adapter
 * 
 */
public final class CestaAdapter extends BaseAdapter {
	final Cesta cesta;
	/**
	 * One instance serves every row, because the listener finds the position from the clicked
	 * button's parent rather than holding it.
	 */
	private View.OnClickListener removeListener = new RemoveClickListener(this);
	private View.OnClickListener editListener = new EditClickListener(this);
	private Context context;
	public ImageLoader imageLoader;

	public CestaAdapter(Cesta cesta, Context context) {
		this.cesta = cesta;
		this.context = context;
		imageLoader = new ImageLoader(this.context);
	}

	@Override
	public final int getCount() {
		return cesta.cart.getCount();
	}

	@Override
	public final Object getItem(int position) {
		return cesta.cart.getItems().get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;

		// Inflating and running findViewById only for new rows lets recycled rows skip that work;
		// a reused row must carry the holder set in its tag.
		if (null == convertView) {
			holder = new ViewHolder(this);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.row_pedidos, null);
			holder.name = (TextView) row.findViewById(R.id.text);
			holder.price = (TextView) row.findViewById(R.id.precio);
			holder.quantity = (TextView) row.findViewById(R.id.cant);
			holder.productImage = (ImageView) row.findViewById(R.id.image);
			holder.offerBadge = (ImageView) row.findViewById(R.id.imageoferta);
			holder.removeButton = (Button) row.findViewById(R.id.eliminar_prod);
			holder.editButton = (Button) row.findViewById(R.id.mod_prod);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		// Populamos la vista
		holder.name.setText(((OrderLine) cesta.cart.getItems().get(
				position)).getName());
		double price;
		cesta.pattern = cesta.getString(R.string.precio);

		holder.price.setTypeface(cesta.tf);
		// The offer price applies only when it is nonzero and the quantity reaches the minimum,
		// e.g. offer 8.50 with minimum 3: quantity 2 shows the regular price, and quantity 3 shows
		// 8.50 with the badge. INVISIBLE hides the badge but keeps its space in the layout.
		if (((OrderLine) cesta.cart.getItems().get(position)).getOfferPrice() != 0
				&& ((OrderLine) cesta.cart.getItems().get(position))
						.getQuantity() >= ((OrderLine) cesta.cart.getItems().get(
						position)).getMinQuantity()) {
			price = ((OrderLine) cesta.cart.getItems().get(position))
					.getOfferPrice();
			holder.offerBadge.setVisibility(View.VISIBLE);
		} else {
			price = ((OrderLine) cesta.cart.getItems().get(position))
					.getPrice();
			holder.offerBadge.setVisibility(View.INVISIBLE);
		}

		// The price is first rendered with two decimals in the default locale, e.g. 8.5 becomes
		// "8.50", then placed into the precio pattern.
		cesta.pattern = String.format(cesta.pattern,
				String.format("%.2f", price));

		// Without a user name, the sinuser text takes the place of the price.
		if (cesta.userName != null)
			holder.price.setText(cesta.pattern);
		else
			holder.price.setText(R.string.sinuser);
		cesta.pattern = cesta.getString(R.string.cantidad);
		cesta.pattern = String.format(cesta.pattern,
				String.valueOf(((OrderLine) cesta.cart.getItems().get(position))
						.getQuantity()));
		holder.quantity.setText(cesta.pattern);
		holder.removeButton.setOnClickListener(removeListener);
		holder.editButton.setOnClickListener(editListener);
		// The image URL is the product id plus ".jpg", and ic_producto is passed to the loader as
		// the fallback image.
		imageLoader.displayImage(
				"http://catalogo.example/democatalogo/productos/"
						+ ((OrderLine) cesta.cart.getItems().get(position))
								.getId() + ".jpg", holder.productImage,
				R.drawable.ic_producto);
		return row;
	}

}
