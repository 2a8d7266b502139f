// Stand-in for Google Maps' map: draws nothing; keeps the markers, lines, camera and listeners
// that the app sets, so that the app runs and its state can be read.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.l;

import java.util.ArrayList;
import java.util.List;

public final class c {
    public final List<com.google.android.gms.maps.model.i> markers = new ArrayList<>();
    public final List<l> polylines = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2.0F);
    public i markerClickListener;
    public h clickListener;
    public g longClickListener;
    public boolean myLocationEnabled;
    private final UiSettings uiSettings = new UiSettings();

    /** Adds a marker. */
    public com.google.android.gms.maps.model.i a(MarkerOptions options) {
        com.google.android.gms.maps.model.i marker = new com.google.android.gms.maps.model.i(markers, options);
        markers.add(marker);
        return marker;
    }

    /** Adds a line. */
    public l a(PolylineOptions options) {
        l line = new l(options);
        polylines.add(line);
        return line;
    }

    /** Clears the markers and lines. */
    public void c() {
        markers.clear();
        polylines.clear();
    }

    /** The camera position. */
    public CameraPosition b() {
        return camera;
    }

    /** Moves the camera. */
    public void a(a update) {
        camera = new CameraPosition(update.target, update.zoom);
    }

    /** Animates the camera; here it simply moves. */
    public void b(a update) {
        a(update);
    }

    public void a(i listener) {
        markerClickListener = listener;
    }

    public void a(h listener) {
        clickListener = listener;
    }

    public void a(g listener) {
        longClickListener = listener;
    }

    /** The my-location layer. */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings d() {
        return uiSettings;
    }
}
