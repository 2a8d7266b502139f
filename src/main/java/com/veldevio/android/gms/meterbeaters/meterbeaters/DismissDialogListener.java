/*
 * Dialog button handler that closes the dialog it was clicked in, whatever button id is passed.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    final CleaningFragment owner;

    DismissDialogListener(CleaningFragment owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
