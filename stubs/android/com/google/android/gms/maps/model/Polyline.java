// Stand-in for Google Maps' line.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    public final PolylineOptions options;
    public List<LatLng> points = new ArrayList<>();

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    /** Sets the points; the list is copied. */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }
}
