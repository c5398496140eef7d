/*
 * Checks the news screen: opened from the main screen's button it lists the server's news, and
 * with no news it shows the noticias_vacia text. loadedGrid, also used by ImagenesTest, waits
 * until the grid has an adapter, because the list arrives asynchronously.
 */
package com.quarovan.catalogo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quarovan.catalogo.data.NewsList;

@RunWith(RobolectricTestRunner.class)
public class NoticiasTest {

	@Before
	public void newProcess() throws Exception {
		Screens.awaitServer();
		Screens.newProcess();
	}

	static GridView loadedGrid(final android.app.Activity screen) throws Exception {
		final GridView grid = (GridView) screen.findViewById(R.id.gridview);
		Screens.settle(() -> grid.getAdapter() != null);
		return grid;
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void newsButtonShowsTheServerNews() throws Exception {
		// MainActivity is started with extra 0; the button5 tap starts Noticias, which is then
		// built from that started intent.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("extra", 0)).setup().get();
		main.findViewById(R.id.button5).performClick();
		Noticias noticias = Robolectric.buildActivity(Noticias.class, shadowOf(main).getNextStartedActivity()).setup().get();
		final GridView grid = loadedGrid(noticias);
		// An adapter alone does not mean rows exist, so the test also waits for the first child to
		// be laid out.
		Screens.settle(() -> grid.getChildCount() > 0);

		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("2024-05-02", text(grid.getChildAt(0), R.id.fecha));
		assertEquals("Envío gratuito en pedidos de más de 30 €.", text(grid.getChildAt(0), R.id.texto));
		// list_empty stays blank while there are news.
		assertEquals("", text(noticias.getWindow().getDecorView(), R.id.list_empty));
	}

	@Test
	public void noNewsShowsTheEmptyText() throws Exception {
		// the first load of the process found no news (the list is kept for the process)
		NewsList.getInstance().getItems().clear();
		// The list is cleared before the screen is built, so Noticias finds the kept instance
		// already empty.
		Noticias noticias = Robolectric.buildActivity(Noticias.class).setup().get();

		assertEquals(0, loadedGrid(noticias).getAdapter().getCount());
		assertEquals(noticias.getString(R.string.noticias_vacia), text(noticias.getWindow().getDecorView(), R.id.list_empty));
	}
}
