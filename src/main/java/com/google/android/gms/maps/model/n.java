/*
 * Wraps a single remote handle and defines equality and hash by calling across it. Any
 * RemoteException is turned into v, so callers see an unchecked failure.
 */
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.internal.cl;

public final class n
{

  private final com.google.android.gms.maps.model.internal.m a;

  public n(com.google.android.gms.maps.model.internal.m marker)
  {
    a = (com.google.android.gms.maps.model.internal.m)cl.a(marker);
  }

  @Override
  public final boolean equals(Object other)
  {
    if(!(other instanceof n))
      return false;
    boolean result;
    try
    {
      // The remote side decides equality, comparing the two wrapped handles.
      result = a.a(((n)other).a);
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
      return a.k();
    }
    catch(RemoteException e)
    {
      throw new v(e);
    }
  }
}
