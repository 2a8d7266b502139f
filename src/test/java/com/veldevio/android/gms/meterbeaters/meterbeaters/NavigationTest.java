/*
 * Checks the navigation drawer: rows 1 to 5 open the search form, results list, share, account and
 * street sweeping pages with their titles and checked row, row 0 returns to the map page, the home
 * button opens and closes the drawer, and the settings item is handled.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

public class NavigationTest extends AppHarness {

    private Fragment page() {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void drawerRowsOpenTheSixPages() {
        launch();
        Class<?>[] pages = {SearchFragment.class, ParkListFragment.class, ShareFragment.class,
                AccountFragment.class, CleaningFragment.class};
        // The results title carries the count of the three spots found at launch.
        String[] titles = {"Search", "Parking Results: 3", "Share", "My Account", "Street Sweeping"};
        for (int i = 0; i < pages.length; i++) {
            openPage(i + 1);
            assertEquals(pages[i], page().getClass());
            assertEquals(titles[i], activity.getActionBar().getTitle().toString());
            assertEquals(i + 1, activity.drawerList.getCheckedItemPosition());
        }
        openPage(0);
        assertEquals(DialogHelper.class, page().getClass());
        assertEquals("Free Parking", activity.getActionBar().getTitle().toString());
    }

    /** Plays the frames of the drawer's slide. */
    private static void slide(DrawerLayout drawer) {
        // Sixty 16 ms frames, about one second, with computeScroll each frame so the drawer's
        // slide advances under the paused looper.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            drawer.computeScroll();
        }
    }

    @Test
    public void homeTogglesTheDrawerAndSettingsIsHandled() {
        launch();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Settings reports handled, and the menu built by onCreateOptionsMenu titles it Settings.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
    }
}
