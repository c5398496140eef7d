/*
 * Stand-in for the maps library's tile-provider wrapper (com.google.android.gms.maps.model.z) that y
 * builds around itself when its remote interface is present; nothing is called on it.
 */
package com.google.android.gms.maps.model;

final class z implements ab
{
    z(y owner)
    {
    }
}
