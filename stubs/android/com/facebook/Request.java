// Stand-in for Facebook's Graph API request: the service can't be reached, so it answers at once
// with no user.
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {
    private final GraphUserCallback callback;

    private Request(GraphUserCallback callback) {
        this.callback = callback;
    }

    /** A request for the signed-in user. */
    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(callback);
    }

    /** Runs it. */
    public void executeAsync() {
        // The SDK calls back only after the network reply; here the callback runs before this
        // returns.
        callback.onCompleted(null, new Response());
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }
}
