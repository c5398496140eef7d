package com.quarovan.catalogo.imagecache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
	/**
	 * Copies in 1024-byte chunks until end of stream; a read or write error ends the copy and is
	 * passed on, so the caller can drop the partial output.
	 */
	public static void copy(InputStream is, OutputStream os) throws IOException {
		final int buffer_size = 1024;
		byte[] bytes = new byte[buffer_size];
		while (true) {
			int count = is.read(bytes, 0, buffer_size);
			if (count == -1)
				break;
			os.write(bytes, 0, count);
		}
	}
}
