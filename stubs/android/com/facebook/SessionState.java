// Stand-in for Facebook's session state.
package com.facebook;

/**
 * The SDK's SessionState is an enum of states, not a flag.
 */
public final class SessionState {
    private final boolean opened;

    public SessionState(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }
}
