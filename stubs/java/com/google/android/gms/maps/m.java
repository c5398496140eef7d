/*
 * Stand-in for the maps library's map settings object (the UiSettings that c.d() gives); a() and
 * b() take nothing to keep.
 */
package com.google.android.gms.maps;

public final class m {

	public void a() {
	}

	public void b() {
	}
}
