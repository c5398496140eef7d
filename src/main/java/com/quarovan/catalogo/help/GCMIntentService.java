/*
 * Handles incoming GCM intents on a worker thread and turns them into a status-bar notification
 * that opens Splash. It works out the message type from the intent action and extras, picks the
 * notification text from that type, posts a no-op to the HelpUtils handler, and then builds and
 * shows the notification. It finally signals completion through
 * GCMBroadcastReceiver.completeWakefulIntent.
 */
package com.quarovan.catalogo.help;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.quarovan.catalogo.R;
import com.quarovan.catalogo.Splash;

import java.util.Random;

public class GCMIntentService extends IntentService {

	public GCMIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String message = "";
		Bundle extras = intent.getExtras();
		com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this);
		// resolve the GCM message type; plain messages default to "gcm"
		String messageType;
		// Intents with any other action get a null type, fall through every branch below and keep
		// the empty message.
		if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			messageType = null;
		} else {
			messageType = intent.getStringExtra("message_type");
			if (messageType == null) {
				messageType = "gcm";
			}
		}
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			if ("send_error".equals(messageType)) {
				message = "Error: " + extras.toString();
			} else if ("deleted_messages".equals(messageType)) {
				message = "Se han borrado mensajes en el servidor: "
						+ extras.toString();
			} else {
				// Only plain messages take their text from the mensaje extra, which is null when
				// that extra is absent.
				if ("gcm".equals(messageType)) {
					message = extras.getString("mensaje");
				}
			}

			HelpUtils.post();

			// post a notification
			Context mContext = getApplicationContext();
			NotificationManager mNotificationManager;
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					mContext.getApplicationContext())
					.setSmallIcon(R.drawable.ic_logo)
					.setContentTitle("Catalogo").setContentText(message);

			// Vibration pattern in milliseconds: wait 100, vibrate 100, pause 200, vibrate 300.
			long[] pattern = { 100, 100, 200, 300 };
			mBuilder.setVibrate(pattern);

			mNotificationManager = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// A random request code keeps each PendingIntent separate instead of reusing a
			// matching earlier one.
			Random generator = new Random();
			Intent notIntent = new Intent(mContext.getApplicationContext(),
					Splash.class);
			notIntent.putExtra("texto", "noticias");
			PendingIntent contIntent = PendingIntent
					.getActivity(mContext.getApplicationContext(),
							generator.nextInt(), notIntent, 0);
			mBuilder.setContentIntent(contIntent);
			mBuilder.setAutoCancel(true);
			// The fixed id 1 makes each new notification replace the previous one instead of
			// stacking.
			mNotificationManager.notify(1, mBuilder.build());
		}

		// Runs whether or not a notification was posted, including when extras are empty.
		GCMBroadcastReceiver.completeWakefulIntent(intent);
	}
}
