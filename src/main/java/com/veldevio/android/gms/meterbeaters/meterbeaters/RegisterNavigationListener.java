/*
 * Register-button handler that replaces the owner activity's content_frame with a new
 * RegisterFragment, using an open transition.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class RegisterNavigationListener implements View.OnClickListener {
    final AccountFragment owner;

    RegisterNavigationListener(AccountFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        RegisterFragment registerFragment = new RegisterFragment();
        FragmentManager fragmentManager = owner.getActivity().getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, registerFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adding to the back stack lets Back return to the account page; the owner must still be
        // attached, or getActivity() returns null and this throws.
        fragmentTransaction.addToBackStack(null).commit();
    }

}
