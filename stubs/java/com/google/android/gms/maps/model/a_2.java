/*
 * Stand-in for the maps library's marker-icon holder (com.google.android.gms.maps.model.a_2): keeps the
 * remote interface MarkerOptions gives it and hands it back.
 */
package com.google.android.gms.maps.model;

import android.os.IInterface;

public final class a_2
{
    private final IInterface a;

    public a_2(IInterface icon)
    {
        a = icon;
    }

    public final IInterface a()
    {
        return a;
    }
}
