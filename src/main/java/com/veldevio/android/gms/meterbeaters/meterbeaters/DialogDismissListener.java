/*
 * Closes the dialog whatever button was pressed; the which argument and the stored activity play
 * no part in the click.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	DialogDismissListener( MainActivity a ) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
