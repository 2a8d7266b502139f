/*
 * Callback for a native Facebook share dialog opened from the share screen. On success and on
 * error alike it reads the completion flag, the gesture and the post id from the result bundle and
 * discards them, so neither outcome changes any state.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;
import com.facebook.widget.FacebookDialog.PendingCall;

class FacebookDialogCallback implements FacebookDialog.Callback {
	final ShareFragment host;

	FacebookDialogCallback(ShareFragment host) {
		this.host = host;
	}

	@Override
	public void onComplete(PendingCall pendingCall, Bundle data) {
		FacebookDialog.getNativeDialogDidComplete(data);
		FacebookDialog.getNativeDialogCompletionGesture(data);
		FacebookDialog.getNativeDialogPostId(data);
	}

	@Override
	public void onError(PendingCall pendingCall, Exception error, Bundle data) {
		FacebookDialog.getNativeDialogDidComplete(data);
		FacebookDialog.getNativeDialogCompletionGesture(data);
		FacebookDialog.getNativeDialogPostId(data);
	}
}
