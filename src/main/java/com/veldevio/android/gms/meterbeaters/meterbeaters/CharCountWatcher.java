/*
 * Reports the comment box's full text length to the share fragment on every edit, so the count it
 * shows stays current.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the characters left in the comment box after each change.
 */
class CharCountWatcher implements TextWatcher {
    final ShareFragment fragment;

    CharCountWatcher(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the whole text's length rather than count, so typing, deleting and pasting all give
        // the same total.
        fragment.updateCharCount(s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
