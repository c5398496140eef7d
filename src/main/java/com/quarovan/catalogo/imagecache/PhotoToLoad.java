/*
 * Pairs a url with the ImageView that requested it, for one queued load.
 */
package com.quarovan.catalogo.imagecache;

import android.widget.ImageView;

final class PhotoToLoad {
	public String			url;
	public ImageView	view;
	final ImageLoader loader;

	public PhotoToLoad(ImageLoader loader, String url, ImageView view) {
		this.loader = loader;
		this.url = url;
		this.view = view;
	}
}
