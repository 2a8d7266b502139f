package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.os.Bundle;

import com.facebook.ap;
import com.facebook.ar;
import com.facebook.widget.ah;

/**
 * The result bundle is read only when error is null. The post id may be missing from it.
 */
class FeedPostCallback implements ah {
	final ShareFragment host;

	FeedPostCallback(ShareFragment host) {
		this.host = host;
	}

	@Override
	public void a(Bundle results, ap error) {
		if (error == null) {
			final String postId = results.getString("post_id");
			if (postId != null) {
			}
		} else if (error instanceof ar) {
		}
	}
}
