/*
 * Receives push registration results and push messages. A registration id is saved as the token,
 * and an unregistered reply saves an empty token so the next start registers again; a message is
 * shown as a dialog on the live activity and as a notification. A wake lock is held for the whole
 * handling.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class SeriousBroadcastReceiver extends BroadcastReceiver {
	private void checkErrorCode(String error) {
		boolean error_fail = (error == null)
				|| (error.equals("SERVICE_NOT_AVAILABLE"))
				|| (error.equals("ACCOUNT_MISSING"))
				|| (error.equals("AUTHENTICATION_FAILED"))
				|| (error.equals("INVALID_SENDER"))
				|| (error.equals("PHONE_REGISTRATION_ERROR"))
				|| (!error.equals("GCM.INVALID_PARAMETERS"));
	}

	/**
	 * An empty reg_id makes getToken return "", which triggers a new registration on the next
	 * start.
	 */
	private void saveRegistrationId(String reg_id, Context context) {

		// Persist the regID - no need to register again.
		AppPrefs.saveToken(context, reg_id);

	}

	/**
	 * Notification id 0 means each alert replaces the previous one. INSISTENT repeats the alert
	 * sound until it is handled, and AUTO_CANCEL removes the notification on tap.
	 */
	private void showNotification(String body, Context context) {

		int drawAlert = R.drawable.mb_gray;
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context);
		mBuilder.setAutoCancel(true);
		mBuilder.setContentTitle("Street Sweeping Alert");
		mBuilder.setContentText(body);
		mBuilder.setSmallIcon(drawAlert);
		// -1 turns on every default: sound, vibration and lights.
		mBuilder.setDefaults(-1);

		Intent intent = new Intent(context, MainActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent that opens
		// MainActivity.
		PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(pending);
		Notification notification = mBuilder.build();
		// The flags are assigned rather than OR-ed in, so these two are the only flags on the
		// notification.
		notification.flags = Notification.FLAG_INSISTENT
				| Notification.FLAG_AUTO_CANCEL;
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(0, notification);

	}

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			// Released in the finally block, so the lock is dropped even when handling throws.
			WakeLockHelper.acquireWakeLock(context.getApplicationContext());
			String action = intent.getAction();
			String reg_id;
			if (action
					.equals("com.google.android.c2dm.intent.REGISTRATION")) {
				// If one intent carries both an id and an unregistered extra, the empty save runs
				// last and wins.
				if ((reg_id = intent.getStringExtra("registration_id")) != null) {
					saveRegistrationId(reg_id, context);
				}
				String error = null;
				error = intent.getStringExtra("error");
				if (error != null)
				{
					checkErrorCode(error);
				}
				String unregistered = null;
				if ((unregistered = intent.getStringExtra("unregistered")) != null) {
					saveRegistrationId("", context);
				}
			} else if (action.equals("com.google.android.c2dm.intent.RECEIVE")) {
				// The message is shown as a notification, and as an in-app dialog once the app has an
				// activity.
				if ((reg_id = intent.getStringExtra("message")) != null) {
					if (MainActivity.instance != null) MainActivity.instance.showSweepingAlert(reg_id);
					showNotification(reg_id,context);

				}

			}
		} finally {
			WakeLockHelper.releaseWakeLock();
		}

	}

}
