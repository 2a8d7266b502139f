/*
 * Sends a help report with the message "HELP CLICKED" and a spot count of 1, closes the dialog,
 * then reloads open-spot counts and refreshes the current page.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;
import android.widget.Toast;

class HelpClickListener implements View.OnClickListener {
	final ReportDialogFragment fragment;

	HelpClickListener( ReportDialogFragment rdf ) {
		fragment = rdf;
	}
	@Override
	public void onClick(View v) {
		fragment.postReport( "https://203.0.113.10/openspot/insertOpenSpot.php", "HELP CLICKED", 1 );
		fragment.getDialog().dismiss();
		Toast.makeText( fragment.getActivity().getApplicationContext(), "THANKS!", Toast.LENGTH_SHORT).show();
		// postReport waits for its request, so this fetch runs after the report has been sent.
		new SpotInfoLoader().fetchSpotInfo( MainActivity.instance );
		MainActivity.instance.refreshFragment();
	}
}
