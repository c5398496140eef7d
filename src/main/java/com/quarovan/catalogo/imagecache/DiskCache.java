package com.quarovan.catalogo.imagecache;

import java.io.File;

/**
 * Image file cache, on external storage when mounted, otherwise in the app's private cache
 * directory.
 */
public final class DiskCache {

	private File cacheDir;

	public DiskCache(android.content.Context context){
		// Find the dir to save cached images
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(
					android.os.Environment.getExternalStorageDirectory(),
					"Democatalogo");
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	// The cache file is named after the part of the url behind its last slash
	public final File fileFor(String url) {
		int i = url.length();
		String filename = null;
		int firstSlash = 1;
		while (firstSlash != 0) {
			filename = url.substring(i);
			if (filename.contains("/")) {
				firstSlash = 0;
			}
			i--;
		}
				
		File f = new File(cacheDir, filename.substring(1));
		return f;
	}

	public final void clear() {
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
