// Stand-in for Facebook's feed dialog listener.
package com.facebook.widget;

import android.os.Bundle;

import com.facebook.ap;

public interface ah {
    void a(Bundle values, ap error);
}
