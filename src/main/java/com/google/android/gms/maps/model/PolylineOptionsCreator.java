/*
 * Reads and writes PolylineOptions as id-tagged parcel fields 1 to 7. The reader walks the headers
 * up to the end position and keeps each value by id. It sends unknown ids to the default branch
 * and throws if the position ends anywhere but end. The writer wraps the fields between an opening
 * call and a closing call, and passes the opening call's result back at the close.
 * createFromParcel is the entry point to the reader.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PolylineOptionsCreator
    implements Parcelable.Creator
{

    public PolylineOptionsCreator()
    {
    }

    public static PolylineOptions a(Parcel parcel)
    {
        // Missing fields keep these defaults: 0 for numbers and false for both flags. These differ
        // from the no-argument PolylineOptions constructor's width 10, black color and visible
        // true.
        float secondFloat = 0.0F;
        boolean secondFlag = false;
        int end = com.google.android.gms.common.a.a.b.a(parcel);
        ArrayList items = null;
        boolean firstFlag = false;
        int intValue = 0;
        float firstFloat = 0.0F;
        int versionCode = 0;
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
                // Stays null unless field 2 is present, so getPoints() may give null on objects read
                // here.
                items = com.google.android.gms.common.a.a.b.b(parcel, header, LatLng.CREATOR);
                break;
            case 3:
                firstFloat = com.google.android.gms.common.a.a.b.g(parcel, header);
                break;
            case 4:
                intValue = com.google.android.gms.common.a.a.b.e(parcel, header);
                break;
            case 5:
                secondFloat = com.google.android.gms.common.a.a.b.g(parcel, header);
                break;
            case 6:
                firstFlag = com.google.android.gms.common.a.a.b.c(parcel, header);
                break;
            case 7:
                secondFlag = com.google.android.gms.common.a.a.b.c(parcel, header);
                break;
            default:
                com.google.android.gms.common.a.a.b.b(parcel, header);
                break;
            }
        }
        // Since the loop exits only at or past end, any other position means a field read ran
        // beyond the bound.
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.a.a.c((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        }
        // Ids map back to the constructor as the writer below emits them: 3 is width, 4 color, 5
        // z-index, 6 visible and 7 geodesic.
        return new PolylineOptions(versionCode, items, firstFloat, intValue, secondFloat, firstFlag, secondFlag);
    }

    static void a(PolylineOptions options, Parcel parcel)
    {
        int i = com.google.android.gms.common.a.a.d.a(parcel);
        com.google.android.gms.common.a.a.d.a(parcel, 1, options.a());
        // Points go through d.b with no explicit id, between ids 1 and 3, matching the reader's
        // case 2.
        com.google.android.gms.common.a.a.d.b(parcel, options.getPoints());
        com.google.android.gms.common.a.a.d.a(parcel, 3, options.getWidth());
        com.google.android.gms.common.a.a.d.a(parcel, 4, options.getColor());
        com.google.android.gms.common.a.a.d.a(parcel, 5, options.getZIndex());
        com.google.android.gms.common.a.a.d.a(parcel, 6, options.isVisible());
        com.google.android.gms.common.a.a.d.a(parcel, 7, options.isGeodesic());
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
        return new PolylineOptions[i];
    }
}
