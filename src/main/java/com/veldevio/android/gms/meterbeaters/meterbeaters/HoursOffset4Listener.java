/*
 * Moves the search start time forward by 4 hours, redraws the start field, then calls
 * updateEndTimeColor because the start has just changed.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

class HoursOffset4Listener implements View.OnClickListener {
	final SearchFragment fragment;

	HoursOffset4Listener( SearchFragment sf ) {
		fragment = sf;
	}

	@Override
	public void onClick(View v) {

				ParkingSearch.addHours( 4, fragment.activity.settings.startTime );
				ParkingSearch.showDateOn(fragment.startTimeText, fragment.activity.settings.startTime, false);
				fragment.updateEndTimeColor();
	}
}
