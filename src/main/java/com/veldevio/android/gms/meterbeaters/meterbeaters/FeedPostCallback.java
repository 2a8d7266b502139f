/*
 * Listener for the Facebook web feed dialog. On success it reads the post id from the results; a
 * post id, a cancel or any other error leads to no further action.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

class FeedPostCallback implements WebDialog.OnCompleteListener {
	final ShareFragment host;

	FeedPostCallback(ShareFragment host) {
		this.host = host;
	}

	@Override
	public void onComplete(Bundle results, FacebookException error) {
		if (error == null) {
			final String postId = results.getString("post_id");
			if (postId != null) {
			}
		} else if (error instanceof FacebookOperationCanceledException) {
		}
	}
}
