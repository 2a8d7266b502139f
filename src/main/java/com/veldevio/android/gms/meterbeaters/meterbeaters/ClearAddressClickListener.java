/*
 * Click handler that empties the address field of the given cleaning screen, leaving stored zone
 * data and the shown results untouched.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;

class ClearAddressClickListener implements View.OnClickListener {
	   final CleaningFragment fragment;
	    
	    ClearAddressClickListener(CleaningFragment fragment) {
	      this.fragment = fragment;
	    }


		@Override
		public void onClick(View v) {
			fragment.addressInput.getText().clear();
		}

	}
