/*
 * Before each test it starts the web service replacement, points the app's stored server address
 * at it, fixes the device id and refills the geocoder; after each test it stops the service.
 * Subclasses call launch first, then drive the UI through helpers that each advance the paused
 * main looper, so posted work runs before the next assertion.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import webservice.WebService;

/**
 * The host's part for the tests: the web service replacement on loopback as the app's server,
 * places the device's geocoder knows, the app launched past its splash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public abstract class AppHarness {
    static final String HOME = "300 W Jackson Blvd";
    protected WebService service;
    protected MainActivity activity;

    @Before
    public void startService() throws Exception {
        service = new WebService(0);
        // The app reads its server address from this pref, so all its requests go to the local
        // service.
        store("ServerKey", service.url());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        SpotState.reset();
        // places is static, so without clearing it each test would add the three places again.
        GeocoderShadow.places.clear();
        GeocoderShadow.know(HOME, 41.878905, -87.636201);
        GeocoderShadow.know("3300 S Michigan Ave", 41.8345, -87.6235);
        GeocoderShadow.know("5700 S Lake Shore Dr", 41.7906, -87.5830);
    }

    /** Stores a value in the app's prefs, as the device keeps them. */
    static void store(String key, String value) {
        // commit writes synchronously, so the value is in place before the app next reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Starts the app and lets the splash pass, which opens the map page. */
    protected MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2.5 s of looper time lets the splash's delayed step run and the map page open.
        idle(2500);
        return activity;
    }

    /** The map page's map. */
    protected com.google.android.gms.maps.GoogleMap map() {
        return activity.mapPage.map;
    }

    static void idle(long millis) {
        // The paused main looper runs nothing by itself; idleFor moves its clock forward and runs
        // every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a row of the drawer. */
    protected void openPage(int position) {
        // Passes no view and uses the row position as the item id.
        activity.drawerList.performItemClick(null, position, position);
        idle(500);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle(100);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The newest alert, passing over progress dialogs. */
    static AlertDialog latestAlert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog backwards, so the most recent alert wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            // ProgressDialog extends AlertDialog, hence the second check.
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    /** The message of the newest alert. */
    static String alert() {
        AlertDialog dialog = latestAlert();
        // Returns null rather than failing when no alert was ever shown.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    static void press(int button) {
        // Fails with a NullPointerException if no alert has been shown.
        latestAlert().getButton(button).performClick();
        idle(100);
    }
}
