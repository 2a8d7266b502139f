package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.google.android.gms.maps.model.LatLng;

class MapLongClickListener implements com.google.android.gms.maps.g {
    final DialogHelper fragment;

    MapLongClickListener(DialogHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(LatLng location) {
        this.fragment.selectNearestSpot(location);
    }
}
