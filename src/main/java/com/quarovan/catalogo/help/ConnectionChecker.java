/*
 * Tells whether the device has a connected network, from the active network of the
 * ConnectivityManager.
 */
package com.quarovan.catalogo.help;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectionChecker {

	private final Context context;

	public ConnectionChecker(Context context) {
		this.context = context;
	}

	public final boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
