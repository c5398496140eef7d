/*
 * Posts a no-op task to a single static Handler shared by all callers.
 */
package com.quarovan.catalogo.help;

import android.os.Handler;

public final class HelpUtils {

	private static Handler handler;

	public static void post() {
		handler.post(new NoOpRunnable());
	}

	public HelpUtils() {
		//Do nothing
	}

	static {
		// The no-argument Handler binds to the Looper of whichever thread first loads this class;
		// that thread must have a Looper, or this throws.
		handler = new Handler();
	}
}
