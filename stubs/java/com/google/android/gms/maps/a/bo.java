/*
 * Stand-in for the maps library's switch com.google.android.gms.maps.a.bo, which picks the inline
 * parcel writers of maps.model. It answers false, so every value class writes through its
 * creator's full writer.
 */
package com.google.android.gms.maps.a;

public final class bo {

	public static boolean a() {
		return false;
	}
}
