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
    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        try {
            // Only checks that the package is installed and ignores the features. The SDK also
            // checks that the installed app supports the requested features.
            context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean getNativeDialogDidComplete(Bundle result) {
        return result.getBoolean("didComplete");
    }

    public static String getNativeDialogCompletionGesture(Bundle result) {
        return result.getString("completionGesture");
    }

    public static String getNativeDialogPostId(Bundle result) {
        return result.getString("postId");
    }

    public PendingCall present() {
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

    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    public static class ShareDialogBuilder {
        private final Activity activity;
        private String link;

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(activity, link);
        }
    }

    public enum ShareDialogFeature {
        SHARE_DIALOG
    }
}
