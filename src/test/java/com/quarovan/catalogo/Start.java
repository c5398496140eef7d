/*
 * Starts Splash and waits until it either starts another activity or shows a dialog, then prints
 * which screen it reached. That is MainActivity with the texts of its six buttons, or Splash with
 * its dialog's text. Nothing is asserted; the printed line is the only result.
 */
package com.quarovan.catalogo;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

/**
 * The README's start command: launches Splash, the launcher activity, under Robolectric and
 * reports the screen it reaches. Not a test (surefire runs it only when named with -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Screens.settle(new Callable<Boolean>() {
			public Boolean call() {
				// peekNextStartedActivity leaves the intent in place, so getNextStartedActivity
				// below can still take it.
				return shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null;
			}
		});
		Intent next = shadowOf(splash).getNextStartedActivity();
		if (next != null) {
			// The started intent is treated as MainActivity's and used to build it.
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			StringBuilder screen = new StringBuilder("Pantalla: MainActivity |");
			int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6 };
			for (int id : buttons)
				screen.append(' ').append(((Button) main.findViewById(id)).getText()).append(" |");
			System.out.println(screen);
		} else {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// With no started activity the wait ended on a dialog, so getLatestDialog is not null
			// here.
			System.out.println("Pantalla: Splash, diálogo: " + ((TextView) dialog.findViewById(R.id.text)).getText());
		}
	}
}
