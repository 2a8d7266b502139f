/*
 * Facebook session status callback for the share screen: once the session is open it sends an
 * asynchronous /me request whose handler opens the feed dialog; other states and errors are
 * ignored.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

class SessionStateCallback implements Session.StatusCallback {
	final ShareFragment host;

	SessionStateCallback(ShareFragment host) {
		this.host = host;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (state.isOpened()) {
			session.getState();
			Request.newMeRequest(session, new RequestCallback(this)).executeAsync();
		}
	}

}
