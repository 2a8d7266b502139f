/*
 * Treats a long press on the map the same as a tap, selecting the nearest spot through
 * selectNearestSpot on the fragment.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapLongClickListener implements GoogleMap.OnMapLongClickListener {
    final DialogHelper fragment;

    MapLongClickListener(DialogHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLongClick(LatLng location) {
        this.fragment.selectNearestSpot(location);
    }
}
