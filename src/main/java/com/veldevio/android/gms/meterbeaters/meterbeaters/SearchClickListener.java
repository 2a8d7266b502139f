/*
 * Handles clicks that lead into the search form or land on it; the constructor used decides which,
 * since exactly one of the two fields is set.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.FragmentTransaction;
import android.view.View;

/**
 * On the map page's summary it opens the search form. Tapping the form background only hides the
 * keyboard; settings are left unchanged.
 */
class SearchClickListener implements View.OnClickListener {
    final DialogHelper fragment;
    final SearchFragment searchFragment;

    SearchClickListener(DialogHelper fragment) {
        this.fragment = fragment;
        this.searchFragment = null;
    }

    SearchClickListener(SearchFragment searchFragment) {
        this.fragment = null;
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View item) {
        if (fragment == null) {
            AppPrefs.hideKeyboard();
            return;
        }
        // Marks the search entry as selected and clears the title before swapping the form into
        // content_frame; adding the transaction to the back stack lets Back return to the map
        // page.
        this.fragment.activity.selectedPosition = 1;
        this.fragment.activity.updateActionBar("");
        FragmentTransaction fts =
                fragment.getActivity().getFragmentManager().beginTransaction();
        fts.replace(R.id.content_frame, new SearchFragment());
        fts.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fts.addToBackStack(null);
        fts.commit();
    }
}
