/*
 * Holds a latitude and a longitude, both normalised on construction. Equality is based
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
  public final double longitude;
  public final double latitude;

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
      this.longitude = longitude;
    else
      this.longitude = ((longitude - 180D) % 360D + 360D) % 360D - 180D;
    // Clamp latitude into [-90, 90]
    this.latitude = Math.max(-90D, Math.min(90D, latitude));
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
      if(Double.doubleToLongBits(latitude) != Double.doubleToLongBits(other.latitude) || Double.doubleToLongBits(longitude) != Double.doubleToLongBits(other.longitude))
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode()
  {
    long l = Double.doubleToLongBits(latitude);
    int i = (int)(l ^ l >>> 32);
    long l1 = Double.doubleToLongBits(longitude);
    // Combines the folded bits of latitude and then longitude, the fields that equals compares.
    return 31 * (i + 31) + (int)(l1 ^ l1 >>> 32);
  }

  @Override
  public final String toString()
  {
    double lat = latitude;
    double lng = longitude;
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
      d.a(parcel, 2, latitude);
      d.a(parcel, 3, longitude);
      d.a(parcel, i);
      return;
    } else
    {
      LatLngCreator.a(this, parcel);
      return;
    }
  }

}
