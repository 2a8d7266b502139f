/*
 * Wraps the support drawer toggle, passing the host activity, drawer layout, icon and open/close
 * description resources to its constructor and keeping a MainActivity reference.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
	final MainActivity activity;
	
	DrawerToggle( MainActivity a, Activity hostActivity, DrawerLayout drawerLayout, int drawerImageRes,
            int openDrawerContentDescRes, int closeDrawerContentDescRes ) {
		super( hostActivity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes );
		activity = a;
	}
	
	/**
	 * Both drawer callbacks only forward to the base class, so opening and closing behave exactly
	 * as in ActionBarDrawerToggle.
	 */
	@Override
	public void onDrawerOpened(View view) {
	    super.onDrawerOpened(view);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
	    super.onDrawerClosed(drawerView);
	}

}
