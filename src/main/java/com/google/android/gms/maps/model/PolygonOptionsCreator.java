/*
 * Converts PolygonOptions to and from a Parcel as a series of id-tagged fields. The static writer
 * emits the version, the points and holes lists, and ids 4 to 9, all between an opening call and a
 * closing call. The reader loops over headers until it reaches the end position and stores each
 * value by its id. It hands unknown ids to the default branch, then builds a new PolygonOptions
 * from what it found. createFromParcel goes through the reader, so the writer's ids and the
 * reader's cases must stay matched.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PolygonOptionsCreator
    implements Parcelable.Creator
{

    public PolygonOptionsCreator()
    {
    }

    static void a(PolygonOptions options, Parcel parcel)
    {
        // The value from this opening call is passed back to the closing call after the last
        // field, so every field write must come between the two.
        int i = com.google.android.gms.common.a.a.d.a(parcel);
        com.google.android.gms.common.a.a.d.a(parcel, 1, options.a());
        // Points and holes go through d.b and d.c with no explicit id, between id 1 and id 4,
        // while the reader takes its two lists under cases 2 and 3.
        com.google.android.gms.common.a.a.d.b(parcel, options.getPoints());
        com.google.android.gms.common.a.a.d.c(parcel, options.getHoles());
        com.google.android.gms.common.a.a.d.a(parcel, 4, options.getWidth());
        com.google.android.gms.common.a.a.d.a(parcel, 5, options.getColor());
        com.google.android.gms.common.a.a.d.a(parcel, 6, options.getJointType());
        com.google.android.gms.common.a.a.d.a(parcel, 7, options.getZIndex());
        com.google.android.gms.common.a.a.d.a(parcel, 8, options.isVisible());
        com.google.android.gms.common.a.a.d.a(parcel, 9, options.isGeodesic());
        com.google.android.gms.common.a.a.d.a(parcel, i);
    }

    public final PolygonOptions a(Parcel parcel)
    {
        // These are the defaults for fields missing from the parcel: zero for numbers, false for
        // flags, null for the first list and an empty list for the second.
        float secondFloat = 0.0F;
        boolean secondFlag = false;
        int end = com.google.android.gms.common.a.a.b.a(parcel);
        ArrayList firstList = null;
        ArrayList secondList = new ArrayList();
        boolean firstFlag = false;
        int secondInt = 0;
        int firstInt = 0;
        float firstFloat = 0.0F;
        int versionCode = 0;
        // The loop stops once the position reaches end. An unknown id does not stop it, because it
        // goes to b.b in the default branch.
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
                firstList = com.google.android.gms.common.a.a.b.b(parcel, header, LatLng.CREATOR);
                break;
            case 3:
            {
                // After readList the position is reset to start + size, so the next header is read
                // from the bound the field declared, however much readList consumed. For example,
                // start 200 with size 48 moves the position to 248. A size of 0 reads nothing and
                // leaves the list empty.
                ClassLoader classLoader = getClass().getClassLoader();
                int size = com.google.android.gms.common.a.a.b.a(parcel, header);
                int start = parcel.dataPosition();
                if (size != 0)
                {
                    parcel.readList(secondList, classLoader);
                    parcel.setDataPosition(size + start);
                }
                break;
            }
            case 4:
                firstFloat = com.google.android.gms.common.a.a.b.g(parcel, header);
                break;
            case 5:
                firstInt = com.google.android.gms.common.a.a.b.e(parcel, header);
                break;
            case 6:
                secondInt = com.google.android.gms.common.a.a.b.e(parcel, header);
                break;
            case 7:
                secondFloat = com.google.android.gms.common.a.a.b.g(parcel, header);
                break;
            case 8:
                firstFlag = com.google.android.gms.common.a.a.b.c(parcel, header);
                break;
            case 9:
                secondFlag = com.google.android.gms.common.a.a.b.c(parcel, header);
                break;
            default:
                com.google.android.gms.common.a.a.b.b(parcel, header);
                break;
            }
        }
        // The loop exits only at or past end, so any other position means a read ran past the
        // bound, and the exception names end.
        if (parcel.dataPosition() != end)
        {
            throw new com.google.android.gms.common.a.a.c((new StringBuilder("Overread allowed size end=")).append(end).toString(), parcel);
        }
        // Values come back by id as the writer put them: id 4 from getWidth arrives as firstFloat,
        // id 5 from getColor as firstInt, id 6 from getJointType as secondInt, id 7 from getZIndex
        // as secondFloat, and ids 8 and 9 as the visible and geodesic flags.
        return new PolygonOptions(versionCode, firstList, secondList, firstFloat, firstInt, secondInt, secondFloat, firstFlag, secondFlag);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return a(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new PolygonOptions[i];
    }
}
