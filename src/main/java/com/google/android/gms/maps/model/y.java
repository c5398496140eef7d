package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.a.a.a;
import com.google.android.gms.maps.a.bo;

public final class y
    implements a
{

    public static final aa a = new aa();
    /**
     * May be null when the binder yielded no interface; b() then throws.
     */
    com.google.android.gms.maps.model.internal.v c;
    private ab d;
    private final int b;
    private boolean e;
    private float f;
    private boolean g;

    /**
     * Defaults: both flags on, f zero, no remote interface, version 1.
     */
    public y()
    {
        e = true;
        g = true;
        b = 1;
    }

    y(int versionCode, IBinder binder, boolean firstFlag, float value, boolean secondFlag)
    {
        // Flags set to true first, then overwritten by the parceled values.
        e = true;
        g = true;
        b = versionCode;
        c = com.google.android.gms.maps.model.internal.w.a(binder);
        // only wrap the remote interface when the binder yielded one
        d = c == null ? null : new z(this);
        e = firstFlag;
        f = value;
        g = secondFlag;
    }

    final int a()
    {
        return b;
    }

    /**
     * Fails with a null dereference when c is null, which writeToParcel reaches through field 2.
     */
    final IBinder b()
    {
        return c.asBinder();
    }

    public final float c()
    {
        return f;
    }

    public final boolean d()
    {
        return e;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    public final boolean e()
    {
        return g;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // Field 5 is not written here, so e() is not sent by this branch; g keeps its default on
        // the reading side.
        if (bo.a())
        {
            int j = com.google.android.gms.common.a.a.d.a(parcel);
            com.google.android.gms.common.a.a.d.a(parcel, 1, b);
            com.google.android.gms.common.a.a.d.a(parcel, 2, b());
            com.google.android.gms.common.a.a.d.a(parcel, 3, d());
            com.google.android.gms.common.a.a.d.a(parcel, 4, c());
            com.google.android.gms.common.a.a.d.a(parcel, j);
            return;
        } else
        {
            aa.a(this, parcel);
            return;
        }
    }
}
