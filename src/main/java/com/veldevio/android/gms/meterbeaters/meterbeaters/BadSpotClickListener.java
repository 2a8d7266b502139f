/*
 * Handles the bad-spot button of the report dialog: sends a report with a spot count of 0 and an
 * empty message, then closes the dialog and thanks the user.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;
import android.widget.Toast;

class BadSpotClickListener implements View.OnClickListener {
	final ReportDialogFragment fragment;

	BadSpotClickListener( ReportDialogFragment rdf ) {
		fragment = rdf;
	}
	@Override
	public void onClick(View v) {
		fragment.postReport("https://203.0.113.10/Stats/badSpot.php", "", 0);
		fragment.getDialog().dismiss();
		Toast.makeText( fragment.getActivity().getApplicationContext(), "THANKS!", Toast.LENGTH_SHORT).show();
	}
}
