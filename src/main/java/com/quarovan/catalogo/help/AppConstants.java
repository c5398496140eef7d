/*
 * Shared numeric settings; JsonHttpClient uses the two timeouts, both in milliseconds, for
 * connecting and for reading.
 */
package com.quarovan.catalogo.help;

public abstract interface AppConstants {
	public static final Integer DELAY_MS = Integer.valueOf(3000);
	public static final Integer CONNECT_TIMEOUT = Integer.valueOf(5000);
	public static final Integer READ_TIMEOUT = Integer.valueOf(5000);
	
	public static final Integer MAX_ITEMS = Integer.valueOf(10);
}
