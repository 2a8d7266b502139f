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
	
	@Override
	public void a(View view) {
	    super.a(view);
	}

	@Override
	public void b(View drawerView) {
	    super.b(drawerView);
	}

}
