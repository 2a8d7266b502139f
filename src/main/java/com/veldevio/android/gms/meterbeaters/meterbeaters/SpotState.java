/*
 * Static snapshot of the search settings: reset restores the -1 and (0, 0) placeholders, and
 * loadFromActivity copies the current values from MainActivity.instance.settings.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;

public class SpotState { // This class holds the state of Search

	public static LatLng location = new LatLng( 0, 0 );
	public static Calendar startTime = Calendar.getInstance();
	public static Calendar endTime = Calendar.getInstance();
	public static int searchRadius = -1;
	public static String permitZone = "-1";
	public static int mode = -1;
	
	static void reset() {
		location = new LatLng( 0, 0 );
		startTime = Calendar.getInstance();
		endTime = Calendar.getInstance();
		searchRadius = -1;
		permitZone = "-1";
		mode = -1;
	}
	static void loadFromActivity() {
		SpotState.location = MainActivity.instance.settings.location;
		// The Calendars are cloned so that later edits to the live settings do not change the
		// snapshot; location and permitZone are shared references to immutable LatLng and String
		// values.
		SpotState.endTime = (Calendar)MainActivity.instance.settings.endTime.clone();
		SpotState.startTime = (Calendar)MainActivity.instance.settings.startTime.clone();
		SpotState.searchRadius = MainActivity.instance.settings.searchRadius;
		SpotState.permitZone = MainActivity.instance.settings.permitZone;
		SpotState.mode = MainActivity.instance.settings.mode;
	}
}
