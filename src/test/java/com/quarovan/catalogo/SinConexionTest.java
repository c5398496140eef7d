/*
 * Checks each screen's behaviour with no active network. connectAndRetry removes the active
 * network, builds the screen and waits for a dialog holding Button_connect. It then restores the
 * network saved before the test, presses the button and waits until no dialog shows and, when a
 * view id is given, that view has an adapter. The fields network and dialog carry state from setup
 * and from that helper to the assertions after it. A second test opens screens offline and presses
 * sort before any list exists.
 */
package com.quarovan.catalogo;

import static com.quarovan.catalogo.NoticiasTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.AdapterView;
import android.widget.TextView;

/** Offline, each content screen shows the connect dialog; its button loads the screen again. */
@RunWith(RobolectricTestRunner.class)
public class SinConexionTest {

	private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.CONNECTIVITY_SERVICE);
	private NetworkInfo network;
	private Dialog dialog;

	@Before
	public void newProcess() throws Exception {
		Screens.awaitServer();
		Screens.newProcess();
		// The active network is saved so that connectAndRetry can restore it after setting none.
		network = connectivity.getActiveNetworkInfo();
	}

	private static boolean connectDialogShows() {
		Dialog latest = ShadowDialog.getLatestDialog();
		// Only a showing dialog that contains Button_connect counts, so other dialogs do not end
		// the wait.
		return latest != null && latest.isShowing() && latest.findViewById(R.id.Button_connect) != null;
	}

	/** Opens the screen offline, checks the dialog, comes back online and presses its button. */
	private Activity connectAndRetry(Class<? extends Activity> screen, Intent intent, final int loadedView) throws Exception {
		shadowOf(connectivity).setActiveNetworkInfo(null);
		final Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		Screens.settle(SinConexionTest::connectDialogShows);
		dialog = ShadowDialog.getLatestDialog();
		// The dialog's text must be R.string.dialog_connect.
		assertEquals(activity.getString(R.string.dialog_connect), text(dialog.getWindow().getDecorView(), R.id.text));

		shadowOf(connectivity).setActiveNetworkInfo(network);
		dialog.findViewById(R.id.Button_connect).performClick();
		// loaded: no dialog left (a failed retry would show the connect dialog again) and the list filled
		Screens.settle(() -> !ShadowDialog.getLatestDialog().isShowing()
				&& (loadedView == 0 || ((AdapterView<?>) activity.findViewById(loadedView)).getAdapter() != null));
		return activity;
	}

	@Test
	public void eachScreenAsksToConnectAndItsButtonRetries() throws Exception {
		connectAndRetry(Noticias.class, null, R.id.gridview);
		connectAndRetry(Novedades.class, null, R.id.gridview);
		connectAndRetry(Ofertas.class, null, R.id.gridview);
		connectAndRetry(Tiendas.class, null, R.id.list);

		Intent store = new Intent().putExtra("nombre", "Tienda Sol").putExtra("lat", 40.4180).putExtra("lon", -3.7060);
		// Passing 0 skips the adapter check, so only the dialog closing is awaited for the store
		// detail.
		Activity detalle = connectAndRetry(DetalleTiendas.class, store, 0);
		// the store detail's dialog uses the shop's font, like its title
		assertSame(((TextView) detalle.findViewById(R.id.tit_activity)).getTypeface(),
				((TextView) dialog.findViewById(R.id.text)).getTypeface());
	}

	@Test
	@Config(shadows = Screens.Searchables.class)
	public void sortingBeforeAListHasLoadedDoesNothing() throws Exception {
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity[] screens = { Robolectric.buildActivity(Ofertas.class).setup().get(),
				Robolectric.buildActivity(ListaProductos.class, new Intent().putExtra("subcategoria", "Portátiles")).setup().get(),
				Robolectric.buildActivity(SearchActivity.class).setup().get() };
		for (Activity screen : screens) {
			shadowOf(screen).clickMenuItem(R.id.action_order);
			// getLatestDialog can be null, and the ternary avoids calling into it then. A dialog
			// without Button_precio is not a sort dialog, so the assertion holds for it too.
			assertNull(ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.Button_precio));
		}
		// Novedades opens its sort dialog anyway; its buttons leave the unloaded list alone
		Novedades novedades = Robolectric.buildActivity(Novedades.class).setup().get();
		shadowOf(novedades).clickMenuItem(R.id.action_order);
		ShadowDialog.getLatestDialog().findViewById(R.id.Button_precio).performClick();
		// The sort button ran, yet productStore stays null because nothing was loaded.
		assertNull(novedades.productStore);
	}
}
