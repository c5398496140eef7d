/*
 * Reads and writes GroundOverlayOptions in a Parcel as tagged fields, ids 1 to 12, and acts as the
 * Parcelable.Creator whose createFromParcel and newArray delegate to that reader. The static
 * a(Parcel) reads fields until it reaches the bound returned by b.a. The static three-argument a
 * writes them in the same id order from the getters. Both must agree on which id carries which
 * value; ids 3 and 6 hold nested objects, parsed with LatLng.CREATOR and LatLngBounds.CREATOR.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.a.a.b;
import com.google.android.gms.common.a.a.d;

public final class GroundOverlayOptionsCreator implements Parcelable.Creator {

  public GroundOverlayOptionsCreator()
    {
    }

  /**
   * Any id missing from the parcel leaves its local at the starting value below, so options built
   * from a parcel with no id 12 gets transparency 0.0.
   */
  public static GroundOverlayOptions a(Parcel dest)
  {
    float transparency = 0.0F;
    int i = b.a(dest);
    boolean visible = false;
    LatLngBounds bounds = null;
    float height = 0.0F;
    float width = 0.0F;
    float latitude = 0.0F;
    float longitude = 0.0F;
    float anchorV = 0.0F;
    float anchorU = 0.0F;
    LatLng location = null;
    IBinder delegate = null;
    int version = 0;
    // Loops until the read position reaches the bound from b.a. Ending past it throws with that
    // bound in the message, and only an exact stop builds the options.
    do
      if(dest.dataPosition() < i)
      {
        int v = dest.readInt();
        // Only the low 16 bits of the header select the field, and an unlisted id goes to the
        // default call.
        switch(0xffff & v)
        {
        default:
          b.b(dest, v);
          break;

        case 1: // '\001'
          version = b.e(dest, v);
          break;

        case 2: // '\002'
          delegate = b.j(dest, v);
          break;

        case 3: // '\003'
          location = (LatLng)b.a(dest, v, LatLng.CREATOR);
          break;

        case 4: // '\004'
          anchorU = b.g(dest, v);
          break;

        case 5: // '\005'
          anchorV = b.g(dest, v);
          break;

        case 6: // '\006'
          bounds = (LatLngBounds)b.a(dest, v, LatLngBounds.CREATOR);
          break;

        case 7: // '\007'
          longitude = b.g(dest, v);
          break;

        case 8: // '\b'
          latitude = b.g(dest, v);
          break;

        case 9: // '\t'
          visible = b.c(dest, v);
          break;

        case 10: // '\n'
          width = b.g(dest, v);
          break;

        case 11: // '\013'
          height = b.g(dest, v);
          break;

        case 12: // '\f'
          transparency = b.g(dest, v);
          break;
        }
      } else
      if(dest.dataPosition() != i)
        throw new com.google.android.gms.common.a.a.c((new StringBuilder("Overread allowed size end=")).append(i).toString(), dest);
      else
        return new GroundOverlayOptions(version, delegate, location, anchorU, anchorV, bounds, longitude, latitude, visible, width, height, transparency);
    while(true);
  }

  static void a(GroundOverlayOptions value, Parcel dest, int flags)
  {
    // The value returned here is passed to the closing call at the end, so every field write has
    // to sit between the two.
    int i = d.a(dest);
    d.a(dest, 1, value.b());
    d.a(dest, 2, value.a());
    d.a(dest, 3, value.c(), flags);
    d.a(dest, 4, value.d());
    d.a(dest, 5, value.e());
    d.a(dest, 6, value.f(), flags);
    d.a(dest, 7, value.g());
    d.a(dest, 8, value.h());
    d.a(dest, 9, value.l());
    d.a(dest, 10, value.i());
    d.a(dest, 11, value.j());
    d.a(dest, 12, value.k());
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
    return new GroundOverlayOptions[i];
  }
}
