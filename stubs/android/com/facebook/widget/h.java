// Stand-in for Facebook's share dialog builder.
package com.facebook.widget;

import android.app.Activity;

public class h {
    private final Activity activity;
    private String link;

    public h(Activity activity) {
        this.activity = activity;
    }

    /** The link to share. */
    public h a(String link) {
        this.link = link;
        return this;
    }

    public FacebookDialog a() {
        return new FacebookDialog(activity, link);
    }
}
