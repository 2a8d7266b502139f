// Stand-in for Google Maps' marker options.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    a icon;
    boolean draggable;

    public MarkerOptions a(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions a(a icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions a(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
