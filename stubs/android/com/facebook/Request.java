// Stand-in for Facebook's Graph API request: the service can't be reached, so it answers at once
// with no user.
package com.facebook;

public class Request {
    private final bo callback;

    private Request(bo callback) {
        this.callback = callback;
    }

    /** A request for the signed-in user. */
    public static Request a(cb session, bo callback) {
        return new Request(callback);
    }

    /** Runs it. */
    public void h() {
        callback.a(null, new ca());
    }
}
