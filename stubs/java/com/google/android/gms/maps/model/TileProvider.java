/*
 * Stand-in for the maps library's TileProvider, the type of TileOverlayOptions' field d; nothing
 * is called on it.
 */
package com.google.android.gms.maps.model;

public interface TileProvider
{
}
