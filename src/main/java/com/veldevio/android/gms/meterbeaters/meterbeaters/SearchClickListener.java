package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.FragmentTransaction;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final DialogHelper fragment;

    SearchClickListener(DialogHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View item) {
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
