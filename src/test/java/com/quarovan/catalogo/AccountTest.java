/*
 * End-to-end Robolectric tests that drive real activities, dialogs and fragments against an HTTP
 * test server, then query its JSON endpoints and its mail and device outbox to confirm the side
 * effects. Every test starts after Screens.awaitServer and Screens.newProcess, and awaitBackground
 * drains background tasks so none leaks into the next test. The helpers chain: launch builds
 * Splash and the menu it starts, logIn drives the login dialog, account reaches
 * PreferenciasActivity, and optionScreen finds the form either in the second pane or in a separate
 * activity, which lets each account flow run on one and two panes.
 */
package com.quarovan.catalogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.fragments.FragmentBajaUsuarioPanel;
import com.quarovan.catalogo.fragments.FragmentListaPedidos2;
import com.quarovan.catalogo.fragments.ModifyEmailFragment;
import com.quarovan.catalogo.fragments.ModifyPassFragment;
import com.quarovan.catalogo.fragments.PrefFragment;
import com.quarovan.catalogo.help.GCMIntentService;
import com.quarovan.catalogo.help.JsonHttpClient;
import com.quarovan.catalogo.imagecache.DiskCache;

/** The account area's jobs (issue #7): launch, push, main menu, log in, account request and account settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * The Robolectric application context, through which the database, connectivity and shared
	 * preference helpers are reached.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void newProcess() throws Exception {
		Screens.awaitServer();
		Screens.newProcess();
	}

	/** Lets the tasks started so far finish, so that none reaches into the next test. */
	@After
	public void awaitBackground() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// A runnable queued on the serial executor runs only after every task queued before it, so
		// its countDown marks that those earlier tasks have finished their background work.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// The 20 second timeout fails the test instead of hanging when a background task never
		// completes.
		assertTrue(done.await(20, TimeUnit.SECONDS));
		// Idling the main looper then runs the callbacks those tasks posted back to the main
		// thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchSavesTheShopSettingsRefreshesTheClientAndOpensTheMenu() throws Exception {
		// An old email is stored locally so the check on splash.correo below shows that the value
		// came from the server, not from this row.
		storeClient(1, "maria", "antiguo@correo.example");
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent menu = started(splash);

		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		// A plain launch must pass extra 0; the notification path in
		// pushMessageNotifiesAndOpensTheNews expects 2 instead.
		assertEquals(0, menu.getIntExtra("extra", -1));
		// subList(1, 7) skips the first column and compares the six settings columns of the
		// generales row.
		assertEquals(Arrays.asList("21", "4.95", "30", "pedidos@catalogo.example", "912 345 678", "600 123 456"),
				Arrays.asList(localRow("generales")).subList(1, 7));
		// Splash keeps the client row the server sends back
		assertEquals("maria@correo.example", splash.correo);
		assertEquals("maria", localRow("clientes")[1]);
	}

	@Test
	public void launchForgetsAnUnknownClientAndRetriesAfterTheConnectDialog() throws Exception {
		// Client id 7 is one the server does not know, so after reconnecting the launch must leave
		// table clientes empty.
		storeClient(7, "nadie", "nadie@correo.example");
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The real network info is saved here so it can be restored before the retry button is
		// pressed.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network Splash must show the connect dialog and must not start the menu
		// yet.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Screens.settle(() -> ShadowDialog.getLatestDialog() != null);

		Dialog connect = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.dialog_connect), text(connect.findViewById(R.id.text)));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// The retry succeeds because connectivity was restored on the previous line.
		connect.findViewById(R.id.Button_connect).performClick();
		assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
		assertNull(localRow("clientes"));
	}

	@Test
	public void firstLaunchRegistersForPushOnce() throws Exception {
		started(Robolectric.buildActivity(Splash.class).setup().get());
		// Registration runs in the background, so the test waits until a non-empty idRegistro
		// appears in the Splash preferences.
		Screens.settle(() -> !app.getSharedPreferences("Splash", 0).getString("idRegistro", "").equals(""));

		String id = app.getSharedPreferences("Splash", 0).getString("idRegistro", "");
		// Index 1 of the split is everything after the devices heading, that is, the list of
		// registered devices.
		String devices = outbox().split("=== Devices\n")[1];
		assertTrue(devices.contains(id + " YOUR_SENDER_ID\n"));
		// A second launch with the id already saved must not register again, so the devices
		// section must stay identical.
		started(Robolectric.buildActivity(Splash.class).setup().get());
		// Called directly so the second launch's tasks have finished before the outbox is
		// compared.
		awaitBackground();
		assertEquals(devices, outbox().split("=== Devices\n")[1]);
	}

	@Test
	public void pushMessageNotifiesAndOpensTheNews() throws Exception {
		// The message text goes in the mensaje extra and must reappear as the notification's
		// content text.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("mensaje", "Rebajas de verano en Deportes"));
		// Idling delivers the broadcast, whose receiver queues the service start checked next.
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), service.getComponent().getClassName());
		// The service is created and its intent handled synchronously, so the notification exists
		// once this returns.
		Robolectric.buildIntentService(GCMIntentService.class, service).create().handleIntent();

		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
		assertEquals("Rebajas de verano en Deportes", shadowOf(notification).getContentText().toString());
		// Launching Splash with the notification's own content intent reproduces a tap on the
		// notification.
		Splash splash = Robolectric.buildActivity(Splash.class, shadowOf(notification.contentIntent).getSavedIntent())
				.setup().get();
		Intent menu = started(splash);
		// The notification path passes extra 2 to the menu, which then opens Noticias straight
		// away.
		assertEquals(2, menu.getIntExtra("extra", -1));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, menu).setup().get();
		assertEquals(Noticias.class.getName(), started(main).getComponent().getClassName());
	}

	@Test
	public void mainMenuOpensItsScreensAndAsksBeforeLeaving() throws Exception {
		MainActivity main = launch();
		// The two arrays are parallel: buttons[i] must open screens[i], for example button4 opens
		// Favoritos.
		int[] buttons = { R.id.button1, R.id.button3, R.id.button4, R.id.button5, R.id.button6 };
		Class<?>[] screens = { Catalogo.class, Cesta.class, Favoritos.class, Noticias.class, Conocenos.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
		}
		// With no stored client, button2 opens the login dialog instead of an activity.
		main.findViewById(R.id.button2).performClick();
		assertEquals(app.getString(R.string.dialog_login), text(ShadowDialog.getLatestDialog().findViewById(R.id.text)));

		// Once a client row exists, a newly built menu labels button2 with the user name and opens
		// the account screen.
		storeClient(1, "maria", "maria@correo.example");
		main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("extra", 0)).setup().get();
		assertEquals("maria", text(main.findViewById(R.id.button2)));
		main.findViewById(R.id.button2).performClick();
		assertEquals(PreferenciasActivity.class.getName(), started(main).getComponent().getClassName());

		main.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.dialog_salir), text(exit.findViewById(R.id.text)));
		// Answering no must leave the dialog closed and the activity running.
		exit.findViewById(R.id.Button_no).performClick();
		assertFalse(exit.isShowing() || main.isFinishing());
		// A file is created in the image disk cache so the test can show that confirming the exit
		// deletes cached images.
		File picture = new DiskCache(main).fileFor("http://images.example/democatalogo/productos/1.jpg");
		assertTrue(picture.createNewFile());
		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.Button_si).performClick();
		assertTrue(main.isFinishing());
		assertFalse(picture.exists());
	}

	@Test
	public void logInStoresTheClientAndOpensTheAccountMenu() throws Exception {
		MainActivity main = launch();
		// maria2025 is the wrong password, so the dialog shows the login error, no activity starts
		// and the same dialog is reused for the retry.
		Dialog login = logIn(main, "maria", "maria2025");
		assertEquals(app.getString(R.string.error_login), text(login.findViewById(R.id.TextView_PwdProblem)));
		assertNull(shadowOf(main).peekNextStartedActivity());

		type(login.findViewById(R.id.EditText_Pwd2), "maria2024");
		login.findViewById(R.id.Button_login).performClick();
		Intent account = started(main);
		assertEquals(PreferenciasActivity.class.getName(), account.getComponent().getClassName());
		// The account screen receives the client id and email as extras, and the local clientes
		// row gets all five columns from the server.
		assertEquals(1, account.getIntExtra("idcliente", 0));
		assertEquals("maria@correo.example", account.getStringExtra("correo"));
		assertEquals(Arrays.asList("1", "maria", "maria@correo.example", "Calle Mayor 10, 2º B", "Madrid"),
				Arrays.asList(localRow("clientes")));
		assertEquals("maria", text(main.findViewById(R.id.button2)));
	}

	@Test
	public void accountRequestIsMailedToTheShop() throws Exception {
		MainActivity main = launch();
		// Without a stored client, button2 shows the login dialog, whose Button_regist replaces it
		// with the account request dialog.
		main.findViewById(R.id.button2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.Button_regist).performClick();
		Dialog request = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.solic_alta), text(request.findViewById(R.id.text)));
		// Only the first field is filled, so the request is refused with error_regist before any
		// mail is sent.
		type(request.findViewById(R.id.EditText_Pwd1), "raquel");
		request.findViewById(R.id.Button_ok).performClick();
		assertEquals(app.getString(R.string.error_regist), text(request.findViewById(R.id.TextView_PwdProblem)));

		type(request.findViewById(R.id.EditText_Pwd3), "raquel@correo.example");
		request.findViewById(R.id.Button_ok).performClick();
		// The request runs behind a spinner; once it closes, the latest dialog is the
		// confirmation.
		awaitSpinner();
		assertEquals(app.getString(R.string.fin_solic_alta), text(ShadowDialog.getLatestDialog().findViewById(R.id.text)));
		// The mail is matched by its exact text including headers and line breaks, so any change
		// to the subject or body wording fails this check.
		assertTrue(outbox().contains("To: pedidos@catalogo.example\nSubject: Solicitud de alta de cliente\n\n"
				+ "Solicitan el alta como cliente.\nNombre de usuario: raquel\nCorreo: raquel@correo.example\n"));
	}

	@Test
	public void accountMenuOpensEachOptionsScreen() throws Exception {
		PreferenciasActivity account = account("maria", "maria2024");
		ListView list = (ListView) prefFragment(account).getView().findViewById(R.id.list);
		String[] names = app.getResources().getStringArray(R.array.pref_array);
		// The option activities are listed in the same order as the pref_array names.
		Class<?>[] screens = { ListaPedidos.class, ModifPass.class, ModifCorreo.class, BajaUsuario.class };
		assertEquals(screens.length, list.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			assertEquals(names[i], text(list.getAdapter().getView(i, null, list).findViewById(R.id.text)));
			list.performItemClick(null, i, 0);
			Intent screen = started(account);
			assertEquals(screens[i].getName(), screen.getComponent().getClassName());
			// Options 0 and 3 must receive idcliente 1 while options 1 and 2 read the default 0;
			// only option 0 carries no user extra.
			assertEquals(i % 3 == 0 ? 1 : 0, screen.getIntExtra("idcliente", 0));
			assertEquals(i == 0 ? null : "maria", screen.getStringExtra("user"));
		}
	}

	@Test
	@Config(qualifiers = "large-land")
	public void accountMenuOnTwoPanesSwapsEachOptionsFragment() throws Exception {
		PreferenciasActivity account = account("maria", "maria2024");
		Class<?>[] panes = { FragmentListaPedidos2.class, ModifyPassFragment.class, ModifyEmailFragment.class,
				FragmentBajaUsuarioPanel.class };
		for (int i = 0; i < panes.length; i++) {
			Fragment pane = option(account, i);
			assertEquals(panes[i], pane.getClass());
			// The pane's parent view id shows the fragment was placed in the FrgListaPedidos
			// container.
			assertEquals(R.id.FrgListaPedidos, ((View) pane.getView().getParent()).getId());
		}
		// On two panes no option may start an activity.
		assertNull(shadowOf(account).peekNextStartedActivity());
	}

	@Test
	public void passwordChanges() throws Exception {
		// Each variant uses a different user, so a password changed on the server by one test
		// never affects another.
		changePassword("lucia");
	}

	@Test
	@Config(qualifiers = "large-land")
	public void passwordChangesOnTwoPanes() throws Exception {
		changePassword("pablo");
	}

	@Test
	public void emailChanges() throws Exception {
		changeEmail("ana");
	}

	@Test
	@Config(qualifiers = "large-land")
	public void emailChangesOnTwoPanes() throws Exception {
		changeEmail("carmen");
	}

	@Test
	public void accountIsDeleted() throws Exception {
		deleteAccount("diego");
	}

	@Test
	@Config(qualifiers = "large-land")
	public void accountIsDeletedOnTwoPanes() throws Exception {
		deleteAccount("elena");
	}

	/** A wrong old password is refused; the right one changes the server's password and clears the fields. */
	private void changePassword(String user) throws Exception {
		// Every test user's password is the name plus 2024, for example lucia2024, and the new one
		// the name plus 2025.
		String password = user + "2024";
		// Position 1 of the account menu is the password form.
		Activity screen = optionScreen(user, password, 1);
		type(screen.findViewById(R.id.EditText_pass), "otra");
		type(screen.findViewById(R.id.EditText_newpass), user + "2025");
		assertEquals(app.getString(R.string.error_login), press(screen, R.id.cambiar));

		type(screen.findViewById(R.id.EditText_pass), password);
		assertEquals(app.getString(R.string.pass_change), press(screen, R.id.cambiar));
		// Concatenating both fields and comparing with the empty string checks that both were
		// cleared.
		assertEquals("", text(screen.findViewById(R.id.EditText_pass)) + text(screen.findViewById(R.id.EditText_newpass)));
		// The login reply counts 0 matching rows for the old password and 1 for the new one.
		assertEquals(0, server("login", "usuario", user, "password", password).getJSONObject(0).getInt("numero"));
		assertEquals(1, server("login", "usuario", user, "password", user + "2025").getJSONObject(0).getInt("numero"));
	}

	/** A wrong password is refused; the right one changes the email on the server and in table clientes. */
	private void changeEmail(String user) throws Exception {
		String password = user + "2024";
		Activity screen = optionScreen(user, password, 2);
		type(screen.findViewById(R.id.EditText_pass), "otra");
		type(screen.findViewById(R.id.EditText_correo), user + "@nuevo.example");
		assertEquals(app.getString(R.string.error_login), press(screen, R.id.cambiar));
		// After the refused attempt the local email is still the original one.
		assertEquals(user + "@correo.example", localRow("clientes")[2]);

		type(screen.findViewById(R.id.EditText_pass), password);
		assertEquals(app.getString(R.string.correo_change), press(screen, R.id.cambiar));
		assertEquals("", text(screen.findViewById(R.id.EditText_pass)) + text(screen.findViewById(R.id.EditText_correo)));
		assertEquals(user + "@nuevo.example", localRow("clientes")[2]);
		// The reply starts with its count object, so index 1 is the user row holding the updated
		// correo.
		assertEquals(user + "@nuevo.example", server("consultarusuario", "usuario", user).getJSONObject(1).getString("correo"));
	}

	/** A wrong password is refused; the right one deletes the client and restarts the menu logged out. */
	private void deleteAccount(String user) throws Exception {
		String password = user + "2024";
		// Position 3 of the account menu is the deletion form.
		Activity screen = optionScreen(user, password, 3);
		type(screen.findViewById(R.id.EditText_pass), "otra");
		assertEquals(app.getString(R.string.error_login), press(screen, R.id.bajausuario));
		assertEquals(user, localRow("clientes")[1]);

		type(screen.findViewById(R.id.EditText_pass), password);
		press(screen, R.id.bajausuario);
		// A successful deletion starts the menu again and finishes the form's screen; the local
		// row is gone and the server counts no such user.
		Intent menu = started(screen);
		assertTrue(screen.isFinishing());
		assertNull(localRow("clientes"));
		assertEquals(0, server("consultarusuario", "usuario", user).getJSONObject(0).getInt("numero"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, menu).setup().get();
		// The rebuilt menu shows the default button2 label, meaning no client is logged in.
		assertEquals(app.getString(R.string.button2), text(main.findViewById(R.id.button2)));
	}

	/** Splash, as the launcher starts it, and the main menu it opens. */
	private static MainActivity launch() throws Exception {
		// Splash is built with no extras, as the launcher would start it, and the menu is built
		// from the intent Splash started.
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		return Robolectric.buildActivity(MainActivity.class, started(splash)).setup().get();
	}

	/** Types user and password into the main menu's login dialog and waits for the log in. */
	private static Dialog logIn(MainActivity main, String user, String password) throws Exception {
		main.findViewById(R.id.button2).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		type(login.findViewById(R.id.EditText_Pwd1), user);
		type(login.findViewById(R.id.EditText_Pwd2), password);
		login.findViewById(R.id.Button_login).performClick();
		// Waits for the login task's spinner to close before the caller checks the result.
		awaitSpinner();
		return login;
	}

	/** The account menu, reached by logging in from the main menu. */
	private static PreferenciasActivity account(String user, String password) throws Exception {
		MainActivity main = launch();
		logIn(main, user, password);
		return Robolectric.buildActivity(PreferenciasActivity.class, started(main)).setup().get();
	}

	private static PrefFragment prefFragment(PreferenciasActivity account) {
		return (PrefFragment) account.getSupportFragmentManager().findFragmentById(R.id.FrgPreferencias);
	}

	/** Taps the account menu's option and returns the fragment in the second pane. */
	private static Fragment option(PreferenciasActivity account, int position) {
		ListView list = (ListView) prefFragment(account).getView().findViewById(R.id.list);
		list.performItemClick(null, position, 0);
		// Idling runs the pending fragment transaction so the second pane is filled before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// On a single pane layout this returns null, which optionScreen uses to tell the layouts
		// apart.
		return account.getSupportFragmentManager().findFragmentById(R.id.FrgListaPedidos);
	}

	/** The screen holding the option's form: the account menu on two panes, else the activity it opens. */
	private static Activity optionScreen(String user, String password, int position) throws Exception {
		PreferenciasActivity account = account(user, password);
		// A non-null fragment means two panes, so the form lives inside the account activity
		// itself.
		if (option(account, position) != null)
			return account;
		Intent screen = started(account);
		// Otherwise the started activity's class is loaded by name and built from the same intent,
		// so its extras reach the form.
		return Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class),
				screen).setup().get();
	}

	/** Scrolls the form to its button, which must show whole in the window, taps it, waits for its task and returns the message the form shows. */
	private static String press(Activity screen, int id) throws Exception {
		View button = screen.findViewById(id);
		// The button must have a real height of at least its minimum, which catches layouts that
		// squeeze it.
		assertTrue(button.getHeight() > 0 && button.getHeight() >= button.getMinimumHeight());
		// With immediate true any enclosing scroll view scrolls at once, so the position check
		// below sees the final layout.
		button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
		int[] at = new int[2];
		button.getLocationInWindow(at);
		// The top must lie at or below the window's top and the bottom within the decor view's
		// height, so the whole button is visible.
		assertTrue(at[1] >= 0 && at[1] + button.getHeight() <= screen.getWindow().getDecorView().getHeight());
		button.performClick();
		awaitSpinner();
		// Every form reports its outcome in TextView_PwdProblem, which is what press returns.
		return text(screen.findViewById(R.id.TextView_PwdProblem));
	}

	/** Waits until the newest dialog, a task's spinner, has been dismissed. */
	private static void awaitSpinner() throws Exception {
		// The latest dialog is captured right after the click, on the assumption that it is the
		// task's spinner.
		Dialog spinner = ShadowDialog.getLatestDialog();
		Screens.settle(() -> !spinner.isShowing());
	}

	private static Intent started(Activity activity) throws Exception {
		// Waits for a started intent and then pops it, so each call consumes one intent in order.
		Screens.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void type(View field, String text) {
		((EditText) field).setText(text);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * Writes a client row directly, without logging in; direccion and poblacion are set to empty
	 * strings.
	 */
	private void storeClient(int id, String user, String correo) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("usuario", user);
		values.put("correo", correo);
		values.put("direccion", "");
		values.put("poblacion", "");
		DatabaseManager db = new DatabaseManager(app).open();
		db.insert("clientes", values);
		db.close();
	}

	/** The columns of the table's last local row, or null when it has none. */
	private String[] localRow(String table) {
		DatabaseManager db = new DatabaseManager(app).open();
		// Every column is read as a string, so an id of 1 comes back as "1".
		Cursor cursor = db.query(table, new String[0]);
		String[] row = null;
		// The loop overwrites row on each step, keeping only the last row, and leaves it null for
		// an empty table.
		while (cursor.moveToNext()) {
			row = new String[cursor.getColumnCount()];
			for (int i = 0; i < row.length; i++)
				row[i] = cursor.getString(i);
		}
		cursor.close();
		db.close();
		return row;
	}

	/** An endpoint's reply: {"numero":N}, then N rows. */
	private static JSONArray server(String endpoint, String... namesAndValues) throws Exception {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		// Arguments are read in pairs, name then value; an odd count throws when the last name has
		// no value.
		for (int i = 0; i < namesAndValues.length; i += 2)
			form.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
		// The endpoint name becomes a php path on the test server, and the app's own
		// JsonHttpClient parses the reply.
		return new JsonHttpClient().fetchJsonArray(form, "http://shop.example/democatalogo/" + endpoint + ".php");
	}

	/** The server's mails and registered devices. */
	private static String outbox() throws Exception {
		// Both the stream and the Scanner are closed by try-with-resources.
		try (InputStream in = new URL("http://shop.example/democatalogo/outbox").openStream();
				Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			// The \A delimiter matches only at the start of input, so next returns the whole body
			// as one token.
			return all.next();
		}
	}
}
