// Stand-in for Play services' location client: it connects at once and hands on the
// platform LocationManager's last known GPS fix.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.c;

public class d {
    private final Context context;
    private final c callbacks;
    private boolean connected;

    public d(Context context, c callbacks, com.google.android.gms.common.d failedListener) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /** Connects and reports it. */
    public void b() {
        connected = true;
        callbacks.a(null);
    }

    /** Disconnects. */
    public void c() {
        connected = false;
    }

    public boolean d() {
        return connected;
    }

    /** The last known location. */
    public Location a() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
}
