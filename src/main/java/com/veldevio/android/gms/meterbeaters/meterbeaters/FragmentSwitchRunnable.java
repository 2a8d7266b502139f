/*
 * Swaps the main content frame to the page at position: updates the action bar title, checks the
 * drawer row, builds that page's fragment and commits a replace transaction.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Fragment;

class FragmentSwitchRunnable implements Runnable {
	
	final MainActivity activity;
	final int position;
	
	FragmentSwitchRunnable( MainActivity a, int p ) {
		activity = a;
		position = p;
	}
	
	@Override
	public void run() {
		Fragment fragment = null;

		// The title comes from activity.selectedPosition, not from position, so that field must
		// already hold the new page.
		activity.updateActionBar( activity.drawerAdapter.pageTitles[activity.selectedPosition] );

		// Highlight the selected item
		activity.drawerList.setItemChecked( position, true );
		
		// Cleared first so that mapPage is non-null only while page 0 is shown.
		activity.mapPage = null;

		switch( position ) {
		case 0:
			fragment = activity.mapPage = new DialogHelper();
			break;
		case 1:
			fragment = new SearchFragment(); 
			break;
		case 2:
			fragment = new ParkListFragment();
			break;
		case 3:
			fragment = new ShareFragment();
			break;
		case 4:
			fragment = new AccountFragment();
			break;
		case 5:
			fragment = new CleaningFragment();
			break;
		// Any other position leaves fragment null, and no transaction runs.
		default:
			break;
		}

		if (fragment != null) {
			activity.getFragmentManager().beginTransaction()
					.replace(R.id.content_frame, fragment).commit();
		}	
	}
}
