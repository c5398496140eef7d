/*
 * Stand-in for Play services' tagged-parcel writer (com.google.android.gms.common.a.a.d); b reads
 * what it writes.
 *
 * Every field starts with a header int: the low 16 bits hold the field id, the high 16 bits the
 * payload size, or 0xFFFF when the size follows as an int of its own (long form). Scalars use the
 * short form (4 bytes, 8 for a double). Strings, binders, nested objects, lists and byte arrays
 * use the long form, whose size is patched in once the payload is written; a null is a short
 * header with size 0. An object is a long-form field with the id OBJECT, holding its fields.
 */
package com.google.android.gms.common.a.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class d
{
    /** Field id of an object header. */
    static final int OBJECT = 0x4f45;

    /** Starts an object; the returned payload start goes to a(Parcel, int) once its fields are written. */
    public static int a(Parcel parcel)
    {
        return begin(parcel, OBJECT);
    }

    /** Ends a long-form field or object started at start: patches its size in. */
    public static void a(Parcel parcel, int start)
    {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void a(Parcel parcel, int id, int value)
    {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void a(Parcel parcel, int id, boolean value)
    {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void a(Parcel parcel, int id, float value)
    {
        parcel.writeInt(4 << 16 | id);
        parcel.writeFloat(value);
    }

    public static void a(Parcel parcel, int id, double value)
    {
        parcel.writeInt(8 << 16 | id);
        parcel.writeDouble(value);
    }

    public static void a(Parcel parcel, int id, String value)
    {
        int start = begin(parcel, id, value);
        if (start > 0)
        {
            parcel.writeString(value);
            a(parcel, start);
        }
    }

    public static void a(Parcel parcel, int id, IBinder value)
    {
        int start = begin(parcel, id, value);
        if (start > 0)
        {
            parcel.writeStrongBinder(value);
            a(parcel, start);
        }
    }

    public static void a(Parcel parcel, int id, Parcelable value, int flags)
    {
        int start = begin(parcel, id, value);
        if (start > 0)
        {
            value.writeToParcel(parcel, flags);
            a(parcel, start);
        }
    }

    /** Writes a typed list as field 2. */
    public static <T extends Parcelable> void b(Parcel parcel, List<T> list)
    {
        int start = begin(parcel, 2, list);
        if (start > 0)
        {
            parcel.writeTypedList(list);
            a(parcel, start);
        }
    }

    /** Writes a plain list as field 3. */
    public static void c(Parcel parcel, List list)
    {
        int start = begin(parcel, 3, list);
        if (start > 0)
        {
            parcel.writeList(list);
            a(parcel, start);
        }
    }

    /** Writes a byte array as field 4. */
    public static void a(Parcel parcel, byte[] bytes)
    {
        int start = begin(parcel, 4, bytes);
        if (start > 0)
        {
            parcel.writeByteArray(bytes);
            a(parcel, start);
        }
    }

    /** Like begin(Parcel, int), but a null value gets a header with size 0 and 0 is returned. */
    private static int begin(Parcel parcel, int id, Object value)
    {
        if (value == null)
        {
            parcel.writeInt(id);
            return 0;
        }
        return begin(parcel, id);
    }

    /** Writes a long-form header with a placeholder size and returns the payload start. */
    private static int begin(Parcel parcel, int id)
    {
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
