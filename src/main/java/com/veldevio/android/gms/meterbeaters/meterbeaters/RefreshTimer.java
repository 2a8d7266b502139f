/*
 * Countdown that reloads open-spot counts each time it finishes and then restarts itself, so it
 * repeats until it is cancelled.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.os.CountDownTimer;

class RefreshTimer extends CountDownTimer {

	final MainActivity activity;

	RefreshTimer( MainActivity ma, long millisInFuture, long countDownInterval ) {
		super(millisInFuture, countDownInterval);
		activity = ma;
	}
	@Override
	public void onFinish() {
		// Refresh the list of open spots, then count down to the next refresh
		new SpotInfoLoader().fetchSpotInfo( MainActivity.instance );
		// The fetch blocks for up to 15 seconds first, so each cycle lasts the countdown plus the
		// fetch time.
		start();
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

}
