/*
 * Checks the account page in both sign-in states: without a stored email it offers registration
 * and a points placeholder, and with one it shows the email and hides the register controls.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AccountTest extends AppHarness {

    @Test
    public void unregisteredOffersRegisterAndPointsAreComingSoon() {
        launch();
        // The email is stored after launch but before the page opens, so the page sees the new
        // value when it is built.
        AppPrefs.saveEmail(null);
        openPage(4);
        assertTrue(shown(R.id.btnRegisterHere));
        assertEquals("", text(R.id.emailRegistered));
        click(R.id.meterBeaterPoints);
        assertEquals("Coming Soon...", alert());
        click(R.id.btnRegisterHere);
        idle(300);
        // The register button swaps the content frame to the registration form; the 300 ms idle
        // lets that transaction finish.
        assertEquals(RegisterFragment.class, activity.getFragmentManager().findFragmentById(R.id.content_frame).getClass());
    }

    @Test
    public void registeredShowsTheStoredEmail() {
        launch();
        AppPrefs.saveEmail("me@example.com");
        openPage(4);
        assertFalse(shown(R.id.btnRegisterHere));
        assertFalse(shown(R.id.txtRegistered));
        assertEquals("Registered as: me@example.com", text(R.id.emailRegistered));
    }
}
