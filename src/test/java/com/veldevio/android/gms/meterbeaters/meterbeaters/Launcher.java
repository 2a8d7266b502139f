/*
 * Drives the app once as a demo: enables GPS so no location-off alert appears, launches through
 * the harness, prints every visible text under the content frame, then draws the whole window into
 * a bitmap and writes it as a PNG.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays the device and the host (location on, the web service replacement as the
 * app's server, the geocoder's places), launches the app, prints the map page's title and texts
 * and saves a screenshot to target/screenshot.png. Run with: mvn -q test -Dtest=Launcher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppHarness {

    @Test
    public void start() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Without an enabled GPS provider the app opens its location-off alert at launch.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        launch();
        System.out.println("Title: " + activity.getActionBar().getTitle());
        printTexts(activity.findViewById(R.id.content_frame));
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, so the whole window fits.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    /**
     * Depth-first: an invisible view hides its whole subtree, a non-empty TextView prints its
     * text, and a group recurses into its children in order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
