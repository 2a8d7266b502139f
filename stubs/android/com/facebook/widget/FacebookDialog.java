// Stand-in for Facebook's share dialog: it needs the Facebook app on the device and hands the
// link to it.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class FacebookDialog {
    static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final int REQUEST_CODE = 0xface;
    private final Activity activity;
    private final String link;

    FacebookDialog(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    /** Whether the dialog can be presented: the Facebook app is installed. */
    public static boolean a(Context context, j feature) {
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the share completed. */
    public static boolean a(Bundle result) {
        return result.getBoolean("didComplete");
    }

    /** How it completed. */
    public static String b(Bundle result) {
        return result.getString("completionGesture");
    }

    /** The post's id. */
    public static String c(Bundle result) {
        return result.getString("postId");
    }

    /** Presents it. */
    public PendingCall a() {
        PendingCall call = new PendingCall(REQUEST_CODE);
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(FACEBOOK_PACKAGE).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivityForResult(intent, call.requestCode);
        return call;
    }

    /** A presented dialog awaiting its result. */
    public static class PendingCall {
        public final int requestCode;

        PendingCall(int requestCode) {
            this.requestCode = requestCode;
        }
    }
}
