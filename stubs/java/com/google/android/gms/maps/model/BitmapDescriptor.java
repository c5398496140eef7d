/*
 * Stand-in for the maps library's BitmapDescriptor, a marker's icon: it keeps the remote object
 * MarkerOptions gives it and hands it back.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptor
{
    private final IObjectWrapper remoteObject;

    public BitmapDescriptor(IObjectWrapper remoteObject)
    {
        this.remoteObject = remoteObject;
    }

    public final IObjectWrapper getRemoteObject()
    {
        return remoteObject;
    }
}
