/*
 * Stand-in for Play services' IObjectWrapper, the remote object a marker icon holds.
 * Stub.asInterface(IBinder) wraps the binder so that asBinder() gives it back.
 */
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

	final class Stub {

		public static IObjectWrapper asInterface(final IBinder binder) {
			return new IObjectWrapper() {
				@Override
				public IBinder asBinder() {
					return binder;
				}
			};
		}
	}
}
