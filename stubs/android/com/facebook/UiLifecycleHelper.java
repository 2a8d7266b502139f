// Stand-in for Facebook's lifecycle helper: it reports the active session (there is none) to
// its callback on resume, and hands a share dialog's result to the dialog callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
    public final Session.StatusCallback callback;
    private FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.callback = callback;
    }

    /**
     * The SDK's helper restores the session and any pending dialog call here; this body does
     * nothing.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Reports the active session. */
    public void onResume() {
        Session session = Session.getActiveSession();
        if (session != null && callback != null) {
            callback.call(session, session.getState(), null);
        }
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Hands on the tracked share dialog's result, if the request codes match. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
        if (pendingCall == null || pendingCall.requestCode != requestCode) {
            return;
        }
        Bundle results = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
        if (resultCode == Activity.RESULT_OK) {
            callback.onComplete(pendingCall, results);
        } else {
            callback.onError(pendingCall, new FacebookOperationCanceledException("Share cancelled"), results);
        }
        pendingCall = null;
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
        pendingCall = call;
    }
}
