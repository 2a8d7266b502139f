/*
 * Turns a horizontal swipe on the map page's info panel into deselecting the active spot, sharing
 * the press and release X positions through fields on DialogHelper. The press is consumed so that
 * the move and release events of the gesture keep arriving.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.MotionEvent;
import android.view.View;

class InfoTouchListener implements View.OnTouchListener {
    final DialogHelper fragment;

    InfoTouchListener(DialogHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.downX = event.getX();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                fragment.upX = event.getX();
                // A shift of more than 10 pixels counts as a swipe: a press at 100 and a release
                // at 40 differ by 60 and clear the selection, while a tap that stays within 10
                // pixels keeps it.
                if (Math.abs(fragment.downX - fragment.upX) > 10) {
                    fragment.selectSpot(null, false);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                return true;
        }
        return false;
    }
}
