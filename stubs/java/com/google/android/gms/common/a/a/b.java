/*
 * Stand-in for Play services' tagged-parcel reader (com.google.android.gms.common.a.a.b); reads
 * what d writes (the layout is described there).
 */
package com.google.android.gms.common.a.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class b
{
    /** Reads an object header and returns the absolute position just past the object. */
    public static int a(Parcel parcel)
    {
        int header = parcel.readInt();
        int size = a(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xffff) != d.OBJECT || size < 0 || start + size > parcel.dataSize())
        {
            throw new c("Expected object header, got 0x" + Integer.toHexString(header), parcel);
        }
        return start + size;
    }

    /** Returns the payload size of the field with this header, leaving the position at the payload. */
    public static int a(Parcel parcel, int header)
    {
        int size = header >>> 16;
        return size == 0xffff ? parcel.readInt() : size;
    }

    /** Skips the field with this header. */
    public static void b(Parcel parcel, int header)
    {
        int size = a(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int e(Parcel parcel, int header)
    {
        a(parcel, header);
        return parcel.readInt();
    }

    public static boolean c(Parcel parcel, int header)
    {
        a(parcel, header);
        return parcel.readInt() != 0;
    }

    public static float g(Parcel parcel, int header)
    {
        a(parcel, header);
        return parcel.readFloat();
    }

    public static double h(Parcel parcel, int header)
    {
        a(parcel, header);
        return parcel.readDouble();
    }

    public static String i(Parcel parcel, int header)
    {
        int end = payloadEnd(parcel, header);
        if (end == 0)
        {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static IBinder j(Parcel parcel, int header)
    {
        int end = payloadEnd(parcel, header);
        if (end == 0)
        {
            return null;
        }
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> T a(Parcel parcel, int header, Parcelable.Creator<T> creator)
    {
        int end = payloadEnd(parcel, header);
        if (end == 0)
        {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> ArrayList<T> b(Parcel parcel, int header, Parcelable.Creator<T> creator)
    {
        int end = payloadEnd(parcel, header);
        if (end == 0)
        {
            return null;
        }
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(end);
        return value;
    }

    /** Returns the absolute end of a long-form field's payload, or 0 for a null (size 0). */
    private static int payloadEnd(Parcel parcel, int header)
    {
        int size = a(parcel, header);
        return size == 0 ? 0 : parcel.dataPosition() + size;
    }
}
