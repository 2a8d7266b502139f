package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.facebook.Request;
import com.facebook.cb;
import com.facebook.cq;
import com.facebook.cv;

/**
 * The follow-up request runs only when the state check passes. Its callback opens the feed dialog.
 */
class SessionStateCallback implements cq {
	final ShareFragment host;

	SessionStateCallback(ShareFragment host) {
		this.host = host;
	}

	@Override
	public void a(cb session, cv state, Exception exception) {
		if (state.a()) {
			session.d();
			Request.a(session, new RequestCallback(this)).h();
		}
	}

}
