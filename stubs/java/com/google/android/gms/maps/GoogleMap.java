/*
 * Stand-in for the maps library's GoogleMap: it draws nothing and keeps what it is given in public
 * fields, the camera target, the markers and the lines. b() and c() take nothing to keep.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	/** Where the last camera update moved the camera; null until one is given. */
	public LatLng cameraTarget;
	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	public final List<PolylineOptions> lines = new ArrayList<PolylineOptions>();
	private final UiSettings settings = new UiSettings();

	public void moveCamera(CameraUpdate update) {
		cameraTarget = update.target;
	}

	public void addMarker(MarkerOptions marker) {
		markers.add(marker);
	}

	public void addPolyline(PolylineOptions line) {
		lines.add(line);
	}

	public void b() {
	}

	public void c() {
	}

	public UiSettings getUiSettings() {
		return settings;
	}
}
