/*
 * Checks that pictures for news, new-product and category rows come from the server, replace the
 * ic_producto placeholder, and are then kept both in memory and on disk. rowPicture asks the
 * adapter for a new row view, asserts the placeholder and waits until the shown bitmap has the
 * same pixels as the served file. The test then asks for the same news row again, expects the very
 * same bitmap object at once, and compares the disk cache file with the served file byte for byte.
 */
package com.quarovan.catalogo;

import static com.quarovan.catalogo.NoticiasTest.loadedGrid;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quarovan.catalogo.imagecache.DiskCache;

@RunWith(RobolectricTestRunner.class)
public class ImagenesTest {

	@Before
	public void newProcess() throws Exception {
		Screens.awaitServer();
		Screens.newProcess();
	}

	private static boolean shows(ImageView image, Bitmap picture) {
		// sameAs compares size, configuration and pixels, so a copy decoded from the same file
		// matches even though it is a different object.
		Drawable shown = image.getDrawable();
		return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().sameAs(picture);
	}

	/** The row's picture is the placeholder until the server's picture arrives. */
	private static ImageView rowPicture(AdapterView<?> grid, int position, String picture) throws Exception {
		// A null convertView forces a new row view, so no recycled view can carry an earlier
		// picture into the placeholder check.
		final ImageView image = (ImageView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.image);
		assertEquals(R.drawable.ic_producto, shadowOf(image.getDrawable()).getCreatedFromResId());
		final Bitmap served = BitmapFactory.decodeFile("stubs/server/democatalogo/" + picture);
		Screens.settle(() -> shows(image, served));
		return image;
	}

	@Test
	public void newsProductAndCategoryPicturesComeFromTheServerAndAreKept() throws Exception {
		// rows below the visible ones, not asked for yet
		AdapterView<?> news = loadedGrid(Robolectric.buildActivity(Noticias.class).setup().get());
		// The bitmap shown for news row 2 is kept to check identity after the second request.
		Bitmap loaded = ((BitmapDrawable) rowPicture(news, 2, "noticias/101.jpg").getDrawable()).getBitmap();
		rowPicture(loadedGrid(Robolectric.buildActivity(Novedades.class).setup().get()), 5, "productos/10.jpg");

		final ListView categories = (ListView) Robolectric.buildActivity(Catalogo.class).setup().get().findViewById(R.id.list);
		final Bitmap category = BitmapFactory.decodeFile("stubs/server/democatalogo/categorias/1.png");
		Screens.settle(() -> categories.getChildCount() > 0 && shows((ImageView) categories.getChildAt(0).findViewById(R.id.image), category));

		// kept in memory (asked again, the row shows it at once) and on disk
		assertSame(loaded, ((BitmapDrawable) ((ImageView) news.getAdapter().getView(2, null, news).findViewById(R.id.image)).getDrawable()).getBitmap());
		// fileFor maps the picture's URL to its cache file, whose bytes must equal the served
		// file.
		File kept = new DiskCache(RuntimeEnvironment.getApplication()).fileFor("http://demo-server.example/democatalogo/noticias/101.jpg");
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/democatalogo/noticias/101.jpg").toPath()), Files.readAllBytes(kept.toPath()));
	}
}
