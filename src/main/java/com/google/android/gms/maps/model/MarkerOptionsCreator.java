/*
 * Parcel reader and writer for MarkerOptions, and its CREATOR. Ids 1 to 14 carry the version, a
 * LatLng position, two strings, a binder and the float and boolean options, in the order the
 * package constructor takes them. The writer pulls the same ids from the getters, so the reader,
 * the writer and the constructor order must change together.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.a.a.b;
import com.google.android.gms.common.a.a.d;

public final class MarkerOptionsCreator implements Parcelable.Creator {

  public MarkerOptionsCreator()
    {
    }

  /**
   * Starting values fill any absent id, and some differ from the no-arg defaults. A parcel with no
   * id 6, 7 or 9 gives anchorU 0.0, anchorV 0.0 and visible false rather than 0.5, 1.0 and true.
   * Alpha and id 12 start at 1.0 and 0.5, which match.
   */
  public static MarkerOptions a(Parcel p)
  {
    float alpha = 1.0F;
    float iU = 0.5F;
    int end = b.a(p);
    int version = 0;
    LatLng position = null;
    String title = null;
    String snippet = null;
    IBinder binder = null;
    float anchorU = 0.0F;
    float anchorV = 0.0F;
    boolean draggable = false;
    boolean visible = false;
    boolean flat = false;
    float rotation = 0.0F;
    float iV = 0.0F;
    // The read must end exactly at the bound from b.a; ending anywhere else throws with that bound
    // in the message.
    do
      if(p.dataPosition() < end)
      {
        int v = p.readInt();
        // The low 16 bits of the header give the id. Unknown ids go to the default call, which is
        // placed last here.
        switch(v & 0xffff)
        {
        case 1: // '\001'
          version = b.e(p, v);
          break;

        case 2: // '\002'
          position = (LatLng)b.a(p, v, LatLng.CREATOR);
          break;

        case 3: // '\003'
          title = b.i(p, v);
          break;

        case 4: // '\004'
          snippet = b.i(p, v);
          break;

        case 5: // '\005'
          binder = b.j(p, v);
          break;

        case 6: // '\006'
          anchorU = b.g(p, v);
          break;

        case 7: // '\007'
          anchorV = b.g(p, v);
          break;

        case 8: // '\b'
          draggable = b.c(p, v);
          break;

        case 9: // '\t'
          visible = b.c(p, v);
          break;

        case 10: // '\n'
          flat = b.c(p, v);
          break;

        case 11: // '\013'
          rotation = b.g(p, v);
          break;

        case 12: // '\f'
          iU = b.g(p, v);
          break;

        case 13: // '\r'
          iV = b.g(p, v);
          break;

        case 14: // '\016'
          alpha = b.g(p, v);
          break;

        default:
          b.b(p, v);
          break;
        }
      } else
      if(p.dataPosition() != end)
        throw new com.google.android.gms.common.a.a.c((new StringBuilder("Overread allowed size end=")).append(end).toString(), p);
      else
        return new MarkerOptions(version, position, title, snippet, binder, anchorU, anchorV, draggable, visible, flat, rotation, iU, iV, alpha);
    while(true);
  }

  static void a(MarkerOptions value, Parcel dest, int flags)
  {
    int v = d.a(dest);
    d.a(dest, 1, value.a());
    d.a(dest, 2, value.getPosition(), flags);
    d.a(dest, 3, value.getTitle());
    d.a(dest, 4, value.getSnippet());
    // b() turns the stored icon back into an IBinder, or into null, for id 5.
    d.a(dest, 5, value.b());
    d.a(dest, 6, value.getAnchorU());
    d.a(dest, 7, value.getAnchorV());
    d.a(dest, 8, value.isDraggable());
    d.a(dest, 9, value.isVisible());
    d.a(dest, 10, value.isFlat());
    d.a(dest, 11, value.getRotation());
    d.a(dest, 12, value.getInfoWindowAnchorU());
    d.a(dest, 13, value.getInfoWindowAnchorV());
    d.a(dest, 14, value.getAlpha());
    d.a(dest, v);
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return a(parcel);
  }

  @Override
  public final Object[] newArray(int i)
  {
    return new MarkerOptions[i];
  }
}
