// Stand-in for Facebook's session (a sign-in service that can't be had here): nobody is
// signed in, so there is no active session.
package com.facebook;

public class Session {
    SessionState state = new SessionState(false);

    /** The active session: none. */
    public static Session getActiveSession() {
        // Always null here; the SDK returns whichever session was last set active.
        return null;
    }

    public SessionState getState() {
        return state;
    }

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }
}
