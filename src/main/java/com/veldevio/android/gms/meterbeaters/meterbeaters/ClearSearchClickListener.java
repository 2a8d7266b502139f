/*
 * Forwards a click to the search fragment's showDateTimeDialog with false; SearchClickListener2
 * makes the same call with true.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	final SearchFragment fragment;

	ClearSearchClickListener( SearchFragment sf ) {
		fragment = sf;
	}


	@Override
	public void onClick(View v) {

		fragment.showDateTimeDialog( false );
	}
}
