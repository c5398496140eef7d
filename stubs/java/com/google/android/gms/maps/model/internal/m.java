/*
 * Stand-in for the maps library's remote marker interface (com.google.android.gms.maps.model.internal.m):
 * only the two calls n makes, equality with another handle and the hash code.
 */
package com.google.android.gms.maps.model.internal;

import android.os.RemoteException;

public interface m
{
    boolean a(m other) throws RemoteException;

    int k() throws RemoteException;
}
