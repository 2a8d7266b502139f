/*
 * Re-runs the search around the map's current centre once the user has panned away from the search
 * location. Beyond 100 metres the camera target becomes the search location: clearing
 * addressResolved makes fetchSpots use settings.location instead of the device location, and then
 * spot info is loaded, spots are fetched and the fragment is refreshed. At 100 metres or less
 * nothing is searched and an alert says the results would be the same.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

class RefreshClickListener implements View.OnClickListener {
    final DialogHelper fragment;

    RefreshClickListener(DialogHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View item) {
        ParkingSearch search = new ParkingSearch();
        // Falls back to the default location while the map is missing; panning 250 m triggers a
        // new search, while panning 80 m only shows the alert.
        LatLng location = search.DEFAULT_LOCATION;
        if (this.fragment.map != null) {
            location = this.fragment.map.getCameraPosition().target;
        }
        float[] results = new float[1];
        Location.distanceBetween(location.latitude, location.longitude,
                this.fragment.activity.settings.location.latitude,
                this.fragment.activity.settings.location.longitude, results);
        float distance = results[0];
        if (distance > 100) {
            this.fragment.activity.settings.addressResolved = false;
            this.fragment.activity.settings.locationUnset = true;
            this.fragment.activity.settings.location = location;
            SpotInfoLoader loader = new SpotInfoLoader();
            loader.fetchSpotInfo(MainActivity.instance);
            this.fragment.fetchSpots();
            this.fragment.activity.refreshFragment();
        } else {
            DialogHelper.showAlert("Refresh Notification", "Refresh resulted in same results");
        }
    }
}
