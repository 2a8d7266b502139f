/*
 * Click handler that hides the soft keyboard through AppPrefs; the cleaning screen sets it on its
 * root view.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener {
	   final CleaningFragment fragment;
	    
	    HideKeyboardClickListener(CleaningFragment fragment) {
	      this.fragment = fragment;
	    }

		@Override
		public void onClick(View v) {
			AppPrefs.hideKeyboard();
		}
	}
