/*
 * Stand-in for the maps library's LatLngBounds, written from its creator LatLngBoundsCreator: a
 * southwest and a northeast corner, parcelled as ids 1 to 3 by the creator.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.a.a.a;

public final class LatLngBounds
    implements a
{

    public static final LatLngBoundsCreator CREATOR = new LatLngBoundsCreator();
    private final int versionCode;
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(int versionCode, LatLng southwest, LatLng northeast)
    {
        this.versionCode = versionCode;
        this.southwest = southwest;
        this.northeast = northeast;
    }

    final int a()
    {
        return versionCode;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        LatLngBoundsCreator.a(this, parcel, flags);
    }
}
