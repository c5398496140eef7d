/*
 * Three tests cover the position and bounds types, then the marker, polyline and polygon options,
 * then the ground overlay, tile and tile overlay options. Each builds a fully populated value,
 * passes it through roundTrip, which writes, rewinds, reads through the creator and checks that
 * every written byte was consumed, and then compares each accessor against the constructor input.
 */
package com.google.android.gms.maps.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each map value written to a Parcel comes back through its creator with every value intact.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest
{
    /**
     * One local Binder is shared by the marker, overlay and tile checks, so each can use
     * assertSame to require that the parcel hands back that very object.
     */
    private final IBinder binder = new Binder();

    /** Writes value, reads it back through creator, and checks the reader stopped at the end. */
    private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator)
    {
        // Parcel.obtain takes a parcel from a pool; the finally block recycles it even when an
        // assertion fails.
        Parcel parcel = Parcel.obtain();
        try
        {
            value.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data, so it must be rewound to 0
            // before the creator reads.
            parcel.setDataPosition(0);
            Object read = creator.createFromParcel(parcel);
            // A reader that leaves bytes unread, for example a field written but never read, stops
            // short of dataSize and fails here.
            assertEquals(parcel.dataSize(), parcel.dataPosition());
            return read;
        }
        finally
        {
            parcel.recycle();
        }
    }

    @Test
    public void positionsAreNormalisedAndPositionsAndBoundsRoundTrip()
    {
        // The LatLng constructor normalises its input: latitude 95 is clamped to 90, and longitude
        // 190 wraps to 190 - 360 = -170.
        LatLng wrapped = new LatLng(95, 190);
        assertEquals(90, wrapped.latitude, 0);
        assertEquals(-170, wrapped.longitude, 0);

        LatLng position = (LatLng) roundTrip(new LatLng(7, 40.5, -3.25), LatLng.CREATOR);
        assertEquals(7, position.a());
        assertEquals(40.5, position.latitude, 0);
        assertEquals(-3.25, position.longitude, 0);

        LatLngBounds bounds = (LatLngBounds) roundTrip(new LatLngBounds(3, new LatLng(1, 2), new LatLng(5, 6)), LatLngBounds.CREATOR);
        assertEquals(3, bounds.a());
        // Comparing with a newly built LatLng relies on LatLng equality by coordinates rather than
        // by identity.
        assertEquals(new LatLng(1, 2), bounds.southwest);
        assertEquals(new LatLng(5, 6), bounds.northeast);
    }

    @Test
    public void markerLineAndPolygonOptionsRoundTrip()
    {
        // Every float and flag gets a distinct value, so a reader that swapped two fields would
        // fail the matching assertion below.
        MarkerOptions marker = (MarkerOptions) roundTrip(new MarkerOptions(2, new LatLng(1, 2), "Tienda", "Centro", binder, 0.1F, 0.2F, true, false, true, 45F, 0.3F, 0.4F, 0.6F), MarkerOptions.CREATOR);
        assertEquals(2, marker.a());
        assertEquals(new LatLng(1, 2), marker.getPosition());
        assertEquals("Tienda", marker.getTitle());
        assertEquals("Centro", marker.getSnippet());
        assertSame(binder, marker.b());
        assertEquals(0.1F, marker.getAnchorU(), 0);
        assertEquals(0.2F, marker.getAnchorV(), 0);
        assertEquals(true, marker.isDraggable());
        assertEquals(false, marker.isVisible());
        assertEquals(true, marker.isFlat());
        assertEquals(45F, marker.getRotation(), 0);
        assertEquals(0.3F, marker.getInfoWindowAnchorU(), 0);
        assertEquals(0.4F, marker.getInfoWindowAnchorV(), 0);
        assertEquals(0.6F, marker.getAlpha(), 0);

        ArrayList<LatLng> points = new ArrayList<LatLng>(Arrays.asList(new LatLng(1, 2), new LatLng(3, 4)));
        // The colour 0xff00ff00 is a negative Java int, so the check also covers a value with the
        // sign bit set.
        PolylineOptions line = (PolylineOptions) roundTrip(new PolylineOptions(4, points, 12F, 0xff00ff00, 1.5F, false, true), PolylineOptions.CREATOR);
        assertEquals(4, line.a());
        // getPoints is compared by element equality, so the parcel must keep both the order and
        // the count of the points.
        assertEquals(points, line.getPoints());
        assertEquals(12F, line.getWidth(), 0);
        assertEquals(0xff00ff00, line.getColor());
        assertEquals(1.5F, line.getZIndex(), 0);
        assertEquals(false, line.isVisible());
        assertEquals(true, line.isGeodesic());

        ArrayList<ArrayList<LatLng>> holes = new ArrayList<ArrayList<LatLng>>();
        // One hole of three points checks that the nested list of lists survives the parcel.
        holes.add(new ArrayList<LatLng>(Arrays.asList(new LatLng(1.5, 2.5), new LatLng(2, 3), new LatLng(2.5, 2.5))));
        PolygonOptions polygon = (PolygonOptions) roundTrip(new PolygonOptions(5, points, holes, 3F, 0x11223344, 2, 4.5F, false, true), PolygonOptions.CREATOR);
        assertEquals(5, polygon.a());
        assertEquals(points, polygon.getPoints());
        assertEquals(holes, polygon.getHoles());
        assertEquals(3F, polygon.getWidth(), 0);
        assertEquals(0x11223344, polygon.getColor());
        assertEquals(2, polygon.getJointType());
        assertEquals(4.5F, polygon.getZIndex(), 0);
        assertEquals(false, polygon.isVisible());
        assertEquals(true, polygon.isGeodesic());
    }

    @Test
    public void overlayImageAndTileOptionsRoundTrip()
    {
        // The bounds are built separately so the LatLngBounds read back inside the overlay can be
        // compared with its corners.
        LatLngBounds bounds = new LatLngBounds(3, new LatLng(1, 2), new LatLng(5, 6));
        GroundOverlayOptions overlay = (GroundOverlayOptions) roundTrip(new GroundOverlayOptions(6, binder, new LatLng(3, 4), 0.1F, 0.2F, bounds, 10F, 20F, true, 30F, 40F, 0.5F), GroundOverlayOptions.CREATOR);
        assertEquals(6, overlay.b());
        assertSame(binder, overlay.a());
        assertEquals(new LatLng(3, 4), overlay.c());
        assertEquals(0.1F, overlay.d(), 0);
        assertEquals(0.2F, overlay.e(), 0);
        assertEquals(3, overlay.f().a());
        assertEquals(bounds.southwest, overlay.f().southwest);
        assertEquals(bounds.northeast, overlay.f().northeast);
        assertEquals(10F, overlay.g(), 0);
        assertEquals(20F, overlay.h(), 0);
        assertEquals(true, overlay.l());
        assertEquals(30F, overlay.i(), 0);
        assertEquals(40F, overlay.j(), 0);
        assertEquals(0.5F, overlay.k(), 0);

        // assertArrayEquals compares the byte contents element by element, which holds whether or
        // not the read array is the same object.
        Tile image = (Tile) roundTrip(new Tile(7, 64, 32, new byte[] {1, 2, 3}), Tile.CREATOR);
        assertEquals(7, image.a());
        assertEquals(64, image.b);
        assertEquals(32, image.c);
        assertArrayEquals(new byte[] {1, 2, 3}, image.d);

        TileOverlayOptions tiles = (TileOverlayOptions) roundTrip(new TileOverlayOptions(8, binder, false, 2.5F, false), TileOverlayOptions.CREATOR);
        assertEquals(8, tiles.a());
        assertSame(binder, tiles.b());
        assertEquals(false, tiles.d());
        assertEquals(2.5F, tiles.c(), 0);
        assertEquals(false, tiles.e());
    }
}
