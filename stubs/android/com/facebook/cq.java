// Stand-in for Facebook's session status callback.
package com.facebook;

public interface cq {
    void a(cb session, cv state, Exception exception);
}
