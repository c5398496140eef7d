/*
 * Holds a latitude in b and a longitude in c, both normalised on construction. Equality is based
 * on these two values, and the parcel form uses ids 1 to 3, which LatLngCreator reads back.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.common.a.a.a;
import com.google.android.gms.common.a.a.d;
import com.google.android.gms.maps.a.bo;

public final class LatLng
  implements a
{
  public static final LatLngCreator CREATOR = new LatLngCreator();
  private final int d_3;
  public final double c;
  public final double b;

  public LatLng(double latitude, double longitude)
  {
    this(1, latitude, longitude);
  }

  /**
   * Example: longitude 190 gives ((10 % 360) + 360) % 360 - 180 = -170, and -190 gives 170;
   * latitude 95 is clamped to 90. Both steps run again when LatLngCreator reads one back.
   */
  LatLng(int version, double latitude, double longitude)
  {
    d_3 = version;
    // Wrap longitude into [-180, 180)
    if(-180D <= longitude && longitude < 180D)
      c = longitude;
    else
      c = ((longitude - 180D) % 360D + 360D) % 360D - 180D;
    // Clamp latitude into [-90, 90]
    b = Math.max(-90D, Math.min(90D, latitude));
  }

  final int a()
  {
    return d_3;
  }

  @Override
  public final int describeContents()
  {
    return 0;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if(this != obj)
    {
      if(!(obj instanceof LatLng))
        return false;
      LatLng other = (LatLng)obj;
      // Comparing raw bits means 0.0 and -0.0 differ while two NaN values match. The version d_3
      // is not compared.
      if(Double.doubleToLongBits(b) != Double.doubleToLongBits(other.b) || Double.doubleToLongBits(c) != Double.doubleToLongBits(other.c))
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode()
  {
    long l = Double.doubleToLongBits(b);
    int i = (int)(l ^ l >>> 32);
    long l1 = Double.doubleToLongBits(c);
    // Combines the folded bits of b and then c, the same fields that equals compares.
    return 31 * (i + 31) + (int)(l1 ^ l1 >>> 32);
  }

  @Override
  public final String toString()
  {
    double lat = b;
    double lng = c;
    StringBuilder string = new StringBuilder(60);
    string.append("lat/lng: (");
    string.append(lat);
    string.append(",");
    string.append(lng);
    string.append(")");
    return string.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    // Both branches write latitude as id 2 and longitude as id 3, as LatLngCreator reads them.
    if(bo.a())
    {
      int i = d.a(parcel);
      d.a(parcel, 1, d_3);
      d.a(parcel, 2, b);
      d.a(parcel, 3, c);
      d.a(parcel, i);
      return;
    } else
    {
      LatLngCreator.a(this, parcel);
      return;
    }
  }

}
