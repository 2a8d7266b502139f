// Stand-in for Google Maps' line options.
package com.google.android.gms.maps.model;

public final class PolylineOptions {
    /**
     * Width and color default to 0 here; Google Maps uses 10 and black.
     */
    float width;
    int color;

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }
}
