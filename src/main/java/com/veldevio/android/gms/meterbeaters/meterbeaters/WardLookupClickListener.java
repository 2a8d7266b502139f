/*
 * Lookup button handler that requests ward info in lookup mode, but only once daysView shows
 * something other than "N/A".
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

class WardLookupClickListener implements View.OnClickListener {
    final CleaningFragment owner;

    WardLookupClickListener(CleaningFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if(!owner.daysView.getText().equals("N/A")) {
            // Lookup request will be made
            owner.fetchZoneInfo("https://203.0.113.10/Stats/getWardInfo.php", v, true);
        }
    }
}
