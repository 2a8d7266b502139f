// Stand-in for Facebook's session state.
package com.facebook;

public final class cv {
    private final boolean opened;

    public cv(boolean opened) {
        this.opened = opened;
    }

    /** Whether the session is open. */
    public boolean a() {
        return opened;
    }
}
