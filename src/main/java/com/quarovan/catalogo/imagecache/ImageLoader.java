/*
 * Displays remote images in ImageViews by trying an in-memory cache first, then a file from
 * DiskCache, then a download that is saved to that file. displayImage records the url each view
 * should show, then queues a PhotoLoadRunnable on a pool of five threads. The runnable calls
 * loadBitmap and isViewReused, then posts an ImageDisplayTask through handler so the bitmap is
 * shown on the thread that created the loader.
 */
package com.quarovan.catalogo.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
	
	MemoryCache memoryCache = new MemoryCache();
	DiskCache diskCache;
	/**
	 * A weak map lets views be garbage-collected; it is synchronized because the UI thread writes
	 * it and pool threads read it.
	 */
	private Map viewUrls = Collections
			.synchronizedMap(new WeakHashMap());
	ExecutorService executor;
	/**
	 * Created during construction on the constructing thread's Looper, so the loader must be built
	 * on a thread that has one, such as the UI thread.
	 */
	Handler handler = new Handler();// handler to display images in UI thread
	
	/**
	 * One value shared by all views, overwritten on every displayImage call.
	 */
	int placeholderResId;

	public ImageLoader(Context context) {
		diskCache = new DiskCache(context);
		executor = Executors.newFixedThreadPool(5);
	}

	public final void displayImage(String url, ImageView imageView, Integer placeholderResId) {
		this.placeholderResId = placeholderResId;
		// Recording the url before the cache lookup makes any earlier pending load for this view
		// count as stale.
		viewUrls.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			PhotoToLoad photoToLoad = new PhotoToLoad(this, url, imageView);
			executor.submit(new PhotoLoadRunnable(this, photoToLoad));
			// The placeholder stays until the posted display task replaces it.
			imageView.setImageResource(this.placeholderResId);
		}
	}

	/** Top-level method to handle getting a bitmap */
	Bitmap loadBitmap(String url) {
		// decodeFile returns null when the file does not exist yet, which leads to the download.
		File f = diskCache.fileFor(url);
		Bitmap b = decodeFile(f);
		if (b != null)
			return b;
		try {
			URL imageUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) imageUrl
					.openConnection();
			// Connect and read timeouts of 30000 ms each.
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setInstanceFollowRedirects(true);
			InputStream is = connection.getInputStream();
			OutputStream os = new FileOutputStream(f);
			StreamUtils.copy(is, os);
			os.close();
			connection.disconnect();
			// Decoding the written file returns exactly what was cached on disk.
			return decodeFile(f);
		} catch (Throwable ex) {
			ex.printStackTrace();
			// a partial download is not kept as the cached picture
			f.delete();
			// On OutOfMemoryError the memory cache is emptied to release its bitmaps.
			if (ex instanceof OutOfMemoryError)
				memoryCache.clear();
			return null;
		}
	}

	// decodes the image stored in the file
	private static Bitmap decodeFile(File f) {
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The first pass only fills o with the image size; this pass decodes at full size,
			// because inSampleSize is 1.
			o2.inSampleSize = 1;
			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			return bitmap;
			
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	// Checks whether the view now shows another url
	final boolean isViewReused(PhotoToLoad photoToLoad) {
		String tag = (String) viewUrls.get(photoToLoad.view);
		// A view whose url entry is missing, or now names another url, is stale: if it asked for a
		// and then b, the load for a gets true.
		if (tag == null || !tag.equals(photoToLoad.url))
			return true;
		return false;
	}

	/** Removes all bitmaps from the memory and disk caches */
	public final void clear() {
		memoryCache.clear();
		diskCache.clear();
	}

}
