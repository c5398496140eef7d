package com.quarovan.catalogo;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.quarovan.catalogo.data.Cart;

/** Drives screens under Robolectric: waits for the stand-in server and for background tasks. */
public final class Screens {

	private Screens() {
	}

	/** Waits until the stand-in server (started by mvn test) answers on port 80. */
	public static void awaitServer() throws Exception {
		for (int i = 0; i < 600; i++) {
			try {
				new Socket("127.0.0.1", 80).close();
				return;
			} catch (java.io.IOException e) {
				Thread.sleep(100);
			}
		}
		throw new AssertionError("the stand-in server does not answer on 127.0.0.1:80");
	}

	/** Forgets the data held in memory (the data/ singletons), as a new process would. */
	public static void newProcess() throws Exception {
		String[] names = { "Cart", "CategoryRepository", "FavoritesRepository", "NewsList", "NoveltyList", "OfferList",
				"OrderList", "OrderRepository", "ProductDetailRepository", "ProductList", "SearchList", "StoreList",
				"SubcategoryList" };
		for (String name : names) {
			Field instance = Class.forName("com.quarovan.catalogo.data." + name).getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** Puts two units of product 3 (no offer, stock 20) in the cart, as DetalleProducto does. */
	public static void twoTabletsInTheCart() {
		ContentValues line = new ContentValues();
		line.put("id", 3);
		line.put("nombre", "Tablet 10\" 64 GB");
		line.put("precio", 249.0);
		line.put("preciooferta", 0.0);
		line.put("cantidad", 2);
		line.put("existencias", 20);
		line.put("cantmin", 1);
		Cart.getInstance(RuntimeEnvironment.getApplication()).addItem(line);
	}

	/** Runs the main looper until done is true, letting AsyncTasks finish their background work. */
	public static void settle(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("the screen did not settle in 20 s");
	}

	/**
	 * Robolectric's SearchManager gives no searchable info; this one reads it as the system does:
	 * the application's default_searchable activity and its searchable meta-data.
	 */
	@Implements(SearchManager.class)
	public static class Searchables {
		@Implementation
		protected SearchableInfo getSearchableInfo(ComponentName component) throws Exception {
			Context app = RuntimeEnvironment.getApplication();
			PackageManager pm = app.getPackageManager();
			String name = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString("android.app.default_searchable");
			ActivityInfo activity = pm.getActivityInfo(new ComponentName(app, app.getPackageName() + name),
					PackageManager.GET_META_DATA);
			Method parse = SearchableInfo.class.getDeclaredMethod("getActivityMetaData", Context.class, ActivityInfo.class, int.class);
			parse.setAccessible(true);
			return (SearchableInfo) parse.invoke(null, app, activity, 0);
		}
	}
}
