package com.quarovan.catalogo.imagecache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import android.graphics.Bitmap;

/**
 * Keeps the decoded bitmaps by url while the loader lives.
 */
final class MemoryCache {

	private final Map<String, Bitmap> cache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());

	final Bitmap get(String url) {
		return cache.get(url);
	}

	final void put(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}

	final void clear() {
		cache.clear();
	}
}
