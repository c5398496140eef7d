/*
 * Holds a polyline's points, width, color, z-index, visibility and geodesic flag, set up by
 * chained calls that each return this. writeToParcel serializes these as ids 1 to 7, either inline
 * or through PolylineOptionsCreator. The creator's reader calls the package constructor to rebuild
 * an instance.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.a.a.a;
import com.google.android.gms.maps.a.bo;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions
    implements a
{

    public static final PolylineOptionsCreator CREATOR = new PolylineOptionsCreator();
    private final int b;
    private final List c;
    private float d;
    private int e;
    private float f;
    private boolean g;
    private boolean h;

    /**
     * Defaults are width 10, opaque black 0xff000000, z-index 0, visible, not geodesic, version 1,
     * and an empty list for add to fill.
     */
    public PolylineOptions()
    {
        d = 10F;
        e = 0xff000000;
        f = 0.0F;
        g = true;
        h = false;
        b = 1;
        c = new ArrayList();
    }

    /**
     * Keeps the given list itself rather than a copy, so later add calls append to that same list.
     */
    PolylineOptions(int versionCode, List items, float firstFloat, int intValue, float secondFloat, boolean firstFlag, boolean secondFlag)
    {
        b = versionCode;
        c = items;
        d = firstFloat;
        e = intValue;
        f = secondFloat;
        g = firstFlag;
        h = secondFlag;
    }

    final int a()
    {
        return b;
    }

    public final PolylineOptions add(LatLng element)
    {
        c.add(element);
        return this;
    }

    public final PolylineOptions geodesic()
    {
        h = true;
        return this;
    }

    /**
     * Returns the stored list, not a copy, so callers see, and can change, the same points that
     * add appends to.
     */
    public final List getPoints()
    {
        return c;
    }

    public final float getWidth()
    {
        return d;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    public final int getColor()
    {
        return e;
    }

    public final float getZIndex()
    {
        return f;
    }

    public final boolean isVisible()
    {
        return g;
    }

    public final boolean isGeodesic()
    {
        return h;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // Both branches write ids 1 to 7 in the same order; keep them matched with the creator when
        // adding a field.
        if (bo.a())
        {
            int j = com.google.android.gms.common.a.a.d.a(parcel);
            com.google.android.gms.common.a.a.d.a(parcel, 1, b);
            com.google.android.gms.common.a.a.d.b(parcel, c);
            com.google.android.gms.common.a.a.d.a(parcel, 3, d);
            com.google.android.gms.common.a.a.d.a(parcel, 4, e);
            com.google.android.gms.common.a.a.d.a(parcel, 5, f);
            com.google.android.gms.common.a.a.d.a(parcel, 6, g);
            com.google.android.gms.common.a.a.d.a(parcel, 7, h);
            com.google.android.gms.common.a.a.d.a(parcel, j);
            return;
        } else
        {
            // The creator's writer reads the same fields through the getters, so this branch emits
            // the same values as the inline one.
            PolylineOptionsCreator.a(this, parcel);
            return;
        }
    }
}
