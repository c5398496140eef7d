package com.quarovan.catalogo;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.net.Socket;
import java.util.concurrent.Callable;

import android.os.Looper;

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
}
