/*
 * Checks direct use of the map page: taps, long presses and marker clicks choose the active spot,
 * a wide swipe on the info panel clears it, refresh searches again only from a moved centre, the
 * summary opens the search form, and location fixes feed the current location and its listener.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Switch;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

public class MapUseTest extends AppHarness {

    /**
     * Sends a down and an up 50 ms apart at the same height, so only the horizontal distance
     * decides whether it counts as a swipe.
     */
    private void swipe(int id, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    @Test
    public void tapsAndMarkersSelectSpotsAndASwipeClearsTheSelection() {
        launch();
        // A tap near a spot selects it; the long press then picks another one.
        map().clickListener.onMapClick(new LatLng(41.8780, -87.6346));
        assertEquals("1002", activity.activeSpot.locationId);
        assertEquals("200 W Van Buren St", text(R.id.info_address));
        map().longClickListener.onMapLongClick(new LatLng(41.8764, -87.6371));
        assertEquals("1003", activity.activeSpot.locationId);
        // A tap far from every spot keeps the current selection.
        map().clickListener.onMapClick(new LatLng(41.9, -87.7));
        assertEquals("1003", activity.activeSpot.locationId);

        // The first marker in pendingList belongs to the spot with open places.
        Marker openSpots = activity.spotCache.pendingList.get(0);
        map().markerClickListener.onMarkerClick(openSpots);
        assertEquals("1001", activity.activeSpot.locationId);

        // A 5 px move is too short to act; a 190 px move hides the panel and clears the active
        // spot.
        swipe(R.id.LinearLayoutInfo, 10, 15);
        assertTrue(shown(R.id.LinearLayoutInfo));
        swipe(R.id.LinearLayoutInfo, 10, 200);
        assertFalse(shown(R.id.LinearLayoutInfo));
        assertEquals(null, activity.activeSpot);
    }

    @Test
    public void refreshSearchesAtTheMapCentreOnlyWhenItMoved() {
        launch();
        // The new centre is close to where the launch search ran, so the refresh finds nothing
        // new.
        map().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.8789, -87.6362), 16));
        click(R.id.btnRefresh);
        assertEquals("Refresh resulted in same results", alert());
        map().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.8815, -87.6340), 16));
        click(R.id.btnRefresh);
        // After a clear move the search runs from the new centre and returns two spots.
        assertEquals("41.8815", service.searches.get(service.searches.size() - 1).get("latitude"));
        assertEquals(2, activity.items.size());
    }

    @Test
    public void summaryTapOpensTheSearchForm() {
        launch();
        click(R.id.summaryInfo);
        idle(300);
        assertEquals(SearchFragment.class, activity.getFragmentManager().findFragmentById(R.id.content_frame).getClass());
        assertEquals("Search", activity.getActionBar().getTitle().toString());
    }

    @Test
    public void aLocationFixBecomesTheCurrentLocation() {
        launch();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.8790);
        fix.setLongitude(-87.6372);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation delivers the fix to the listeners the app registered.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        idle(100);
        assertEquals(41.8790, activity.settings.lastLocation.latitude, 1e-9);

        openPage(1);
        ((Switch) activity.findViewById(R.id.switchUseMyLocation)).setChecked(true);
        click(R.id.btnFindParking);
        idle(500);
        // With the switch on, the search uses the last fix rather than the typed place; the value
        // is logged as 41.879, without the trailing zero.
        assertEquals("41.879", service.searches.get(service.searches.size() - 1).get("latitude"));

        LocationManager locations = activity.getSystemService(LocationManager.class);
        openPage(2);
        openPage(0);
        // Counted after coming back to the map page; opening the search form then drops one
        // listener.
        int listening = shadowOf(locations).getLocationUpdateListeners().size();
        openPage(1);
        assertEquals(listening - 1, shadowOf(locations).getLocationUpdateListeners().size());
    }
}
