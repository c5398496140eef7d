/*
 * Stand-in for the maps library's TileOverlayOptionsCreator, written like its siblings TileCreator
 * and PolylineOptionsCreator: id 1 the version, 2 the remote interface's binder, 3 and 5 the two
 * flags, 4 the float.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class TileOverlayOptionsCreator
    implements Parcelable.Creator
{

    public TileOverlayOptionsCreator()
    {
    }

    /**
     * Absent fields keep the values set here; id 5 starts true, so the branch of
     * TileOverlayOptions.writeToParcel that omits it leaves g at its default.
     */
    public static TileOverlayOptions a(Parcel parcel)
    {
        int end = com.google.android.gms.common.a.a.b.a(parcel);
        int versionCode = 0;
        IBinder binder = null;
        boolean firstFlag = false;
        float value = 0.0F;
        boolean secondFlag = true;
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
                binder = com.google.android.gms.common.a.a.b.j(parcel, header);
                break;
            case 3:
                firstFlag = com.google.android.gms.common.a.a.b.c(parcel, header);
                break;
            case 4:
                value = com.google.android.gms.common.a.a.b.g(parcel, header);
                break;
            case 5:
                secondFlag = com.google.android.gms.common.a.a.b.c(parcel, header);
                break;
            default:
                com.google.android.gms.common.a.a.b.b(parcel, header);
                break;
            }
        }
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.a.a.c((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        }
        return new TileOverlayOptions(versionCode, binder, firstFlag, value, secondFlag);
    }

    static void a(TileOverlayOptions options, Parcel parcel)
    {
        int i = com.google.android.gms.common.a.a.d.a(parcel);
        com.google.android.gms.common.a.a.d.a(parcel, 1, options.a());
        com.google.android.gms.common.a.a.d.a(parcel, 2, options.b());
        com.google.android.gms.common.a.a.d.a(parcel, 3, options.d());
        com.google.android.gms.common.a.a.d.a(parcel, 4, options.c());
        com.google.android.gms.common.a.a.d.a(parcel, 5, options.e());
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
        return new TileOverlayOptions[i];
    }
}
