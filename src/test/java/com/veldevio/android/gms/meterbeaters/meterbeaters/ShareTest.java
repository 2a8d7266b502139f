/*
 * Tests the share page, opened as page 3. It shows the saved email and counts the characters left
 * in the comment. A non-empty comment is sent with the email, and the page then goes back one
 * entry. Twitter gets the comment as a tweet link, and the Facebook app gets the site link only
 * when it is installed.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.facebook.UiLifecycleHelper;

import java.lang.reflect.Field;

import org.junit.Test;

public class ShareTest extends AppHarness {

    private EditText comment() {
        return (EditText) activity.findViewById(R.id.msgTextField);
    }

    @Test
    public void commentCountEmailAndSubmit() {
        launch();
        AppPrefs.saveEmail("me@example.com");
        openPage(3);
        assertEquals("me@example.com", text(R.id.optionalemail));
        // An empty comment is not sent: the service still has no comments.
        click(R.id.commentsButton);
        assertEquals(0, service.comments.size());
        comment().setText("More meters on Wells please");
        // The comment is 27 characters and leaves 226, so the limit is 253.
        assertEquals("Remaining Characters: 226", text(R.id.charsLeft));
        int pages = activity.getFragmentManager().getBackStackEntryCount();
        click(R.id.commentsButton);
        assertEquals("More meters on Wells please", service.comments.get(0).get("comment"));
        assertEquals("me@example.com", service.comments.get(0).get("email"));
        // A sent comment leaves the page, taking one entry off the back stack.
        assertEquals(pages - 1, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void twitterAndFacebook() throws Exception {
        launch();
        openPage(3);
        comment().setText("Parked free!");
        click(R.id.twitter);
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        // The comment is URL-encoded into the text parameter; the space becomes %20 and the ! is
        // kept.
        assertEquals("https://twitter.com/intent/tweet?text=Parked%20free!&url=http://parkingapp.example/",
                tweet.getData().toString());

        click(R.id.facebookButton);
        // Without the Facebook package an alert is shown. Installing a PackageInfo under that name
        // lets the share intent go to it, carrying the site link.
        assertEquals("No facebook installed on this device", alert());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        click(R.id.facebookButton);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals("https://www.parkingapp.example", share.getStringExtra(Intent.EXTRA_TEXT));

        ShareFragment page = (ShareFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        // shareHelper is private, so reflection reads it to check that its callback is a
        // SessionStateCallback hosted by this page.
        Field helper = ShareFragment.class.getDeclaredField("shareHelper");
        helper.setAccessible(true);
        assertTrue(((UiLifecycleHelper) helper.get(page)).callback instanceof SessionStateCallback);
        assertSame(page, ((SessionStateCallback) ((UiLifecycleHelper) helper.get(page)).callback).host);
    }
}
