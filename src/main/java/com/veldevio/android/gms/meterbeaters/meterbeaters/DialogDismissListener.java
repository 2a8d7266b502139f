package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	DialogDismissListener( MainActivity a ) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dlg, int arg1) {
		dlg.dismiss();
	}

}
