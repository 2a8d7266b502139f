// Stand-in for Facebook's dialog features.
package com.facebook.widget;

public enum j {
    SHARE_DIALOG
}
