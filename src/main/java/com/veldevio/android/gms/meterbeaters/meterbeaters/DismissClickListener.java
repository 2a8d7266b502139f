package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
