// Stand-in for Google Maps' line.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class l {
    public final PolylineOptions options;
    public List<LatLng> points = new ArrayList<>();

    public l(PolylineOptions options) {
        this.options = options;
    }

    /** Sets the points; the list is copied. */
    public void a(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }
}
