/*
 * Turns each location fix into a latitude and longitude pair and hands it to the map page; the
 * accuracy, altitude and time of the fix are not passed on.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.location.Location;
import android.location.LocationListener;

import com.google.android.gms.maps.model.LatLng;

/**
 * Each GPS fix becomes the map page's current location.
 */
class GpsLocationListener implements LocationListener {
    final DialogHelper fragment;

    GpsLocationListener(DialogHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(Location location) {
        fragment.setCurrentLocation(new LatLng(location.getLatitude(), location.getLongitude()));
    }
}
