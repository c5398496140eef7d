/*
 * Stand-in for Play services' reference helper com.google.android.gms.internal.cl:
 * a(x) hands back x.
 */
package com.google.android.gms.internal;

public final class cl {

	public static <T> T a(T reference) {
		return reference;
	}
}
