package com.quarovan.catalogo.imagecache;

import android.widget.ImageView;

/**
 * Ties a url to the view that asked for it.
 */
final class PhotoToLoad {
	public String			url;
	public ImageView	view;
	final ImageLoader loader;

	public PhotoToLoad(ImageLoader loader2, String u, ImageView i) {
		this.loader = loader2;
		url = u;
		view = i;
	}
}
