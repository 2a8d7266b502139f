/*
 * Dismisses dialogs for two kinds of caller: as a dialog button listener it closes whichever
 * dialog fires it, and as a view click listener it closes the dialog given to its constructor.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Closes a dialog: an alert's button, or a view in a dialog that the search form shows.
 */
final class DismissClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

	final SearchFragment fragment;
	final Dialog dialog;

	/**
	 * Leaves dialog null, so instances built this way work only as dialog button listeners, as
	 * showAlert uses them.
	 */
	DismissClickListener() {
		this(null, null);
	}

	DismissClickListener( SearchFragment sf, Dialog d ) {
		fragment = sf;
		dialog = d;
	}

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

	@Override
	public void onClick(View v) {

		dialog.dismiss();

	}
}
