/*
 * Turns seek bar progress into a search radius in miles, shows it with two decimals and stores it
 * in settings as hundredths.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.widget.SeekBar;

class DistanceSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SearchFragment fragment;
	
	DistanceSeekListener( SearchFragment sf ) {
		fragment = sf;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		// Progress 30 gives 0.2 + 0.30 = 0.50, shown as "0.50 miles" and stored as 50; the int
		// cast truncates.
		double radius = ((double) 0.2f + progress/100f);
		fragment.milesText.setText( "" + String.format("%.2f", (radius) ) + " miles" );
		fragment.activity.settings.searchRadius = (int)(radius * 100);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
