// Stand-in for Facebook's share dialog callback.
package com.facebook.widget;

import android.os.Bundle;

public interface d {
    void a(FacebookDialog.PendingCall pendingCall, Bundle data);

    void a(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data);
}
