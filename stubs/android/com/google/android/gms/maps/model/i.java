// Stand-in for Google Maps' marker: on the map until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class i {
    private final List<i> map;
    public final LatLng position;
    public final a icon;

    public i(List<i> map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
    }

    /** Removes the marker from the map. */
    public void a() {
        map.remove(this);
    }

    public LatLng b() {
        return position;
    }

    /** The title; the app sets none. */
    public String c() {
        return null;
    }
}
