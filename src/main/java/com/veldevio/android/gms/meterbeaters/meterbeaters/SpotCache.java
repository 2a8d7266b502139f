/*
 * Holds the map's marker-to-SpotMarker lookup plus two marker lists, all emptied together by
 * clearAll.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.maps.model.Marker;

class SpotCache {
	Map<Marker, SpotMarker>	spotsById;
	List<Marker>	spotList;
	List<Marker>	pendingList;
	
	public SpotCache() {
		spotsById = new HashMap<Marker, SpotMarker>();
		spotList = null;
		pendingList = null; 
	}

	public void clearAll() {
		spotsById.clear();
		// The lists start out null, so both must be assigned before clearAll is called or it
		// throws NullPointerException.
		pendingList.clear();
		spotList.clear();
	}
}
