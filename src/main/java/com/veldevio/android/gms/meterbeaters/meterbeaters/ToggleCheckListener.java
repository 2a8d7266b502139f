/*
 * Switches the search location source between the device location and a typed address. Turning the
 * switch on requires location services; it then marks the address resolved and hides the address
 * field and clear button. Turning it off clears those flags and fades the field back in.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SearchFragment fragment;
	
	ToggleCheckListener( SearchFragment sf ) {
		fragment = sf;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if( fragment.myLocationSwitch.isChecked() == true ) {
			if( fragment.activity.checkLocationEnabled( true ) == true ) {
				fragment.activity.settings.addressResolved = true;
				fragment.activity.settings.locationUnset = true;
				// The visibility checks keep a repeated event from hiding or animating the field
				// twice.
				if( fragment.locationEdit.getVisibility() == View.VISIBLE ) {
					fragment.locationEdit.setVisibility( View.GONE );
					fragment.clearButton.setVisibility( View.GONE );
					fragment.setDistanceBelow( false );
				}
			} else {
				// Location still isn't enabled, so just put the switch back off.
				fragment.myLocationSwitch.setChecked( false );
				// setChecked(false) above fires this listener again, so the off branch has already
				// run and shown the address field by the time these flags are set.
				fragment.activity.settings.addressResolved = false;
				fragment.activity.settings.locationUnset = false;
			}
		}
		else {
			fragment.activity.settings.addressResolved = false;
			fragment.activity.settings.locationUnset = false;
			if( fragment.locationEdit.getVisibility() == View.GONE ) {
				// One fade-in animation is shared by the field and the clear button so that they
				// appear together.
				Animation anim = AnimationUtils.loadAnimation( fragment.getActivity().getApplicationContext(), android.R.anim.fade_in);
				fragment.locationEdit.setAnimation( anim );
				fragment.locationEdit.setVisibility( View.VISIBLE );
				fragment.clearButton.setAnimation( anim );
				fragment.clearButton.setVisibility( View.VISIBLE );
				fragment.setDistanceBelow( true );
			}
			
		}
	}
}
