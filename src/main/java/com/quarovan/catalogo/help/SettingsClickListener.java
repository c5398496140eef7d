/*
 * Positive button of the GPSTracker settings alert: opens the system location-source settings
 * screen through the tracker's stored context, so that context must be able to start activities.
 */
package com.quarovan.catalogo.help;

import android.content.DialogInterface;
import android.content.Intent;

final class SettingsClickListener implements DialogInterface.OnClickListener {
	final GPSTracker tracker; 

	SettingsClickListener(GPSTracker gpstracker) {
		tracker = gpstracker;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(
				"android.settings.LOCATION_SOURCE_SETTINGS");
		tracker.context.startActivity(intent);
	}
}
