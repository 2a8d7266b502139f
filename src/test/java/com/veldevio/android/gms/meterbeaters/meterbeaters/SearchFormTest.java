/*
 * Tests the search page, opened as page 1. The mode radio buttons show or hide the time rows, the
 * distance bar and the address box. The quick time buttons set start and end, and the seek bar
 * sets the radius and its miles label. Find Parking either reports the first problem or opens
 * DialogHelper with the resolved location. The date-time dialog sets, resets and cancels, and the
 * my-location switch hides the box or alerts when GPS is off.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.location.LocationManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchFormTest extends AppHarness {

    private EditText box() {
        return (EditText) activity.findViewById(R.id.editLocation);
    }

    private void openForm() {
        launch();
        openPage(1);
    }

    @Test
    public void modesTimesDistanceAndFindParking() {
        openForm();
        // Permit mode hides the time and distance controls, and the box's hint turns it into a
        // zone box. Free mode restores the time row and the address hint.
        click(R.id.radioPermit);
        assertFalse(shown(R.id.txtStartTime));
        assertFalse(shown(R.id.seekBar));
        assertTrue(shown(R.id.editLocation));
        assertEquals("      Enter Permit Zone Number", box().getHint().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.radioPermit)).isChecked());
        click(R.id.radioFree);
        assertTrue(shown(R.id.txtStartTime));
        assertEquals("      Enter Address", box().getHint().toString());

        // The end label turns red after the 4-hour start and returns to black once the 8-hour end
        // is set. That end gives a stay of exactly 8 hours.
        click(R.id.btnNowStart);
        click(R.id.btn4HrStart);
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.textViewEnd)).getCurrentTextColor());
        click(R.id.btn8HrEnd);
        assertEquals(8.0, activity.settings.getStayHours(), 1e-9);
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.textViewEnd)).getCurrentTextColor());

        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(5);
        // Both readings fit a radius of 20 plus the progress: 20+5=25 here and 20+8=28 below. The
        // label shows the radius in hundredths, as 0.25 miles.
        assertEquals("0.25 miles", text(R.id.txtMiles));
        assertEquals(25, activity.settings.searchRadius);

        box().setText("2300 N Orchard St");
        click(R.id.btnClear);
        assertEquals("", box().getText().toString());
        // HOME resolves to latitude 41.878905, and a valid search replaces the content frame with
        // DialogHelper.
        box().setText(HOME);
        click(R.id.btnFindParking);
        idle(500);
        assertEquals(DialogHelper.class, activity.getFragmentManager().findFragmentById(R.id.content_frame).getClass());
        assertEquals(41.878905, activity.settings.location.latitude, 1e-9);

        // Popping back and moving the bar again shows the radius listener still works on the
        // restored page.
        activity.getFragmentManager().popBackStack();
        idle(500);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(8);
        assertEquals(28, activity.settings.searchRadius);
    }

    @Test
    public void findParkingShowsWhatIsWrong() {
        openForm();
        // The 24-hour start puts the end before the start, and this is reported before the address
        // is checked. After btn2HrEnd the time check passes, so the unresolvable address is
        // reported instead and the form stays.
        click(R.id.btn24HrStart);
        click(R.id.btnFindParking);
        assertEquals("End time is before start time!", ShadowToast.getTextOfLatestToast());
        click(R.id.btn2HrEnd);
        box().setText("1 Nowhere Rd");
        click(R.id.btnFindParking);
        assertEquals("Location is not valid or not set. Try new address!", ShadowToast.getTextOfLatestToast());
        assertEquals(SearchFragment.class, activity.getFragmentManager().findFragmentById(R.id.content_frame).getClass());
    }

    @Test
    public void dateTimeDialogSetsResetsAndCancels() {
        openForm();
        click(R.id.dateButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker date = (DatePicker) dialog.findViewById(R.id.dpCustom);
        TimePicker time = (TimePicker) dialog.findViewById(R.id.tpCustom);
        date.updateDate(2031, 0, 5);
        // Reset puts the picker back on the search's start date, shown by the year matching
        // startTime rather than 2031.
        dialog.findViewById(R.id.btnDPReset).performClick();
        assertEquals(activity.settings.startTime.get(Calendar.YEAR), date.getYear());
        date.updateDate(2031, 0, 5);
        time.setCurrentHour(14);
        time.setCurrentMinute(30);
        dialog.findViewById(R.id.btnDPOkay).performClick();
        assertFalse(dialog.isShowing());
        // Jan 5 2031 is a Sunday, and 14:30 shows as 02:30 PM in the pattern used for days after
        // tomorrow.
        assertEquals("Sun, Jan 05 02:30 PM", text(R.id.txtStartTime));

        // The end button opens the same dialog layout under its own title, and Cancel closes it.
        click(R.id.dateButtonEnd);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Choose End Time", shadowOf(dialog).getTitle().toString());
        dialog.findViewById(R.id.btnDPCxl).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void myLocationSwitchHidesTheBoxOrAsksForLocation() {
        openForm();
        Switch useMine = (Switch) activity.findViewById(R.id.switchUseMyLocation);
        // With GPS available, switching on marks the address resolved and hides the box; switching
        // off shows the box again.
        useMine.setChecked(true);
        assertTrue(activity.settings.addressResolved);
        assertFalse(shown(R.id.editLocation));
        useMine.setChecked(false);
        assertTrue(shown(R.id.editLocation));

        // With the GPS provider disabled, switching on is undone and addressResolved drops back to
        // false. An alert says location services are off.
        shadowOf((LocationManager) activity.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        useMine.setChecked(true);
        assertFalse(useMine.isChecked());
        assertFalse(activity.settings.addressResolved);
        assertEquals("Location Services Disabled", alert());
    }
}
