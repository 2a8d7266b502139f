/*
 * Moves the search start time forward by 2 hours, redraws the start field, then calls
 * updateEndTimeColor because the start has changed.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

class HoursOffset2Listener implements View.OnClickListener {
	final SearchFragment fragment;

	HoursOffset2Listener( SearchFragment sf ) {
		fragment = sf;
	}

	@Override
	public void onClick(View v) {

		ParkingSearch.addHours( 2, fragment.activity.settings.startTime );
		ParkingSearch.showDateOn(fragment.startTimeText, fragment.activity.settings.startTime, false);
		fragment.updateEndTimeColor();

	}		
}
