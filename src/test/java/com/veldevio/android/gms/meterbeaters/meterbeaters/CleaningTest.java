/*
 * Checks the street sweeping page against the service replacement's alert store: setting an
 * address shows and keeps the sweeping dates and registers an alert under the device's token,
 * reset removes it, and unknown or unsupported addresses only produce messages.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;

public class CleaningTest extends AppHarness {

    private void openCleaning(String token) {
        // Stored before launch so the app finds the token at start; an empty token triggers the
        // warning.
        store("TokenKey", token);
        launch();
        openPage(5);
    }

    private void setAlert(String address) {
        ((EditText) activity.findViewById(R.id.cleaning_address_enter)).setText(address);
        click(R.id.cleaning_setaddress);
    }

    @Test
    public void setAlertShowsAndKeepsTheDatesAndResetStopsIt() {
        openCleaning("token-1");
        // Reset leaves an existing entry alone while the page has no address set.
        service.alerts.put("token-1", "43");
        click(R.id.cleaning_reset);
        assertEquals("43", service.alerts.get("token-1"));
        setAlert(HOME);
        assertEquals("Apr 6, May 4, Jun 1, Jul 6", text(R.id.cleaning_days_holder));
        assertEquals(HOME, text(R.id.cleaning_address_confirm));
        // Setting the address overwrites the seeded entry for the same token.
        assertEquals("42", service.alerts.get("token-1"));

        // Leaving and returning rebuilds the page from stored state, which now shows the address
        // with the city and state appended.
        openPage(0);
        openPage(5);
        assertEquals("Apr 6, May 4, Jun 1, Jul 6", text(R.id.cleaning_days_holder));
        assertEquals(HOME + " Chicago, IL", text(R.id.cleaning_address_confirm));

        // Reset with an address set clears the service entry and shows placeholders, which also
        // survive a page change.
        click(R.id.cleaning_reset);
        assertNull(service.alerts.get("token-1"));
        assertEquals("N/A", text(R.id.cleaning_days_holder));
        assertEquals("---", text(R.id.cleaning_address_confirm));
        openPage(0);
        openPage(5);
        assertEquals("N/A", text(R.id.cleaning_days_holder));
    }

    @Test
    public void wardRepliesAndBadAddressesShowTheirMessages() {
        openCleaning("token-1");
        // The second and third known places each give their own resource message, and an address
        // the geocoder does not know gives a fixed text.
        setAlert("3300 S Michigan Ave");
        assertEquals(activity.getString(R.string.no_ss), alert());
        setAlert("5700 S Lake Shore Dr");
        assertEquals(activity.getString(R.string.out_of_zone), alert());
        setAlert("1 Nowhere Rd");
        assertEquals("Bad address, try again!", alert());
        assertEquals("N/A", text(R.id.cleaning_days_holder));
        assertEquals(0, service.alerts.size());

        ((EditText) activity.findViewById(R.id.cleaning_address_enter)).setText(HOME);
        click(R.id.btnClear2);
        assertEquals("", text(R.id.cleaning_address_enter));
    }

    @Test
    public void aMissingTokenWarns() {
        openCleaning("");
        assertEquals("Warning you will not receive alerts, try again!", alert());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestAlert().isShowing());
    }
}
