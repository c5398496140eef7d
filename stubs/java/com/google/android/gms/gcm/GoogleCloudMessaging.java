/*
 * Stand-in for Play services' GoogleCloudMessaging (GCM client), which this build cannot have.
 * Only what the app calls: getInstance and register. register makes a registration id itself,
 * as no GCM server is reached.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) throws IOException {
		return UUID.randomUUID().toString();
	}
}
