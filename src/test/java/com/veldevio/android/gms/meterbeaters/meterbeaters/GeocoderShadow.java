package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder, the host's part: it knows the places that a test or the launcher gives it.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {
    static final List<Address> places = new ArrayList<>();

    static void know(String line, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        places.add(address);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            if (name.toLowerCase(Locale.US).contains(place.getAddressLine(0).toLowerCase(Locale.US))) {
                found.add(place);
            }
        }
        return found;
    }

    /** The place within 100 m, if any. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        float[] meters = new float[1];
        for (Address place : places) {
            Location.distanceBetween(latitude, longitude, place.getLatitude(), place.getLongitude(), meters);
            if (meters[0] < 100 && found.size() < maxResults) {
                found.add(place);
            }
        }
        return found;
    }
}
