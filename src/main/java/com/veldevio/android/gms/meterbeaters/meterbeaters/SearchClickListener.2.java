package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

/**
 * Tapping the form background only hides the keyboard; settings are left unchanged.
 */
class SearchClickListener implements View.OnClickListener {
    final SearchFragment searchFragment;

    SearchClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.hideKeyboard();
    }
}
