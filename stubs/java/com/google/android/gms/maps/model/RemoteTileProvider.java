/*
 * Stand-in for the maps library's TileProvider that TileOverlayOptions builds around itself when
 * its remote ITileProviderDelegate is present; nothing is called on it.
 */
package com.google.android.gms.maps.model;

final class RemoteTileProvider implements TileProvider
{
    RemoteTileProvider(TileOverlayOptions owner)
    {
    }
}
