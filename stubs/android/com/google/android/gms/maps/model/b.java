// Stand-in for Google Maps' icon factory.
package com.google.android.gms.maps.model;

public final class b {
    private b() {
    }

    /** An icon from a drawable. */
    public static a a(int resourceId) {
        return new a(resourceId);
    }
}
