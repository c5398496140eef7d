package com.quarovan.catalogo.imagecache;

import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
	/**
	 * Copies in 1024-byte chunks until end of stream; read or write errors end the copy silently,
	 * leaving a partial output.
	 */
	public static void copy(InputStream is, OutputStream os) {
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			while (true) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}
}
