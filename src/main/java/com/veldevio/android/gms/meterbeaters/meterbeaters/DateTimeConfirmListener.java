/*
 * On click, passes either the shared settings' start Calendar or its end Calendar, chosen by
 * isStart, to the fragment's setPickerTime along with the two pickers this listener was built
 * with.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

class DateTimeConfirmListener implements View.OnClickListener {
	final SearchFragment fragment;
	final Boolean isStart;
	final DatePicker datePicker;
	final TimePicker timePicker;

	DateTimeConfirmListener( SearchFragment sf, Boolean isStart, DatePicker datePicker, TimePicker timePicker ) {
		fragment = sf;
		this.isStart = isStart;
		this.datePicker = datePicker;
		this.timePicker = timePicker;
	}

	@Override
	public void onClick(View v) {

		// isStart is a boxed Boolean that is unboxed here, so it must not be null or the click
		// throws NullPointerException.
		if( isStart ) {
			fragment.setPickerTime(fragment.activity.settings.startTime, datePicker, timePicker);
		}
		else {
			fragment.setPickerTime(fragment.activity.settings.endTime, datePicker, timePicker);
		}
	}
}
