// Stand-in for Google Maps' marker icon: the drawable it shows.
package com.google.android.gms.maps.model;

public final class a {
    public final int resourceId;

    a(int resourceId) {
        this.resourceId = resourceId;
    }
}
