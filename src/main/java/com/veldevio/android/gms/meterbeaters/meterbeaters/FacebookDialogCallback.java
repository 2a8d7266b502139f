package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;
import com.facebook.widget.FacebookDialog.PendingCall;
import com.facebook.widget.d;

/**
 * Completion and failure both pass the result bundle through the same three static calls.
 */
class FacebookDialogCallback implements d {
	final ShareFragment host;

	FacebookDialogCallback(ShareFragment host) {
		this.host = host;
	}

	@Override
	public void a(PendingCall pendingCall, Bundle data) {
		FacebookDialog.a(data);
		FacebookDialog.b(data);
		FacebookDialog.c(data);
	}

	@Override
	public void a(PendingCall pendingCall, Exception error, Bundle data) {
		FacebookDialog.a(data);
		FacebookDialog.b(data);
		FacebookDialog.c(data);
	}
}
