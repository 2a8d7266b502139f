/*
 * Sets the search end time to 8 hours after the start time and shows it in the fragment's end-time
 * text, passing whether the end now falls before the start so showDateOn can mark it.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

import java.util.Calendar;

class End8HrListener implements View.OnClickListener {
    final SearchFragment searchFragment;

    End8HrListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        // Cloning gives the end time its own Calendar, so adding hours leaves the start time where
        // it was.
        this.searchFragment.activity.settings.endTime = (Calendar) this.searchFragment.activity.settings.startTime.clone();
        ParkingSearch.addHours(8, this.searchFragment.activity.settings.endTime);
        ParkingSearch.showDateOn(this.searchFragment.endTimeText, this.searchFragment.activity.settings.endTime, this.searchFragment.activity.settings.isEndBeforeStart());
    }
}
