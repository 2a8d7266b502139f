package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;

public class SpotState { // This class holds the state of Search

	public static LatLng location = new LatLng( 0, 0 );
	public static Calendar startTime = Calendar.getInstance();
	public static Calendar endTime = Calendar.getInstance();
	public static int distance = -1;
	public static String sessionId = "-1";
	public static int spotId = -1;
	
	static void reset() {
		location = new LatLng( 0, 0 );
		startTime = Calendar.getInstance();
		endTime = Calendar.getInstance();
		distance = -1;
		sessionId = "-1";
		spotId = -1;
	}
	static void loadFromActivity() {
		SpotState.location = MainActivity.instance.settings.location;
		SpotState.endTime = (Calendar)MainActivity.instance.settings.endTime.clone();
		SpotState.startTime = (Calendar)MainActivity.instance.settings.startTime.clone();
		SpotState.distance = MainActivity.instance.settings.searchRadius;
		SpotState.sessionId = MainActivity.instance.settings.permitZone;
		SpotState.spotId = MainActivity.instance.settings.mode;
	}
}
