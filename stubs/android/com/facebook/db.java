// Stand-in for Facebook's lifecycle helper: it reports the active session (there is none) to
// its callback on resume, and hands a share dialog's result to the dialog callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;
import com.facebook.widget.d;

public class db {
    public final cq callback;
    private FacebookDialog.PendingCall pendingCall;

    public db(Activity activity, cq callback) {
        this.callback = callback;
    }

    /** Created. */
    public void a(Bundle savedInstanceState) {
    }

    /** Resumed: reports the active session. */
    public void a() {
        cb session = cb.i();
        if (session != null && callback != null) {
            callback.a(session, session.d(), null);
        }
    }

    /** Paused. */
    public void b() {
    }

    /** Destroyed. */
    public void c() {
    }

    /** Saving state. */
    public void b(Bundle outState) {
    }

    /** An activity result: the tracked share dialog's, if the request codes match. */
    public void a(int requestCode, int resultCode, Intent data, d callback) {
        if (pendingCall == null || pendingCall.requestCode != requestCode) {
            return;
        }
        Bundle results = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
        if (resultCode == Activity.RESULT_OK) {
            callback.a(pendingCall, results);
        } else {
            callback.a(pendingCall, new ar("Share cancelled"), results);
        }
        pendingCall = null;
    }

    /** Tracks a presented share dialog. */
    public void a(FacebookDialog.PendingCall call) {
        pendingCall = call;
    }
}
