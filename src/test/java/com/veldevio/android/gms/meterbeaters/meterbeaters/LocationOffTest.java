/*
 * Checks the alert shown when GPS is off at launch: the negative button closes it without starting
 * anything, and the positive one opens the system location settings.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LocationOffTest extends AppHarness {

    @Test
    public void theDialogOpensLocationSettingsOrCloses() {
        // Disabled before launch because the app checks the provider while starting.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        launch();
        assertEquals("Location Services Disabled", alert());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestAlert().isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Calling the check directly shows the alert again, so the positive button can be pressed.
        activity.checkLocationEnabled(true);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
