/*
 * Main screen hosting a navigation drawer whose item choice swaps the content fragment, plus
 * shared state that other classes reach through the static instance: zone coordinates, open-spot
 * counts, parking items and search settings. On each start it loads spot info, waits up to five
 * seconds for zone locations, starts a refresh timer, requests a push registration when no token
 * is stored, and shows a splash while the map or no page is selected. Pages and the broadcast
 * receiver call back into it for dialogs, action-bar titles and map refreshes.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Set in onCreate. AppPrefs dereferences it, so it needs an activity to have been created.
	 */
	static MainActivity instance;
	/**
	 * Maps a zone id to its LatLng; onStart rebuilds it from the zone task's JSON.
	 */
	private Map zoneLocations = new HashMap();
	/**
	 * Maps a String location id to an Integer count, read by lookupOpenSpots.
	 */
	public HashMap openSpotCounts = new HashMap(10000);

	/**
	 * Holds -1 until a page is chosen; updateActionBar indexes the drawer arrays with it, so it
	 * must be a valid position there.
	 */
	public int selectedPosition = -1;
	public ParkingSpot activeSpot = null;
	
	public ArrayList<ParkingSpot> items = new ArrayList<ParkingSpot>();
	public ParkingSearch settings = new ParkingSearch();
	public SpotCache spotCache = new SpotCache();

	public ImageView splashImage;

	private DrawerLayout drawerLayout;
	ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;

	DrawerAdapter drawerAdapter;

	DialogHelper mapPage;

	/**
	 * Choosing the current position again does nothing. The fragment switch is posted to run 200
	 * ms later on this thread's Handler, after the drawer has started closing.
	 */
	private void selectItem(int position) {
		// Prevent re-selection.
		if (selectedPosition == position) {
			return;
		}
		selectedPosition = position;
		drawerLayout.closeDrawer(drawerList);
		new Handler().postDelayed(new FragmentSwitchRunnable(this, position),
				200);

	}

	private void setActionTitle(String title) {
		ActionBar bar = getActionBar();
		if (bar != null) {
			getActionBar().setTitle(title);
		}
	}

	/**
	 * When both location providers are off, the dialog is offered and the search falls back to the
	 * default location. The new page is kept in mapPage for refreshFragment and goes on the back
	 * stack.
	 */
	final void showMapPage() {
		selectedPosition = 0;
		if (!checkLocationEnabled(true)) {
			settings.addressResolved = false;
			settings.lastLocation = ParkingSearch.DEFAULT_LOCATION;
			settings.locationUnset = true;
		}

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		mapPage = new DialogHelper();
		ft.replace(R.id.content_frame, mapPage);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.addToBackStack(null);
		ft.commit();
		splashImage.setVisibility(View.GONE);
	}

	/**
	 * Missing entries give 0: an id of "42" with no stored count returns 0, and a null id is
	 * looked up under the key "null".
	 */
	public Integer lookupOpenSpots(String locationId) {
		Integer count = 0;

		if (this.openSpotCounts != null) {
			String fixedKey = String.valueOf(locationId);
			count = (Integer) this.openSpotCounts.get(String.valueOf(fixedKey));
			if (count != null) {
				return count;
			}
		}
		count = 0;
		return count;
	}

	LatLng getZoneLocation(String zone) {
		LatLng loc = (LatLng) zoneLocations.get(zone);
		// Default location for unknown zones.
		return loc == null ? new LatLng(41.879224, -87.637345) : loc;
	}

	/**
	 * isEnabled is still false at this point, so the manager is always fetched. A provider check
	 * that throws counts as disabled; the result is true when either GPS or network is on, and the
	 * dialog appears only when both are off and showDialog is set.
	 */
	public boolean checkLocationEnabled(boolean showDialog) {
		boolean isEnabled = false;
		LocationManager lm = null;
		if (!isEnabled) {
			lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		}

		boolean gps_enabled = false;
		boolean network_enabled = false;
		try {
			gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
		}
		try {
			network_enabled = lm
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
		}

		if (!gps_enabled && !network_enabled) {
			// notify user
			if (showDialog) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage("Location Services Disabled");
				dialog.setPositiveButton("Open location services",
						new LocationSettingsListener(this));
				dialog.setNegativeButton("Cancel", new NoOpDialogListener(this));
				dialog.show();
			}
		} else {
			isEnabled = true;
		}
		return isEnabled;
	}

	public void showSweepingAlert(String message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("Street Sweeping Notification");
		dialog.setMessage(message);
		dialog.setNegativeButton("Dismiss", new DialogDismissListener(this));
		dialog.show();

	}

	/**
	 * An empty subtitle shows the selected page's own title; the logo always follows the selected
	 * page.
	 */
	public void updateActionBar(String subtitle) {
		ActionBar bar = getActionBar();
		if (bar != null) {
			bar.setLogo(drawerAdapter.pageIcons[selectedPosition]);
			if (subtitle.isEmpty()) {
				setActionTitle(drawerAdapter.pageTitles[selectedPosition]);
			} else {

				setActionTitle(subtitle);
			}
		}
	}

	/**
	 * Refreshes only the map page at position 0, and only once it has been created.
	 */
	public void refreshFragment() {
		if (MainActivity.instance.selectedPosition == 0
				&& MainActivity.instance.mapPage != null) {
			MainActivity.instance.mapPage.refresh();
		}
	}

	/**
	 * Runs only when no token is stored; the registration id comes back as a REGISTRATION
	 * broadcast, which the receiver saves as the token.
	 */
	public void registerDevice() {
		// look for local token
		String token = AppPrefs.getToken(getApplicationContext());

		if (token.isEmpty()) {
			Intent registrationIntent = new Intent(
					"com.google.android.c2dm.intent.REGISTER");
			// Apps targeting Android 5.0 or later, and this host, refuse implicit service intents:
			// name the registration service's package.
			registrationIntent.setPackage("com.google.android.gsf");
			registrationIntent.putExtra("app", PendingIntent.getBroadcast(
					getApplicationContext(), 0, new Intent(), 0));
			registrationIntent.putExtra("sender", "YOUR_GCM_SENDER_ID");
			startService(registrationIntent);
		}
	}

	public void sortItems() {
		if (this.items != null && !this.items.isEmpty()) {
			Collections.sort(this.items, new DistanceComparator());
		}
	}

	public void showReportDialog() {
		new ReportDialogFragment().show(getSupportFragmentManager(), "Report");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * instance is set before anything else so that AppPrefs and other classes can reach this
	 * activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instance = this;
		setContentView(R.layout.activity_main);
		ParkingSearch.addHours(2, settings.endTime);
		selectedPosition = -1;
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		splashImage = (ImageView) findViewById(R.id.imageView2);

		drawerToggle = new DrawerToggle(this, this, drawerLayout,
				R.drawable.ic_navigation_drawer,
				R.string.drawer_open,
				R.string.drawer_closed);

		drawerLayout.setDrawerListener(drawerToggle);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		drawerAdapter = new DrawerAdapter(this);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu
		// Add items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		this.selectItem(position);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle handles the home button first; the settings item is consumed with no
		// action.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		int itemId = item.getItemId();
		if (itemId == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer indicator after any restored state has been applied.
		drawerToggle.syncState();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Computed before the loads below, so it reflects the page chosen before this start.
		boolean showSplash = (this.selectedPosition == 0 || this.selectedPosition == -1);
		/* Load all zone locations. */
		ZoneInfoTask task = new ZoneInfoTask();
		try {
			SpotInfoLoader loader = new SpotInfoLoader();
			loader.fetchSpotInfo(this);

			// Waits at most 5 seconds. The map is cleared only after the wait succeeds, so a
			// timeout or task error keeps the previous zones, and a JSON error midway leaves only
			// the zones read so far.
			task.execute().get(5L, TimeUnit.SECONDS);
			zoneLocations.clear();
			for (int i = 0; i < task.zones.length(); i++) {
				JSONObject obj = task.zones.getJSONObject(i);
				String id = obj.getString("zone");
				Double lat = obj.getDouble("latitude");
				Double lon = obj.getDouble("longitude");
				LatLng loc = new LatLng(lat, lon);
				zoneLocations.put(id, loc);
			}
		} catch (TimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		long refreshMins = 5;
		// 5 minutes is 300000 ms, counted down with a 1000 ms tick.
		new RefreshTimer(this, refreshMins * 60 * 1000, 1000).start();

		registerDevice();

		if (showSplash) {
			splashImage.setVisibility(View.VISIBLE);
			// The splash stays up for 2000 ms.
			new ParkingTimer(this, 2 * 1000, 1000).start();
		}
	}
}
