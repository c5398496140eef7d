/*
 * Stand-in for Play services' tagged-parcel failure (com.google.android.gms.common.a.a.c): thrown
 * when a parcel does not hold what the reader expects. The message gains the parcel's position
 * and size.
 */
package com.google.android.gms.common.a.a;

import android.os.Parcel;

public class c extends RuntimeException
{
    public c(String message, Parcel parcel)
    {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
