/*
 * Stand-in for Play services' GooglePlayServicesUtil, the services check. The stand-ins in stubs/
 * are always present, so isGooglePlayServicesAvailable reports status 0 (available).
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

	/** 0 means available. */
	public static int isGooglePlayServicesAvailable(Context context) {
		return 0;
	}

	/** Services missing (1), update required (2), disabled (3), invalid (9). */
	public static boolean isUserRecoverableError(int status) {
		return status == 1 || status == 2 || status == 3 || status == 9;
	}

	/** A plain dialog naming the status. */
	public static Dialog getErrorDialog(int status, Activity activity) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services: " + status).create();
	}
}
