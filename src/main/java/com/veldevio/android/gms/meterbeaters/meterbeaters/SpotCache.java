package com.veldevio.android.gms.meterbeaters.meterbeaters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SpotCache {
	Map		spotsById;
	List	spotList;
	List	pendingList;
	
	public SpotCache() {
		spotsById = new HashMap();
		spotList = null;
		pendingList = null; 
	}

	public void clearAll() {
		spotsById.clear();
		pendingList.clear();
		spotList.clear();
	}
}
