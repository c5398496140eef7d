/*
 * Stand-in for the maps library's GroundOverlayOptions, written from its creator
 * GroundOverlayOptionsCreator: each getter gives back the constructor argument the creator reads
 * and writes under the id noted beside it.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.a.a.a;

public final class GroundOverlayOptions
    implements a
{

    public static final GroundOverlayOptionsCreator CREATOR = new GroundOverlayOptionsCreator();
    private final int version;
    private final IBinder delegate;
    private final LatLng location;
    private final float anchorU;
    private final float anchorV;
    private final LatLngBounds bounds;
    private final float longitude;
    private final float latitude;
    private final boolean visible;
    private final float width;
    private final float height;
    private final float transparency;

    GroundOverlayOptions(int version, IBinder delegate, LatLng location, float anchorU, float anchorV, LatLngBounds bounds, float longitude, float latitude, boolean visible, float width, float height, float transparency)
    {
        this.version = version;
        this.delegate = delegate;
        this.location = location;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.bounds = bounds;
        this.longitude = longitude;
        this.latitude = latitude;
        this.visible = visible;
        this.width = width;
        this.height = height;
        this.transparency = transparency;
    }

    /** Id 2. */
    final IBinder a()
    {
        return delegate;
    }

    /** Id 1. */
    final int b()
    {
        return version;
    }

    /** Id 3. */
    public final LatLng c()
    {
        return location;
    }

    /** Id 4. */
    public final float d()
    {
        return anchorU;
    }

    /** Id 5. */
    public final float e()
    {
        return anchorV;
    }

    /** Id 6. */
    public final LatLngBounds f()
    {
        return bounds;
    }

    /** Id 7. */
    public final float g()
    {
        return longitude;
    }

    /** Id 8. */
    public final float h()
    {
        return latitude;
    }

    /** Id 10. */
    public final float i()
    {
        return width;
    }

    /** Id 11. */
    public final float j()
    {
        return height;
    }

    /** Id 12. */
    public final float k()
    {
        return transparency;
    }

    /** Id 9. */
    public final boolean l()
    {
        return visible;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        GroundOverlayOptionsCreator.a(this, parcel, flags);
    }
}
