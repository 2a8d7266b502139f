// Stand-in for Google Maps' camera update factory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b {
    private b() {
    }

    /** A camera update to a place and zoom. */
    public static a a(LatLng target, float zoom) {
        return new a(target, zoom);
    }
}
