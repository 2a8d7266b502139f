// Stand-in for Facebook's user-request callback.
package com.facebook;

import com.facebook.c.j;

public interface bo {
    void a(j user, ca response);
}
