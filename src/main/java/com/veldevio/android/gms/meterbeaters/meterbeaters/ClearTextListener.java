/*
 * Empties the search fragment's location field when clicked and leaves the other search settings
 * as they are.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
	final SearchFragment fragment;
	
	ClearTextListener( SearchFragment sf ) {
		fragment = sf;
	}
	@Override
	public void onClick(View v) {
		fragment.locationEdit.getText().clear();
	}

}
