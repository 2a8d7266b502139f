/*
 * Forwards a click to the search fragment's showDateTimeDialog with true; ClearSearchClickListener
 * passes false.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

class SearchClickListener2 implements View.OnClickListener {
	final SearchFragment fragment;

	SearchClickListener2( SearchFragment sf ) {
		fragment = sf;
	}

	@Override
	public void onClick(View v) {
		fragment.showDateTimeDialog( true );
	}
}
