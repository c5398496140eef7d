/*
 * Holds one tile as two ints and a byte array plus a version, all fixed at construction.
 * writeToParcel sends them as ids 1 to 4, and TileCreator reads them back through the package
 * constructor.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.a.a.a;
import com.google.android.gms.maps.a.bo;

public final class Tile
    implements a
{

    public static final TileCreator CREATOR = new TileCreator();
    public final byte d[];
    public final int c;
    private final int e;
    public final int b;

    public Tile()
    {
        // The no-argument form gives version 1, both ints -1 and no byte data.
        this(1, -1, -1, null);
    }

    Tile(int versionCode, int firstInt, int secondInt, byte bytes[])
    {
        e = versionCode;
        b = firstInt;
        c = secondInt;
        // The array is stored by reference, and d is final only as a reference, so anyone holding
        // it can still change its bytes.
        d = bytes;
    }

    final int a()
    {
        return e;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    /**
     * Both branches emit ids 1 to 4, the byte array going last as field 4; keep them in step with
     * TileCreator.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        if (bo.a())
        {
            int j = com.google.android.gms.common.a.a.d.a(parcel);
            com.google.android.gms.common.a.a.d.a(parcel, 1, e);
            com.google.android.gms.common.a.a.d.a(parcel, 2, b);
            com.google.android.gms.common.a.a.d.a(parcel, 3, c);
            com.google.android.gms.common.a.a.d.a(parcel, d);
            com.google.android.gms.common.a.a.d.a(parcel, j);
            return;
        } else
        {
            TileCreator.a(this, parcel);
            return;
        }
    }
}
