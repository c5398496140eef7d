/*
 * Stand-in for the maps library's UiSettings, the settings object that GoogleMap.getUiSettings()
 * gives; a() and b() take nothing to keep.
 */
package com.google.android.gms.maps;

public final class UiSettings {

	public void a() {
	}

	public void b() {
	}
}
