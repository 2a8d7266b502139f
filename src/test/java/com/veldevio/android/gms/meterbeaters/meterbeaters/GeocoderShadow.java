/*
 * Stands in for the platform geocoder in the tests: places registered with know answer name
 * look-ups by substring and coordinate look-ups by distance, and each call builds fresh Address
 * objects.
 */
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
 * The device's geocoder, the host's part: it knows the places that a test or the launcher gives it,
 * and answers each look-up with new addresses.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {
    /**
     * Each entry holds line, latitude and longitude; the list is static, so it is shared by every
     * test and refilled by the harness.
     */
    static final List<Object[]> places = new ArrayList<>();

    static void know(String line, double latitude, double longitude) {
        places.add(new Object[] {line, latitude, longitude});
    }

    private static Address address(Object[] place) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, (String) place[0]);
        address.setLatitude((Double) place[1]);
        address.setLongitude((Double) place[2]);
        return address;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Object[] place : places) {
            if (name.toLowerCase(Locale.US).contains(((String) place[0]).toLowerCase(Locale.US))) {
                found.add(address(place));
            }
        }
        return found;
    }

    /** The places within 100 m. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        float[] meters = new float[1];
        for (Object[] place : places) {
            Location.distanceBetween(latitude, longitude, (Double) place[1], (Double) place[2], meters);
            // distanceBetween writes metres into meters[0]; only places under 100 m are kept, at
            // most maxResults of them.
            if (meters[0] < 100 && found.size() < maxResults) {
                found.add(address(place));
            }
        }
        return found;
    }
}
