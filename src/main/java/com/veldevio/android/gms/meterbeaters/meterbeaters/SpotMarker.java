package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.i;

public class SpotMarker {
	LatLng position;
	String title;
	boolean selected;
	ParkingSpot spot;

	public SpotMarker( i marker, boolean s, ParkingSpot ps ) {
		position = new LatLng( marker.b().a, marker.b().b );
		title = marker.c();
		selected = s;
		spot = ps;
	}
}
