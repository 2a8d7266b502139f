// Stand-in for Facebook's session (a sign-in service that can't be had here): nobody is
// signed in, so there is no active session.
package com.facebook;

public class cb {
    cv state = new cv(false);

    /** The active session: none. */
    public static cb i() {
        return null;
    }

    /** The session's state. */
    public cv d() {
        return state;
    }
}
