package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final SearchFragment fragment;
	final Dialog dialog;

	DismissClickListener( SearchFragment sf, Dialog d ) {
		fragment = sf;
		dialog = d;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();

	}
}
