package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppHarness {

    @Test
    public void splashThenMapWithOpenSpotsAndZones() {
        activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(R.id.imageView2));
        assertEquals(Integer.valueOf(3), activity.lookupWard("1001"));
        assertEquals(41.9214, activity.getZoneLocation("143").latitude, 1e-9);
        idle(2500);
        assertFalse(shown(R.id.imageView2));
        assertEquals("Free Parking", activity.getActionBar().getTitle().toString());
        assertTrue(activity.cleaningFragment.isVisible());
        System.out.println(text(R.id.summaryInfo) + " / " + text(R.id.info_address) + " / " + activity.items.size());
    }
}
