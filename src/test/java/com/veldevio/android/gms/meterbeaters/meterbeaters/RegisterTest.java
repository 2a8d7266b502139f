/*
 * Covers the registration form, reached by opening page 4 with no saved email and tapping
 * btnRegisterHere. A successful attempt toasts, saves the email, adds an entry to
 * service.registrations and returns to AccountFragment. Empty or mismatched fields raise alerts, a
 * refusal toasts its reason, and an unreadable reply raises an alert.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppHarness {

    private void openRegister() {
        launch();
        AppPrefs.saveEmail(null);
        openPage(4);
        click(R.id.btnRegisterHere);
        idle(300);
    }

    /**
     * Sets all three boxes and submits, so each call is a full attempt; the validation test reuses
     * the open form for each.
     */
    private void fill(String email, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.etPwConfirm2)).setText(confirm);
        click(R.id.btnRegisterDevice);
    }

    @Test
    public void registersStoresTheEmailAndGoesBack() {
        openRegister();
        fill("me@example.com", "secret", "secret");
        assertEquals("Device Registered!", ShadowToast.getTextOfLatestToast());
        assertEquals("me@example.com", AppPrefs.getEmail());
        // service.registrations maps each email to the device registered under it; device-1 is the
        // id recorded for this device.
        assertEquals("device-1", service.registrations.get("me@example.com"));
        idle(300);
        assertEquals(AccountFragment.class, activity.getFragmentManager().findFragmentById(R.id.content_frame).getClass());
    }

    @Test
    public void missingOrDifferentInputsAreAlerted() {
        openRegister();
        // The checks run in order (email, password, confirmation, then equality), and each attempt
        // is stopped at its first problem. None of the four attempts reaches the service, so
        // registrations stays empty.
        fill("", "secret", "secret");
        assertEquals("Please Enter Email", alert());
        fill("me@example.com", "", "secret");
        assertEquals("Please Enter Password", alert());
        fill("me@example.com", "secret", "");
        assertEquals("Please Confirm Password", alert());
        fill("me@example.com", "secret", "secrets");
        assertEquals("Passwords Do Not Match", alert());
        assertEquals(0, service.registrations.size());
    }

    @Test
    public void aRefusalToastsTheReasonAndAnUnreadableReplyAlerts() throws Exception {
        openRegister();
        // Registering the email to another device first makes the service refuse, and the reason
        // appears as a toast.
        service.registrations.put("me@example.com", "another-device");
        fill("me@example.com", "secret", "secret");
        assertEquals("I'm sorry we could not register this device due to this email being registered to another device.",
                ShadowToast.getTextOfLatestToast());
        // ServerKey is pointed at a loopback server that answers with plain text, so the reply
        // cannot be read. The alert is checked after try-with-resources has closed the server.
        try (ReplyServer garbled = new ReplyServer("Internal Server Error")) {
            store("ServerKey", garbled.url());
            fill("you@example.com", "secret", "secret");
        }
        assertEquals("Whoops. We were unable to register your device. Contact Support@parkingapp.example if problem continues",
                alert());
    }
}
