/*
 * Tests the store list (Tiendas), the store detail (DetalleTiendas) and the link to them from
 * Conocenos. deviceAtPuertaDelSol enables the network provider and sets its last known location to
 * USER, which Tiendas then uses to order stores by distance. showsGetafe checks the detail
 * fragment's texts and the map: the camera on the store, one marker and one line from USER to the
 * store. In the small layout a tap opens DetalleTiendas, while in large landscape the detail
 * appears in a second pane of Tiendas. With every provider off, an alert leads to the location
 * settings and the list still loads.
 */
package com.quarovan.catalogo;

import static com.quarovan.catalogo.NoticiasTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

@RunWith(RobolectricTestRunner.class)
public class TiendasTest {

	/** Puerta del Sol, where the device is. */
	private static final LatLng USER = new LatLng(40.416775, -3.703790);

	private final LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.LOCATION_SERVICE);

	@Before
	public void newProcess() throws Exception {
		Screens.awaitServer();
		Screens.newProcess();
	}

	private void deviceAtPuertaDelSol() {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(USER.latitude);
		here.setLongitude(USER.longitude);
		here.setTime(System.currentTimeMillis());
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
	}

	private static ListView loadedList(Tiendas tiendas) throws Exception {
		final ListView list = (ListView) tiendas.findViewById(R.id.list);
		// More than two children are needed, because the tests tap position 2.
		Screens.settle(() -> list.getAdapter() != null && list.getChildCount() > 2);
		return list;
	}

	/** The screen holding the store detail shows Tienda Getafe, and its map the way to it. */
	private static void showsGetafe(FragmentActivity screen) {
		View detail = screen.getWindow().getDecorView();
		int[] ids = { R.id.tit_activity, R.id.txt_direccion, R.id.txt_ciudad, R.id.txt_telf1, R.id.txt_telf2, R.id.txt_correo,
				R.id.txt_horario1, R.id.txt_horario2, R.id.txt_comentarios };
		String[] shown = new String[ids.length];
		for (int i = 0; i < ids.length; i++)
			shown[i] = text(detail.findViewById(R.id.FrgDetalleTiendas), ids[i]);
		assertArrayEquals(new String[] { "Tienda Getafe", "Calle Madrid 40", "Getafe", "916 000 003", "", "getafe@catalogo.example",
				"Lunes a sábado 10:00-21:00", "", "Recogida de pedidos en tienda." }, shown);

		// The map's camera, markers and lines are read directly, and LatLng is compared by exact
		// value.
		GoogleMap map = ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		LatLng getafe = new LatLng(40.3057, -3.7329);
		assertEquals(getafe, map.cameraTarget);
		assertEquals(1, map.markers.size());
		MarkerOptions marker = map.markers.get(0);
		assertEquals(Arrays.asList(getafe, "Tienda Getafe"), Arrays.asList(marker.getPosition(), marker.getTitle()));
		assertEquals(1, map.lines.size());
		// The route line must run from the device position to the store, in that order.
		assertEquals(Arrays.asList(USER, getafe), map.lines.get(0).getPoints());
	}

	@Test
	public void aboutUsShowsTheShopAndOpensTheStores() throws Exception {
		final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Splash has to start MainActivity first, and its intent is what builds MainActivity.
		Screens.settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		main.findViewById(R.id.button6).performClick();
		Conocenos conocenos = Robolectric.buildActivity(Conocenos.class, shadowOf(main).getNextStartedActivity()).setup().get();
		final View screen = conocenos.getWindow().getDecorView();
		// The contact texts arrive asynchronously, so the test waits until mail is filled in.
		Screens.settle(() -> text(screen, R.id.mail).length() > 0);

		assertEquals(Arrays.asList("pedidos@catalogo.example", "912 345 678", "600 123 456"),
				Arrays.asList(text(screen, R.id.mail), text(screen, R.id.telf1), text(screen, R.id.telf2)));
		conocenos.findViewById(R.id.tiendas).performClick();
		assertEquals(Tiendas.class.getName(), shadowOf(conocenos).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storesNearestFirstAndATapOpensItsDetailAndMap() throws Exception {
		deviceAtPuertaDelSol();
		Tiendas tiendas = Robolectric.buildActivity(Tiendas.class).setup().get();
		ListView list = loadedList(tiendas);

		// Each row joins the name and its whole-kilometre distance. Rows are built with getView,
		// so the adapter's order is checked whether or not they are drawn.
		List<String> rows = Arrays.asList("Tienda Sol 0 km", "Tienda Fuencarral 9 km", "Tienda Getafe 12 km", "Tienda Barcelona 506 km");
		for (int i = 0; i < rows.size(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(rows.get(i), text(row, R.id.nombre) + " " + text(row, R.id.dist));
		}
		// Position 2 is Tienda Getafe in the nearest-first order.
		list.performItemClick(list.getChildAt(2), 2, 0);
		showsGetafe(Robolectric.buildActivity(DetalleTiendas.class, shadowOf(tiendas).getNextStartedActivity()).setup().get());
		// both screens took one fix; no location updates stay registered
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
	}

	@Test
	@Config(qualifiers = "large-land")
	public void onALargeScreenTheStoreShowsInTheSecondPane() throws Exception {
		deviceAtPuertaDelSol();
		Tiendas tiendas = Robolectric.buildActivity(Tiendas.class).setup().get();
		ListView list = loadedList(tiendas);

		list.performItemClick(list.getChildAt(2), 2, 0);
		// On the large layout no activity is started, because the detail is shown in the same
		// screen.
		assertNull(shadowOf(tiendas).getNextStartedActivity());
		showsGetafe(tiendas);
	}

	@Test
	public void withoutLocationTheSettingsAlertOpensTheLocationSettings() throws Exception {
		// Both providers are off, so no location is available.
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Tiendas tiendas = Robolectric.buildActivity(Tiendas.class).setup().get();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("GPS is settings", shadowOf(alert).getTitle());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the button before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(tiendas).getNextStartedActivity().getAction());
		// The list still loads all four stores without a location.
		assertEquals(4, loadedList(tiendas).getAdapter().getCount());
	}
}
