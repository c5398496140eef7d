/*
 * Parcel reader and writer for LatLng, and its CREATOR. Id 1 is the version, id 2 the
 * latitude and id 3 the longitude, both doubles.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.a.a.b;
import com.google.android.gms.common.a.a.d;

public final class LatLngCreator implements Parcelable.Creator {

  public LatLngCreator()
    {
    }

  /**
   * Absent ids leave 0, so a parcel holding only id 1 gives a LatLng at 0,0. The values read pass
   * through LatLng's constructor, which wraps and clamps them again.
   */
  public static LatLng a(Parcel p)
  {
    int end = b.a(p);
    int version = 0;
    double latitude = 0D;
    double longitude = 0D;
    // The read must stop exactly on the bound from b.a, or it throws.
    do
      if(p.dataPosition() < end)
      {
        int id = p.readInt();
        switch(0xffff & id)
        {
        default:
          b.b(p, id);
          break;

        case 1: // '\001'
          version = b.e(p, id);
          break;

        case 2: // '\002'
          latitude = b.h(p, id);
          break;

        case 3: // '\003'
          longitude = b.h(p, id);
          break;
        }
      } else
      if(p.dataPosition() != end)
        throw new com.google.android.gms.common.a.a.c((new StringBuilder("Overread allowed size end=")).append(end).toString(), p);
      else
        return new LatLng(version, latitude, longitude);
    while(true);
  }

  static void a(LatLng value, Parcel dest)
  {
    int i = d.a(dest);
    d.a(dest, 1, value.a());
    // latitude is written before longitude to match the reader's id 2 and then id 3.
    d.a(dest, 2, value.latitude);
    d.a(dest, 3, value.longitude);
    d.a(dest, i);
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return a(parcel);
  }

  @Override
  public final Object[] newArray(int i)
  {
    return new LatLng[i];
  }
}
