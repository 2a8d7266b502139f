/*
 * Checks the results list and its link to the map. After launch, page 2 is titled with a count of
 * 3, and the list adapter holds three rows. Row 1 shows an address, a park type and a distance.
 * Tapping that row replaces the content frame with DialogHelper, with the same spot active.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class ParkListTest extends AppHarness {

    @Test
    public void rowsForTheFoundSpotsAndATapOpensTheMapOnOne() {
        launch();
        openPage(2);
        assertEquals("Parking Results: 3", activity.getActionBar().getTitle().toString());
        ListView list = (ListView) activity.findViewById(R.id.parkList);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("200 W Van Buren St", ((TextView) row.findViewById(R.id.Address)).getText().toString());
        assertEquals("Free Parking", ((TextView) row.findViewById(R.id.Info)).getText().toString());
        assertEquals("Distance: 0.11 miles", ((TextView) row.findViewById(R.id.Distance)).getText().toString());

        // Position 1 and id 1 select the same row that was inflated above, so the map's active
        // spot and info address must match that row's address.
        list.performItemClick(row, 1, 1);
        idle(500);
        assertEquals(DialogHelper.class, activity.getFragmentManager().findFragmentById(R.id.content_frame).getClass());
        assertEquals("1002", activity.activeSpot.locationId);
        assertEquals("200 W Van Buren St", text(R.id.info_address));
    }
}
