/*
 * Tests start-up. Setup shows the splash image, loads open-spot counts and zone locations, and
 * starts the c2dm REGISTER service. The splash is still up at 1.9 s and gone by 2.5 s, leaving the
 * visible map page titled Free Parking. Counts reload every five minutes, and a stored token means
 * no registration service is started.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppHarness {

    @Test
    public void splashThenMapLoadsCountsZonesAndRegisters() {
        // The activity is built directly, so the state right after setup can be checked before the
        // splash times out.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(R.id.imageView2));
        assertEquals(Integer.valueOf(3), activity.lookupOpenSpots("1001"));
        assertEquals(41.9214, activity.getZoneLocation("143").latitude, 1e-9);
        Intent registration = shadowOf(activity).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", registration.getAction());

        // At 1.9 s the splash is still up; after 2.5 s in total it has gone.
        idle(1900);
        assertTrue(shown(R.id.imageView2));
        idle(600);
        assertFalse(shown(R.id.imageView2));
        assertTrue(activity.mapPage.isVisible());
        assertEquals("Free Parking", activity.getActionBar().getTitle().toString());
    }

    @Test
    public void openSpotCountsReloadEveryFiveMinutes() {
        launch();
        service.openSpots.put("1002", 4);
        // After one minute the new count for 1002 is not seen yet and still reads 0. At five
        // minutes it is, and another five minutes picks up the next change.
        idle(60_000);
        assertEquals(Integer.valueOf(0), activity.lookupOpenSpots("1002"));
        idle(240_000);
        assertEquals(Integer.valueOf(4), activity.lookupOpenSpots("1002"));
        service.openSpots.put("1002", 1);
        idle(300_000);
        assertEquals(Integer.valueOf(1), activity.lookupOpenSpots("1002"));
    }

    @Test
    public void storedTokenAsksForNoRegistration() {
        // With TokenKey already set, setup starts no service at all.
        store("TokenKey", "token-1");
        launch();
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
