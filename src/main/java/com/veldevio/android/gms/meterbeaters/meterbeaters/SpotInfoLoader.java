/*
 * Fetches current open-spot counts from the server and stores them in the activity's
 * openSpotCounts, keyed by db_id. fetchSpotInfo posts an empty form, waits up to 15 seconds, and
 * hands a non-null result to loadSpots.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SpotInfoLoader {

	private HttpPostTask 	task;
	private MainActivity	activity;
	
	private void loadSpots( JSONArray res ) {
		// Cleared first, so locations missing from the new reply lose their old counts.
		activity.openSpotCounts.clear();
		// Store the open spot count of each location in the lookup
		for( int i = 0; i < task.result.length(); i++ ) {
			final JSONObject obj;
			try {
				obj = task.result.getJSONObject(i);
				activity.openSpotCounts.put( obj.getString("db_id"), obj.getInt("spots" ));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void fetchSpotInfo( MainActivity mainActivity ) {
		activity = mainActivity;
	    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	    
	    try {
			// A task runs only once, so each fetch gets a new one.
			task = new HttpPostTask( nameValuePairs, "https://203.0.113.10/openspot/openSpotInfo.php", false );
		    task.execute().get( 15, TimeUnit.SECONDS );
		    if( task.result != null ) {
		    	loadSpots( task.result );
		    }
		} catch (TimeoutException e) {
			// On a timeout or any other failure, openSpotCounts keeps its previous contents.
			Log.v( "TIMEOUT", "Timed out" );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
