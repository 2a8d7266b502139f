/*
 * Handles the buttons of a DialogHelper page's dialog. Only the positive button acts: it switches
 * the shared settings to mode 1, retitles the action bar from the map title and refreshes the
 * page, while any other button is ignored.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final DialogHelper detailFragment;

    DialogOkListener(DialogHelper detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                detailFragment.activity.settings.mode = 1;
                detailFragment.activity.updateActionBar(detailFragment.activity.settings.getMapTitle());
                detailFragment.refresh();
                break;
        }
    }
}
