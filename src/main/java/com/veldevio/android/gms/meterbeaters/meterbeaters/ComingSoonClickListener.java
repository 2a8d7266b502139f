/*
 * Click handler that shows a "Coming Soon..." alert with an empty title through DialogHelper,
 * whichever view was clicked.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

class ComingSoonClickListener implements View.OnClickListener {
    final AccountFragment owner;

    ComingSoonClickListener(AccountFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        DialogHelper.showAlert("", "Coming Soon...");
    }

}
