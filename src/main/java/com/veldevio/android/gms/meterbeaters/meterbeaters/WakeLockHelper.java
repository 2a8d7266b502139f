/*
 * Keeps at most one wake lock in a static field: acquiring first releases any held lock, and
 * releasing clears the field so repeated releases do nothing.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLockHelper {
    private static PowerManager.WakeLock wakeLock;

    public static void releaseWakeLock() {
        if (wakeLock != null) { wakeLock.release(); }
        wakeLock = null;
    }

    public static void acquireWakeLock(Context activity) {
        if (wakeLock != null) wakeLock.release();

        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // A CPU-only lock that turns the screen on when taken and keeps it lit briefly after
        // release.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.ON_AFTER_RELEASE,
                "WakeLock");

        wakeLock.acquire();
    }
}
