/*
 * Stand-in for the maps library's unchecked remote failure (com.google.android.gms.maps.model.v),
 * which Marker and s throw in place of a RemoteException.
 */
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class v extends RuntimeException
{
    public v(RemoteException cause)
    {
        super(cause);
    }
}
