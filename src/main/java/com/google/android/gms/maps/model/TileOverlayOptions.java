/*
 * Options for a tile overlay: a provider reached through an ITileProviderDelegate, two flags and a
 * float. The package constructor rebuilds an instance from a binder and, when an interface
 * results, wraps it in a RemoteTileProvider. writeToParcel sends the version, the binder, the
 * first flag and the float as ids 1 to 4.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.a.a.a;
import com.google.android.gms.maps.a.bo;
import com.google.android.gms.maps.model.internal.ITileProviderDelegate;

public final class TileOverlayOptions
    implements a
{

    public static final TileOverlayOptionsCreator CREATOR = new TileOverlayOptionsCreator();
    ITileProviderDelegate c;
    private TileProvider d;
    private final int b;
    private boolean e;
    private float f;
    private boolean g;

    /**
     * This form leaves c and d null and f at 0, with both flags true.
     */
    public TileOverlayOptions()
    {
        e = true;
        g = true;
        b = 1;
    }

    TileOverlayOptions(int versionCode, IBinder binder, boolean firstFlag, float value, boolean secondFlag)
    {
        e = true;
        g = true;
        b = versionCode;
        c = ITileProviderDelegate.Stub.asInterface(binder);
        // only wrap the remote interface when the binder yielded one
        d = c == null ? null : new RemoteTileProvider(this);
        e = firstFlag;
        f = value;
        g = secondFlag;
    }

    final int a()
    {
        return b;
    }

    /**
     * This dereferences c, so it needs an instance whose c is set. The no-argument constructor
     * leaves c null.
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
        if (bo.a())
        {
            int j = com.google.android.gms.common.a.a.d.a(parcel);
            com.google.android.gms.common.a.a.d.a(parcel, 1, b);
            com.google.android.gms.common.a.a.d.a(parcel, 2, b());
            // Id 3 carries the flag held in e, through d(), and id 4 carries the float held in f,
            // through c().
            com.google.android.gms.common.a.a.d.a(parcel, 3, d());
            com.google.android.gms.common.a.a.d.a(parcel, 4, c());
            com.google.android.gms.common.a.a.d.a(parcel, j);
            return;
        } else
        {
            TileOverlayOptionsCreator.a(this, parcel);
            return;
        }
    }
}
