/*
 * Exercises the report dialog for spot 1001, opened from the map's report button. The parked,
 * left, help and bad reports each close the dialog and toast THANKS. The test checks the service's
 * counts, the activity's cached count, the info text and the marker icon. SpotInfoLoader is then
 * called directly to show that a second fetch picks up a changed count.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReportTest extends AppHarness {

    private Dialog openReport() {
        click(R.id.report_button);
        idle(100);
        // The dialog belongs to the fragment tagged Report in the support fragment manager, while
        // the pages live in the content frame of the platform manager.
        return ((ReportDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Report")).getDialog();
    }

    private void report(int button) {
        Dialog dialog = openReport();
        dialog.findViewById(button).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertEquals("THANKS!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parkedIsPostedAndTheOpenSpotsReload() {
        launch();
        Dialog dialog = openReport();
        assertEquals("400 S Wells St\r\nNo parking Mon 7-9am",
                ((TextView) dialog.findViewById(R.id.report_title)).getText().toString());
        dialog.dismiss();
        // The count for 1001 is 3 after launch (StartTest asserts this), and a parked report
        // brings it to 2. The service, the activity's cache, the info text and the first pending
        // marker's icon all follow.
        report(R.id.report_parked);
        assertEquals(Integer.valueOf(2), service.openSpots.get("1001"));
        assertEquals(Integer.valueOf(2), activity.lookupOpenSpots("1001"));
        assertEquals("2 open spots reported", text(R.id.info_distance));
        Marker marker = activity.spotCache.pendingList.get(0);
        assertEquals(R.drawable.openspotbig_2, marker.icon.resourceId);
    }

    @Test
    public void leftSpotAndHelpAddASpotAndABadSpotIsCounted() {
        launch();
        // Left and help each add one, so 3 becomes 4 and then 5. A bad report only raises the bad
        // count and leaves the open count at 5.
        report(R.id.report_left);
        assertEquals("4 open spots reported", text(R.id.info_distance));
        report(R.id.report_help);
        assertEquals(Integer.valueOf(5), activity.lookupOpenSpots("1001"));
        report(R.id.report_bad);
        assertEquals(Integer.valueOf(1), service.badSpots.get("1001"));
        assertEquals(Integer.valueOf(5), service.openSpots.get("1001"));

        // The first fetch comes before the service changes, so only the second fetch brings in the
        // 4 for 1002.
        SpotInfoLoader loader = new SpotInfoLoader();
        loader.fetchSpotInfo(activity);
        service.openSpots.put("1002", 4);
        loader.fetchSpotInfo(activity);
        assertEquals(Integer.valueOf(4), activity.lookupOpenSpots("1002"));
    }
}
