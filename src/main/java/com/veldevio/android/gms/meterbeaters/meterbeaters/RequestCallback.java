package com.veldevio.android.gms.meterbeaters.meterbeaters;

import com.facebook.bo;
import com.facebook.ca;
import com.facebook.c.j;

/**
 * Every response, whatever its content, opens the feed dialog on the fragment.
 */
class RequestCallback implements bo {
	final SessionStateCallback parent;

	RequestCallback(SessionStateCallback parent) {
		this.parent = parent;
	}

	@Override
	public void a(j be, ca rspns) {
		parent.host.showFacebookFeedDialog();
	}
}
