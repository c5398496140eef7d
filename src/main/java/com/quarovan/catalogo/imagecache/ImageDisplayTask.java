package com.quarovan.catalogo.imagecache;

import android.graphics.Bitmap;

/**
 * Shows a loaded bitmap, or the placeholder when loading failed, on the UI thread.
 */
final class ImageDisplayTask implements Runnable {

	final ImageLoader loader;
	final Bitmap bitmap;
	final PhotoToLoad photoToLoad;

	ImageDisplayTask(ImageLoader loader, Bitmap bitmap, PhotoToLoad photoToLoad) {
		this.loader = loader;
		this.bitmap = bitmap;
		this.photoToLoad = photoToLoad;
	}

	@Override
	public final void run() {
		if (loader.isViewReused(photoToLoad))
			return;
		if (bitmap != null)
			photoToLoad.view.setImageBitmap(bitmap);
		else
			photoToLoad.view.setImageResource(loader.placeholderResId);
	}
}
