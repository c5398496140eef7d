/*
 * Wraps a single remote handle and defines equality and hash by calling across it. Any
 * RemoteException is turned into v, so callers see an unchecked failure.
 */
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.internal.cl;
import com.google.android.gms.maps.model.internal.IMarkerDelegate;

public final class Marker
{

  private final IMarkerDelegate delegate;

  public Marker(IMarkerDelegate marker)
  {
    delegate = cl.a(marker);
  }

  @Override
  public final boolean equals(Object other)
  {
    if(!(other instanceof Marker))
      return false;
    boolean result;
    try
    {
      // The remote side decides equality, comparing the two wrapped handles.
      result = delegate.equalsRemote(((Marker)other).delegate);
    }
    catch(RemoteException e)
    {
      throw new v(e);
    }
    return result;
  }

  @Override
  public final int hashCode()
  {
    try
    {
      return delegate.hashCodeRemote();
    }
    catch(RemoteException e)
    {
      throw new v(e);
    }
  }
}
