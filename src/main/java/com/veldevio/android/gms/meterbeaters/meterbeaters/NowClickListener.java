/*
 * Resets the search start time to the current moment and redraws the start field; unlike the
 * hour-offset listeners, it does not call updateEndTimeColor.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

class NowClickListener implements View.OnClickListener {
	
	final SearchFragment fragment;

	NowClickListener( SearchFragment sf ) {
		fragment = sf;
	}
	@Override
	public void onClick(View v) {

		fragment.activity.settings.startTime.setTimeInMillis( System.currentTimeMillis() );
		ParkingSearch.showDateOn(fragment.startTimeText, fragment.activity.settings.startTime, false);

	}
}
