/*
 * Stand-in for the maps library's tile-provider type (com.google.android.gms.maps.model.ab) of y's
 * field d; nothing is called on it.
 */
package com.google.android.gms.maps.model;

public interface ab
{
}
