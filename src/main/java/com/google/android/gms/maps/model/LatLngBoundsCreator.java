/*
 * Parcel reader and writer for LatLngBounds. Id 1 is an int, and ids 2 and 3 are LatLng values
 * read back and passed to its constructor in that order. The writer emits them from its a(),
 * southwest and northeast using the same ids.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.a.a.b;
import com.google.android.gms.common.a.a.d;

public final class LatLngBoundsCreator implements Parcelable.Creator {

  public LatLngBoundsCreator()
    {
    }

  public static LatLngBounds a(Parcel p)
  {
    int end = b.a(p);
    int version = 0;
    LatLng southwest = null;
    LatLng northeast = null;
    // The read must end exactly at the bound from b.a; any other end position throws.
    do
      if(p.dataPosition() < end)
      {
        int id = p.readInt();
        // The low 16 bits pick the id. Unlisted ids go to the default call, and absent ids leave
        // null or 0 in place.
        switch(0xffff & id)
        {
        default:
          b.b(p, id);
          break;

        case 1: // '\001'
          version = b.e(p, id);
          break;

        case 2: // '\002'
          southwest = (LatLng)b.a(p, id, LatLng.CREATOR);
          break;

        case 3: // '\003'
          northeast = (LatLng)b.a(p, id, LatLng.CREATOR);
          break;
        }
      } else
      if(p.dataPosition() != end)
        throw new com.google.android.gms.common.a.a.c((new StringBuilder("Overread allowed size end=")).append(end).toString(), p);
      else
        return new LatLngBounds(version, southwest, northeast);
    while(true);
  }

  static void a(LatLngBounds value, Parcel dest, int flags)
  {
    int v = d.a(dest);
    d.a(dest, 1, value.a());
    d.a(dest, 2, value.southwest, flags);
    d.a(dest, 3, value.northeast, flags);
    d.a(dest, v);
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return a(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new LatLngBounds[size];
  }
}
