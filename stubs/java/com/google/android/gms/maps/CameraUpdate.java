/*
 * Stand-in for the maps library's CameraUpdate: it holds the target the camera moves to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	public final LatLng target;

	CameraUpdate(LatLng target) {
		this.target = target;
	}
}
