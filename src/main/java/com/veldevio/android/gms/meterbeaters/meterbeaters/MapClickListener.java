package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements com.google.android.gms.maps.h {
    final DialogHelper fragment;

    MapClickListener(DialogHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(LatLng location) {
        this.fragment.selectNearestSpot(location);
    }
}
