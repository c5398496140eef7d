/*
 * Stand-in for the maps library's remote tile-provider interface, ITileProviderDelegate, held by
 * TileOverlayOptions; only asBinder() is used. Stub.asInterface(IBinder) gives null for null,
 * otherwise a delegate whose asBinder() gives the binder back.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;

public interface ITileProviderDelegate extends IInterface
{
    final class Stub
    {
        public static ITileProviderDelegate asInterface(final IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            return new ITileProviderDelegate() {
                @Override
                public IBinder asBinder()
                {
                    return binder;
                }
            };
        }
    }
}
