package com.veldevio.android.gms.meterbeaters.meterbeaters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.maps.model.i;

class SpotCache {
	Map<i, SpotMarker>	spotsById;
	List<i>	spotList;
	List<i>	pendingList;
	
	public SpotCache() {
		spotsById = new HashMap<i, SpotMarker>();
		spotList = null;
		pendingList = null; 
	}

	public void clearAll() {
		spotsById.clear();
		pendingList.clear();
		spotList.clear();
	}
}
