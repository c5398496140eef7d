/*
 * Stand-in for Play services' obfuscated binder-to-interface helper (com.google.android.gms.a.k),
 * used for a marker icon. a(IBinder) wraps the binder so that asBinder() gives it back.
 */
package com.google.android.gms.a;

import android.os.IBinder;
import android.os.IInterface;

public final class k {

	public static IInterface a(final IBinder binder) {
		return new IInterface() {
			@Override
			public IBinder asBinder() {
				return binder;
			}
		};
	}
}
