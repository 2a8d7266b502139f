/*
 * Dialog button handler whose click does nothing; the stored activity is never read.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	NoOpDialogListener( MainActivity a ) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
