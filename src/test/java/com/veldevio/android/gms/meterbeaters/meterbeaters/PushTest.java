/*
 * Drives push handling by broadcasting the c2dm REGISTRATION and RECEIVE intents from the launched
 * activity. A registration_id reply stores the token, an error reply leaves it as it was, and an
 * unregistered reply clears it to an empty string. A received message appears as an alert and as
 * notification 0, under a wake lock that is taken once and released afterwards.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

public class PushTest extends AppHarness {

    private void push(Intent intent) {
        activity.sendBroadcast(intent);
        // The test idles after every broadcast, before any assertion reads its effects.
        idle(100);
    }

    @Test
    public void registrationRepliesStoreAndClearTheToken() {
        launch();
        push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "token-7"));
        assertEquals("token-7", AppPrefs.getToken(activity));
        push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
        assertEquals("token-7", AppPrefs.getToken(activity));
        push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "com.veldevio"));
        assertEquals("", AppPrefs.getToken(activity));
    }

    @Test
    public void aPushedMessageShowsTheDialogAndANotificationUnderAWakeLock() {
        launch();
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Sweeping on Apr 6"));
        assertEquals("Street Sweeping Notification", shadowOf(latestAlert()).getTitle().toString());
        assertEquals("Sweeping on Apr 6", alert());
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Street Sweeping Alert", shadowOf(notification).getContentTitle().toString());
        assertEquals("Sweeping on Apr 6", shadowOf(notification).getContentText().toString());
        // By the end the lock is no longer held, yet it was acquired exactly once for the one
        // message.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(1, shadowOf(ShadowPowerManager.getLatestWakeLock()).getTimesHeld());

        // With the static instance cleared, the message is only checked as a notification.
        // Notification 0 then carries the newer text.
        MainActivity.instance = null;
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Sweeping on May 4"));
        notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Sweeping on May 4", shadowOf(notification).getContentText().toString());
    }
}
