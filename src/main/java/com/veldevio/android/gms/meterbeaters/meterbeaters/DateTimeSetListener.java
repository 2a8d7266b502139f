/*
 * Writes the picked date and time into the shared settings' start or end Calendar, redraws the
 * matching text field, and closes the dialog that holds the pickers.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

class DateTimeSetListener implements View.OnClickListener {
	final SearchFragment fragment;
	final Boolean isStart;
	final DatePicker datePicker;
	final TimePicker timePicker;
	final Dialog dialog;

	DateTimeSetListener( SearchFragment sf, Boolean isStart, DatePicker datePicker, TimePicker timePicker, Dialog dialog ) {
		fragment = sf;
		this.isStart = isStart;
		this.datePicker = datePicker;
		this.timePicker = timePicker;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		if( isStart ) {
			// DatePicker months are zero-based like Calendar's, so they pass straight through;
			// this five-argument set leaves seconds and milliseconds as they were.
			fragment.activity.settings.startTime.set( datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
					timePicker.getCurrentHour(), timePicker.getCurrentMinute() );
			ParkingSearch.showDateOn(fragment.startTimeText, fragment.activity.settings.startTime, false);
		}
		else {
			fragment.activity.settings.endTime.set( datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
					timePicker.getCurrentHour(), timePicker.getCurrentMinute() );
			// Only the end display receives isEndBeforeStart; the start display always gets false.
			ParkingSearch.showDateOn(fragment.endTimeText, fragment.activity.settings.endTime, fragment.activity.settings.isEndBeforeStart());
		}
		
		// Dismissed last, after both pickers have been read.
		dialog.dismiss();

	}
}
