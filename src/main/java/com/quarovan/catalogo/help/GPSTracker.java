/*
 * Takes a one-off location snapshot from the network or GPS provider when constructed and exposes
 * its coordinates. The constructor calls getLocation, which records which providers are enabled,
 * registers this object for updates, reads the last known fix and removes the updates again. It
 * prefers the network provider and falls back to GPS only when no network fix was found. The LocationListener callbacks are
 * empty, so the stored location never changes after construction; showSettingsAlert lets the user
 * open the system location settings through SettingsClickListener.
 */
package com.quarovan.catalogo.help;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

public class GPSTracker extends Service implements LocationListener {
	/**
	 * All system services, dialogs and the settings activity go through this context, not the
	 * service's own.
	 */
	final Context context;

	boolean gpsEnabled = false;
	boolean networkEnabled = false;
	boolean canGetLocation = false;

	Location location;
	double latitude;
	double longitude;

	/**
	 * Updates are requested at most every 10 meters and every 60000 ms (1000 * 60 * 1).
	 */
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;

	protected LocationManager locationManager;

	public GPSTracker(Context context) {
		this.context = context;
		getLocation();
	}

	private Location getLocation() {
		try {
			locationManager = (LocationManager) context
					.getSystemService(LOCATION_SERVICE);

			gpsEnabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);

			networkEnabled = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			// With neither provider enabled, canGetLocation stays false and location stays null,
			// so the getters return 0.0.
			if (!gpsEnabled && !networkEnabled) {
			} else {
				this.canGetLocation = true;
				if (networkEnabled) {
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER,
							MIN_TIME_BW_UPDATES,
							MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

					if (locationManager != null) {
						location = locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if (location != null) {
							latitude = location.getLatitude();
							longitude = location.getLongitude();
						}
					}
				}

				if (gpsEnabled) {
					// GPS is queried only when the network provider yielded no fix, for example
					// when network is disabled or has no last known location.
					if (location == null) {
						locationManager.requestLocationUpdates(
								LocationManager.GPS_PROVIDER,
								MIN_TIME_BW_UPDATES,
								MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

						if (locationManager != null) {
							location = locationManager
									.getLastKnownLocation(LocationManager.GPS_PROVIDER);
							if (location != null) {
								latitude = location.getLatitude();
								longitude = location.getLongitude();
							}
						}
					}
				}
				// the snapshot is taken; the empty callbacks need no more updates
				locationManager.removeUpdates(this);
			}

		} catch (Exception e) {
			// Any failure here, such as a missing location permission, is only printed; the fields
			// keep whatever was set before it.
			e.printStackTrace();
		}

		return location;
	}

	/**
	 * Rereads the stored snapshot; with no fix, the field keeps its default of 0.0.
	 */
	public final double getLatitude() {
		if (location != null) {
			latitude = location.getLatitude();
		}
		return latitude;
	}

	public final double getLongitude() {
		if (location != null) {
			longitude = location.getLongitude();
		}
		return longitude;
	}

	/**
	 * True when either provider is enabled, even if no fix was obtained.
	 */
	public final boolean canGetLocation() {
		return this.canGetLocation;
	}

	public final void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		alertDialog.setTitle("GPS is settings");

		alertDialog
				.setMessage("GPS is not enabled. Do you want to go to settings menu?");

		alertDialog.setPositiveButton("Settings", new SettingsClickListener(this));

		alertDialog.setNegativeButton("Cancel", new CancelClickListener(this));

		alertDialog.show();
	}

	/**
	 * Empty, so the registered updates never replace the snapshot taken in getLocation.
	 */
	public void onLocationChanged(Location location) {
	}

	public void onProviderDisabled(String provider) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
}
