/*
 * Checks parking searches end to end against the service replacement: the automatic free search at
 * launch, meter and permit searches from the form, fallback and error alerts, a timeout, and when
 * the map page decides a search needs running again.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;

public class MapSearchTest extends AppHarness {

    /** Runs a search from the form, as a user would. */
    private void find(int mode, String place) {
        // Row 1 is the search form; the final idle gives the request time to answer and the map to
        // redraw.
        openPage(1);
        click(mode);
        ((EditText) activity.findViewById(R.id.editLocation)).setText(place);
        click(R.id.btnFindParking);
        idle(500);
    }

    /** The selected spot's panel: address, type, open spots, cost. */
    private void assertInfo(String... texts) {
        // Order: address, type, open-spot count, cost.
        int[] views = {R.id.info_address, R.id.info_type, R.id.info_distance, R.id.info_cost};
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], text(views[i]));
        }
    }

    @Test
    public void freeSearchDrawsSpotsMarksOpenOnesAndSelectsTheNearest() {
        launch();
        // The first logged search is the one launch made itself: free parking at the home place,
        // with the radius in degrees.
        Map<String, String> logged = service.searches.get(0);
        assertEquals("0", logged.get("parkType"));
        assertEquals("41.878905", logged.get("latitude"));
        assertEquals(String.valueOf(activity.settings.getRadiusDegrees()), logged.get("distance"));
        assertEquals(3, activity.items.size());
        assertEquals(3, map().polylines.size());
        int open = 0;
        for (Marker marker : map().markers) {
            // Only markers drawn with the open-spots icon are counted; exactly one spot reports
            // open places.
            if (marker.icon != null && marker.icon.resourceId == R.drawable.openspotbig_3) {
                open++;
            }
        }
        assertEquals(1, open);
        assertEquals("1001", activity.activeSpot.locationId);
        assertInfo("400 S Wells St", "Type:Free Parking", "3 open spots reported", "Cost: it's Free");
    }

    @Test
    public void meterSearchShowsCostPerHourAndPerTrip() {
        launch();
        find(R.id.radioMeter, HOME);
        assertEquals("Meter Parking", activity.getActionBar().getTitle().toString());
        // Meter spots leave the type line empty and show both the hourly cost and an estimated
        // trip total.
        assertInfo("300 W Jackson Blvd", "", "1 open spots reported", "Cost: $4/hr    Total Cost Per Trip: ~$8");
    }

    @Test
    public void noFreeSpotsOffersMetersThenSaysNoneFound() {
        launch();
        find(R.id.radioFree, "5700 S Lake Shore Dr");
        assertEquals("No free parking or outside covered areas. Search meters?", alert());
        // Accepting the offer switches the mode to meters and searches again, which also finds
        // nothing, so the info panel stays hidden.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, activity.settings.mode);
        assertEquals("1", service.searches.get(service.searches.size() - 1).get("parkType"));
        assertEquals("Meters not found or outside covered areas", alert());
        assertFalse(shown(R.id.LinearLayoutInfo));
    }

    @Test
    public void permitSearchCentresOnTheZoneOrSaysItIsUnsupported() {
        launch();
        find(R.id.radioPermit, "143");
        assertEquals(3, activity.items.size());
        // A permit zone search hides the refresh button.
        assertFalse(shown(R.id.btnRefresh));
        find(R.id.radioPermit, "383");
        assertEquals("Zone 383 not supported yet", alert());
        assertEquals(41.85, map().getCameraPosition().target.latitude, 1e-9);
        assertEquals(-87.66, map().getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void serviceErrorAndWrongInputsAreAlerted() {
        launch();
        // Stopping the service makes the next request fail, which is shown as an apology.
        service.stop();
        find(R.id.radioMeter, HOME);
        assertEquals("We apologize for the temporary disruption in service.", alert());
        openPage(1);
        // Pressing the 24-hour start button and then leaving the form is what triggers the
        // end-before-start check.
        click(R.id.btn24HrStart);
        openPage(0);
        assertEquals("Whoops! correct and try again End time is before start time!", alert());
    }

    @Test
    public void aSearchRunsAgainOnlyWhenItsInputsChanged() {
        launch();
        DialogHelper page = activity.mapPage;
        // Right after launch nothing has changed, so no refresh is needed.
        assertFalse(page.needsRefresh());
        // Moving about 0.0003 degrees north does not count as a change; about 0.0006 degrees does.
        activity.settings.location = new LatLng(41.8792, -87.636201);
        assertFalse(page.needsRefresh());
        activity.settings.location = new LatLng(41.8795, -87.636201);
        assertTrue(page.needsRefresh());
        activity.settings.location = ParkingSearch.DEFAULT_LOCATION;
        activity.settings.searchRadius = 25;
        assertTrue(page.needsRefresh());
        activity.settings.searchRadius = 30;
        // addHours changes endTime in place, so calling it with -1 undoes the change and the
        // inputs match again.
        ParkingSearch.addHours(1, activity.settings.endTime);
        assertTrue(page.needsRefresh());
        ParkingSearch.addHours(-1, activity.settings.endTime);
        assertFalse(page.needsRefresh());
        activity.settings.mode = 2;
        assertTrue(page.needsRefresh());
    }

    @Test
    public void aSearchWithNoAnswerTimesOut() throws Exception {
        launch();
        // The socket accepts connections through its backlog but never answers, so the request can
        // only time out.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The server address is read again for each request, so changing it after launch is
            // enough.
            store("ServerKey", "http://127.0.0.1:" + silent.getLocalPort());
            find(R.id.radioMeter, HOME);
            assertEquals("request took too long, try again", alert());
        }
    }
}
