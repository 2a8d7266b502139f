/*
 * One-shot countdown whose only effect is to show the map page when it finishes; ticks are
 * ignored.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.os.CountDownTimer;

class ParkingTimer extends CountDownTimer {

	final MainActivity activity;

	ParkingTimer( MainActivity ma, long millisInFuture, long countDownInterval ) {
		super(millisInFuture, countDownInterval);
		activity = ma;
	}
	@Override
	public void onFinish() {
		activity.showMapPage();
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

}
