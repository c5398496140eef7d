/*
 * Stand-in for the obfuscated GoogleCloudMessaging of Play services (com.google.android.gms.b.a).
 * Only what the app calls: the static a(Context), which is getInstance.
 */
package com.google.android.gms.b;

import android.content.Context;

public class a {

	public static a a(Context context) {
		return new a();
	}
}
