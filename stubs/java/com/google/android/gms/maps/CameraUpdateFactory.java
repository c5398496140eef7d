/*
 * Stand-in for the maps library's CameraUpdateFactory: newLatLng(LatLng) makes a CameraUpdate
 * that moves the camera to the given target.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

	public static CameraUpdate newLatLng(LatLng target) {
		return new CameraUpdate(target);
	}
}
