/*
 * Copies a map marker's position and title into plain fields alongside the parking spot and the
 * selected flag, so the record does not keep the Marker itself.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class SpotMarker {
	LatLng position;
	String title;
	boolean selected;
	ParkingSpot spot;

	public SpotMarker( Marker marker, boolean s, ParkingSpot ps ) {
		position = new LatLng( marker.getPosition().latitude, marker.getPosition().longitude );
		title = marker.getTitle();
		selected = s;
		spot = ps;
	}
}
