/*
 * Sends a tap on the map to selectNearestSpot, which picks the closest spot within a radius that
 * depends on the zoom.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements GoogleMap.OnMapClickListener {
    final DialogHelper fragment;

    MapClickListener(DialogHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng location) {
        this.fragment.selectNearestSpot(location);
    }
}
