/*
 * Handles the ward-info button: it appends the city to the typed address and stores it on the
 * fragment. It then requests ward info if the address geocodes, or reports a bad address and
 * resets the form.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

class WardInfoClickListener implements View.OnClickListener {
    final CleaningFragment owner;

    WardInfoClickListener(CleaningFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.confirmedAddress = AppPrefs.appendCity(owner.addressInput.getText().toString());
        if(owner.geocodeAddress(owner.confirmedAddress, v.getContext())) {
            // Ward info will be requested
            owner.fetchZoneInfo("https://203.0.113.10/Stats/getWardInfo.php", v, false);
        } else {
            owner.showInfoDialog("Ward Info", "Bad address, try again!");
            owner.resetForm(true);
        }
    }
}
