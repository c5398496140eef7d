/*
 * Stand-in for the maps library's binder-to-v helper (com.google.android.gms.maps.model.internal.w): a(IBinder)
 * gives null for null, otherwise a v whose asBinder() gives the binder back.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;

public final class w
{
    public static v a(final IBinder binder)
    {
        if (binder == null)
        {
            return null;
        }
        return new v() {
            @Override
            public IBinder asBinder()
            {
                return binder;
            }
        };
    }
}
