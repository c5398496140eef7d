/*
 * Runs on a pool thread and skips the work if the view already wants another url. Otherwise it
 * loads and caches the bitmap, checks the view again, and posts the display to the loader's
 * handler.
 */
package com.quarovan.catalogo.imagecache;

import android.graphics.Bitmap;

final class PhotoLoadRunnable implements Runnable {
	
	final ImageLoader loader;
	
	PhotoToLoad photoToLoad;

	PhotoLoadRunnable(ImageLoader loader, PhotoToLoad photoToLoad) {
		this.loader = loader;
		this.photoToLoad = photoToLoad;
	}

	@Override
	public final void run() {
		try {
			if (loader.isViewReused(photoToLoad))
				return;
			Bitmap bmp = loader.loadBitmap(photoToLoad.url);
			loader.memoryCache.put(photoToLoad.url, bmp);

			// The check is repeated because the view may have been reused while the bitmap was
			// loading.
			if (loader.isViewReused(photoToLoad))
				return;
			
			ImageDisplayTask bd = new ImageDisplayTask(loader, bmp, photoToLoad);
			loader.handler.post(bd);
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
	
}
