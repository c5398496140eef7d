/*
 * Wraps a delegate and routes equality and hashing through it, so two wrappers compare by the
 * delegate's own answers. Since equals and hashCode declare no checked exceptions, the v that
 * wraps each RemoteException must be unchecked.
 */
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.internal.cl;
import com.google.android.gms.maps.model.internal.a;

public final class s
{

    private final a a;

    public s(a delegate)
    {
        a = (a)cl.a(delegate);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof s))
        {
            return false;
        }
        boolean equal;
        try
        {
            equal = a.a(((s)obj).a);
        }
        catch (RemoteException e)
        {
            throw new v(e);
        }
        return equal;
    }

    @Override
    public final int hashCode()
    {
        try
        {
            int hash = a.i();
            return hash;
        }
        catch (RemoteException e)
        {
            throw new v(e);
        }
    }
}
