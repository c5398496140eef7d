/*
 * Stand-in for the maps library's bounds value (com.google.android.gms.maps.model.k), written from its
 * creator l: a southwest corner b and a northeast corner c, parcelled as ids 1 to 3 by l.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.a.a.a;

public final class k
    implements a
{

    public static final l a = new l();
    private final int d;
    public final LatLng b;
    public final LatLng c;

    k(int versionCode, LatLng southwest, LatLng northeast)
    {
        d = versionCode;
        b = southwest;
        c = northeast;
    }

    final int a()
    {
        return d;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        l.a(this, parcel, flags);
    }
}
