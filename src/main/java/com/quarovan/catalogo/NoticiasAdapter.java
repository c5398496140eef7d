/*
 * Adapter that shows the news grid. It reads every row from the newsStore field of the Noticias
 * activity and does not keep a copy. Each row's date and description are set in the activity's
 * typeface, and an image is loaded by item id through ImageLoader. NoticiasViewHolder caches the
 * row's child views so recycled rows skip the lookups.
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
import com.quarovan.catalogo.model.Categoria;

public final class NoticiasAdapter extends BaseAdapter {

  private Context context;

  public ImageLoader imageLoader;

  final Noticias noticias;

  public NoticiasAdapter(final Noticias noticias, final Context context) {
    super();
    this.noticias = noticias;
    this.context = context;
    this.imageLoader = new ImageLoader(this.context);
  }

  @Override
  public final int getCount() {
    // The count comes from whatever store the load task last assigned, so the grid follows that
    // field after a reload.
    return this.noticias.newsStore.getCount();
  }

  @Override
  public final Object getItem(final int position) {
    return this.noticias.newsStore.getItems().get(position);
  }

  @Override
  public final long getItemId(final int position) {
    return 0;
  }

  @Override
  public final View getView(final int position, View view,
      final ViewGroup parent) {
    NoticiasViewHolder holder;

    // Only a new row inflates the layout and looks up its children. A recycled row gets its holder
    // back from the view tag.
    if (view == null) {
      holder = new NoticiasViewHolder(this);
      final LayoutInflater inflater = (LayoutInflater) this.context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(R.layout.row_noticias, null);

      holder.fecha = (TextView) view.findViewById(R.id.fecha);
      holder.descripcion = (TextView) view.findViewById(R.id.texto);
      holder.imagen = (ImageView) view.findViewById(R.id.image);
      view.setTag(holder);
    } else {
      holder = (NoticiasViewHolder) view.getTag();
    }

    // Each item is cast to Categoria, which supplies the date, the description and the id used for
    // the image name.
    holder.fecha.setText(((Categoria) this.noticias.newsStore.getItems().get(position))
        .getFecha());
    holder.fecha.setTypeface(this.noticias.typeface);
    holder.descripcion.setText(((Categoria) this.noticias.newsStore.getItems().get(position))
        .getDescripcion());
    holder.descripcion.setTypeface(this.noticias.typeface);

    // The image file is the item id plus ".jpg" under the news image path. ic_producto is given to
    // the loader as the placeholder resource.
    this.imageLoader.displayImage(
        "http://demo-server.example/democatalogo/noticias/"
            + ((Categoria) this.noticias.newsStore.getItems().get(position)).getId() + ".jpg",
        holder.imagen, R.drawable.ic_producto);
    return view;

  }

}
