/*
 * Stand-in for Play services' GooglePlayServicesUtil under its obfuscated name
 * (com.google.android.gms.common.b). The stand-ins in stubs/ are always present, so a(Context)
 * reports status 0 (available).
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class b {

	/** isGooglePlayServicesAvailable: 0 means available. */
	public static int a(Context context) {
		return 0;
	}

	/** isUserRecoverableError: services missing (1), update required (2), disabled (3), invalid (9). */
	public static boolean b(int status) {
		return status == 1 || status == 2 || status == 3 || status == 9;
	}

	/** getErrorDialog: a plain dialog naming the status. */
	public static Dialog a(int status, Activity activity) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services: " + status).create();
	}
}
