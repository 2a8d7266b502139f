/*
 * Completion handler for the /me request that starts when a Facebook session opens; it opens the
 * feed dialog on the host share screen whatever the user or response holds.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class RequestCallback implements Request.GraphUserCallback {
	final SessionStateCallback parent;

	RequestCallback(SessionStateCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		parent.host.showFacebookFeedDialog();
	}
}
