/*
 * Starts a parking search from the search form. It saves the typed location into the shared
 * settings and checks them with validate; valid settings open a fresh DialogHelper page, and
 * invalid ones show the settings' own message as a toast.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

class FindParkingListener implements View.OnClickListener {
    final SearchFragment searchFragment;

    FindParkingListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.hideKeyboard();
        // This must come before validate, so the check sees the address or permit zone just typed
        // rather than a stale value.
        this.searchFragment.saveLocationInput();
        if(this.searchFragment.activity.settings.validate())
        {
            // The selected position is reset before the map page opens, and the new page is kept
            // in mapPage so other code can reach it.
            this.searchFragment.activity.selectedPosition = 0;
            this.searchFragment.activity.updateActionBar(this.searchFragment.activity.settings.getMapTitle());

            FragmentManager fragmentManager = this.searchFragment.getActivity().getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, this.searchFragment.activity.mapPage = new DialogHelper());
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Adding to the back stack lets the back button return to the search form.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        else
        {
            // getMessage supplies the text explaining why validation failed.
            Toast.makeText(this.searchFragment.getActivity().getApplicationContext(), this.searchFragment.activity.settings.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
