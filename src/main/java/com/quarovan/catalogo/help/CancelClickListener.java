/*
 * Negative button of the GPSTracker settings alert; it only cancels the dialog and leaves the
 * tracker untouched.
 */
package com.quarovan.catalogo.help;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final GPSTracker tracker;

	CancelClickListener(GPSTracker gpstracker) {
		tracker = gpstracker;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
