/*
 * Builder-style options object: setters return this for chaining, getters expose each field, and
 * writeToParcel gives the tagged layout that CREATOR reads back. The icon, a BitmapDescriptor, is
 * turned back into an IBinder only when written. The no-arg constructor sets the defaults. The
 * package constructor, used by CREATOR, resets those defaults and then takes every value from its
 * arguments.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.a.a.a;
import com.google.android.gms.common.a.a.d;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.a.bo;

public final class MarkerOptions
  implements a
{
  public static final MarkerOptionsCreator CREATOR = new MarkerOptionsCreator();
  private float g;
  private float h;
  private float o;
  private boolean j;
  private final int b;
  private boolean k_2;
  private BitmapDescriptor f;
  private float m;
  private float n;
  private LatLng c;
  private String d_3;
  private boolean i;
  private String e;
  private float l;

  /**
   * Defaults are g 0.5, h 1.0, j true, k_2 false, l 0.0, m 0.5, n 0.0 and o 1.0; d_3, e, c and f
   * stay null and i stays false.
   */
  public MarkerOptions()
  {
    g = 0.5F;
    h = 1.0F;
    j = true;
    k_2 = false;
    l = 0.0F;
    m = 0.5F;
    n = 0.0F;
    o = 1.0F;
    b = 1;
  }

  MarkerOptions(int version, LatLng position, String title, String snippet, IBinder iconBinder, float anchorU, float anchorV, boolean draggable, boolean visible, boolean flat, float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha)
  {
    this.g = 0.5F;
    this.h = 1.0F;
    this.j = true;
    this.k_2 = false;
    this.l = 0.0F;
    this.m = 0.5F;
    this.n = 0.0F;
    this.o = 1.0F;
    this.b = version;
    this.c = position;
    this.d_3 = title;
    this.e = snippet;
    // A null binder leaves f null, which b() then reports back as null.
    if(iconBinder == null)
      f = null;
    else
      f = new BitmapDescriptor(IObjectWrapper.Stub.asInterface(iconBinder));
    this.g = anchorU;
    this.h = anchorV;
    this.i = draggable;
    this.j = visible;
    this.k_2 = flat;
    this.l = rotation;
    this.m = infoWindowAnchorU;
    this.n = infoWindowAnchorV;
    this.o = alpha;
  }

  final int a()
  {
    return b;
  }

  public final MarkerOptions position(LatLng value)
  {
    c = value;
    return this;
  }

  public final MarkerOptions title(String value)
  {
    d_3 = value;
    return this;
  }

  /**
   * Returns null when no icon is set, and the writer stores that result under id 5.
   */
  final IBinder b()
  {
    if(f == null)
      return null;
    else
      return f.getRemoteObject().asBinder();
  }

  public final MarkerOptions anchorCenter()
  {
    // Sets both g and h to 0.5.
    g = h = 0.5F;
    return this;
  }

  public final LatLng getPosition()
  {
    return c;
  }

  @Override
  public final int describeContents()
  {
    return 0;
  }

  public final String getTitle()
  {
    return d_3;
  }

  public final String getSnippet()
  {
    return e;
  }

  public final float getAnchorU()
  {
    return g;
  }

  public final float getAnchorV()
  {
    return h;
  }

  public final boolean isDraggable()
  {
    return i;
  }

  public final boolean isVisible()
  {
    return j;
  }

  public final boolean isFlat()
  {
    return k_2;
  }

  public final float getRotation()
  {
    return l;
  }

  public final float getInfoWindowAnchorU()
  {
    return m;
  }

  public final float getInfoWindowAnchorV()
  {
    return n;
  }

  public final float getAlpha()
  {
    return o;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    // This branch writes only ids 1 to 9, so a reader using CREATOR falls back to its own starting
    // values for ids 10 to 14: flat false, rotation 0, 0.5, 0 and alpha 1.0. The other branch
    // hands off to MarkerOptionsCreator.a, which writes all fourteen.
    if(bo.a())
    {
      int start = d.a(parcel);
      d.a(parcel, 1, b);
      d.a(parcel, 2, c, flags);
      d.a(parcel, 3, d_3);
      d.a(parcel, 4, e);
      d.a(parcel, 5, b());
      d.a(parcel, 6, g);
      d.a(parcel, 7, h);
      d.a(parcel, 8, i);
      d.a(parcel, 9, j);
      d.a(parcel, start);
      return;
    } else
    {
      MarkerOptionsCreator.a(this, parcel, flags);
      return;
    }
  }
}
