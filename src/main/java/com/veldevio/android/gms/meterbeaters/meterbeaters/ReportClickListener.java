/*
 * Opens the activity's report dialog when the report button on the map page's info panel is
 * tapped.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final DialogHelper fragment;

    ReportClickListener(DialogHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.showReportDialog();
    }

}
