/*
 * Stand-in for the maps library's remote delegate interface (maps.model.internal.a): only the
 * two calls s makes, equality with another delegate and the hash code.
 */
package com.google.android.gms.maps.model.internal;

import android.os.RemoteException;

public interface a
{
    boolean a(a other) throws RemoteException;

    int i() throws RemoteException;
}
