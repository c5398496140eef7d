/*
 * Parcels Tile values as fields 1 to 4. The reader walks id-tagged headers up to the end position
 * and keeps the version, the two ints and the byte array. It skips unknown ids through the default
 * branch, throws on overrun, then calls the Tile constructor. The static writer emits the same
 * fields between an opening call and a closing call.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TileCreator
    implements Parcelable.Creator
{

    public TileCreator()
    {
    }

    public static Tile a(Parcel parcel)
    {
        int end = com.google.android.gms.common.a.a.b.a(parcel);
        int secondInt = 0;
        int firstInt = 0;
        int versionCode = 0;
        byte bytes[] = null;
        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // the low 16 bits of the header carry the field id
            switch (0xffff & header)
            {
            case 1:
                versionCode = com.google.android.gms.common.a.a.b.e(parcel, header);
                break;
            case 2:
                firstInt = com.google.android.gms.common.a.a.b.e(parcel, header);
                break;
            case 3:
                secondInt = com.google.android.gms.common.a.a.b.e(parcel, header);
                break;
            case 4:
            {
                // After createByteArray the position is set to start + size, so the next header is
                // read from the declared bound. For example, start 64 with size 1028 moves the
                // position to 1092. A size of 0 leaves bytes null without reading.
                int size = com.google.android.gms.common.a.a.b.a(parcel, header);
                int start = parcel.dataPosition();
                if (size == 0)
                {
                    bytes = null;
                    break;
                }
                bytes = parcel.createByteArray();
                parcel.setDataPosition(size + start);
                break;
            }
            default:
                com.google.android.gms.common.a.a.b.b(parcel, header);
                break;
            }
        }
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.a.a.c((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        }
        // Absent fields stay 0 and null here, not the -1 used by Tile's no-argument constructor.
        return new Tile(versionCode, firstInt, secondInt, bytes);
    }

    static void a(Tile image, Parcel parcel)
    {
        // The opening call's value goes back to the closing call, so the byte array, written
        // without an explicit id, must come before it.
        int i = com.google.android.gms.common.a.a.d.a(parcel);
        com.google.android.gms.common.a.a.d.a(parcel, 1, image.a());
        com.google.android.gms.common.a.a.d.a(parcel, 2, image.b);
        com.google.android.gms.common.a.a.d.a(parcel, 3, image.c);
        com.google.android.gms.common.a.a.d.a(parcel, image.d);
        com.google.android.gms.common.a.a.d.a(parcel, i);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return a(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new Tile[i];
    }
}
