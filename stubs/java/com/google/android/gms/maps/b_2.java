/*
 * Stand-in for the maps library's camera update (com.google.android.gms.maps.b_2): a(LatLng) makes one
 * that moves the camera to the given target.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {

	public final LatLng target;

	private b_2(LatLng target) {
		this.target = target;
	}

	public static b_2 a(LatLng target) {
		return new b_2(target);
	}
}
