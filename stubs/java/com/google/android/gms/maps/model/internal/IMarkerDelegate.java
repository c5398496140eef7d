/*
 * Stand-in for the maps library's remote marker interface, IMarkerDelegate: only the two calls
 * Marker makes, equality with another delegate and the hash code, both answered by the remote side.
 */
package com.google.android.gms.maps.model.internal;

import android.os.RemoteException;

public interface IMarkerDelegate
{
    boolean equalsRemote(IMarkerDelegate other) throws RemoteException;

    int hashCodeRemote() throws RemoteException;
}
