/*
 * Saves the typed location when the keyboard's Done action fires; any other editor action is
 * ignored.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchFragment fragment;

	SearchEditorActionListener( SearchFragment sf ) {
		fragment = sf;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

		if( actionId == EditorInfo.IME_ACTION_DONE ) {
			fragment.saveLocationInput();
		}
		// Returning false leaves the event unconsumed, so the default Done handling still runs.
		return false;
	}

}
