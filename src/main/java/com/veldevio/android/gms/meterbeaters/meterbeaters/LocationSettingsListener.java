/*
 * Opens the system location settings screen from the stored activity when the dialog button is
 * pressed; the dialog is not dismissed here.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements  DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	LocationSettingsListener( MainActivity a ) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
		activity.startActivity( intent );
		
	}

}
