/*
 * Stand-in for the maps library's remote tile-provider interface (com.google.android.gms.maps.model.internal.v)
 * held by y; only asBinder() is used.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;

public interface v extends IInterface
{
}
