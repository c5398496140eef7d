/*
 * Options object holding two lists plus a width, an int f, a joint-type int, a z-index and two
 * flags, with getters and a parcel writer that CREATOR reads back. The no-arg constructor starts
 * with empty lists. The package constructor stores the given lists without copying them, so the
 * caller and this object share them.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.a.a.a;
import com.google.android.gms.common.a.a.d;
import com.google.android.gms.maps.a.bo;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions
  implements a
{
  public static final PolygonOptionsCreator CREATOR = new PolygonOptionsCreator();
  private float e;
  private final int b;
  private final List c;
  private int f;
  private final List d_3;
  private int g;
  private float h;
  private boolean i;
  private boolean j;


  public PolygonOptions()
  {
    // Defaults are e 10, f 0xff000000, g 0, h 0.0, i true and j false.
    e = 10F;
    f = 0xff000000;
    g = 0;
    h = 0.0F;
    i = true;
    j = false;
    b = 1;
    c = new ArrayList();
    d_3 = new ArrayList();
  }

  PolygonOptions(int version, List points, List holes, float width, int color, int jointType, float zIndex, boolean visible, boolean geodesic)
  {
      this.e = 10F;
      this.f = 0xff000000;
      g = 0;
      h = 0.0F;
      this.i = true;
      this.j = false;
      this.b = version;
      this.c = points;
      this.d_3 = holes;
      this.e = width;
      this.f = color;
      g = jointType;
      h = zIndex;
      this.i = visible;
      this.j = geodesic;
    }

  final int a()
  {
    return b;
  }

  final List getHoles()
  {
    return d_3;
  }

  public final List getPoints()
  {
    // Returns the stored list itself, so changes made by the caller show up in what is later
    // written to the parcel.
    return c;
  }

  public final float getWidth()
  {
    return e;
  }

  @Override
  public final int describeContents()
  {
    return 0;
  }

  public final int getColor()
  {
    return f;
  }

  public final int getJointType()
  {
    return g;
  }

  public final float getZIndex()
  {
    return h;
  }

  public final boolean isVisible()
  {
    return i;
  }

  public final boolean isGeodesic()
  {
    return j;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    if(bo.a())
    {
      int start = d.a(parcel);
      d.a(parcel, 1, b);
      // The two lists go to d.b and d.c with no id argument, unlike the scalar fields, which use
      // ids 4 to 9.
      d.b(parcel, c);
      d.c(parcel, d_3);
      d.a(parcel, 4, e);
      d.a(parcel, 5, f);
      d.a(parcel, 6, g);
      d.a(parcel, 7, h);
      d.a(parcel, 8, i);
      d.a(parcel, 9, j);
      d.a(parcel, start);
      return;
    } else
    {
      PolygonOptionsCreator.a(this, parcel);
      return;
    }
  }
}
