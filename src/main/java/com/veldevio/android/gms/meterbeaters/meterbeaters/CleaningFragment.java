/*
 * A screen where the user enters a street address, has it geocoded, and posts its coordinates with
 * the push token to a server that answers with the ward and sweeping dates. When the ward matches,
 * its dates and the address are stored in the "ZoneInfo" preferences and shown; no ward, an empty
 * reply or any error clears the form and the stored entries. onCreateView must run first: it keeps
 * the container whose context the save and reset steps use, and it restores a stored entry and
 * geocodes it again so coordinates exist.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CleaningFragment extends Fragment {
	private Button setAddressButton;
	private Button resetButton;
	EditText addressInput;
	private ViewGroup container;
	private TextView addressConfirm;
	TextView daysView;
	private String token;
	/**
	 * Set by geocodeAddress and read by fetchZoneInfo, so a lookup before a successful geocode
	 * ends in the catch and a reset.
	 */
	private Address geocodedAddress;
	private ImageButton clearButton;
	String confirmedAddress = "";

	/**
	 * Blocks the calling thread on get() until the POST task finishes. reset is "1" when enter is
	 * true. A ward of -1 means no zone: a test value of 2 or 3 picks the dialog text, and any
	 * other value only resets the form.
	 */
	final void fetchZoneInfo(String request, View view, boolean enter) {
		try {
			String lon = String.valueOf(geocodedAddress.getLongitude());
			String lat = String.valueOf(geocodedAddress.getLatitude());
			String app_token = this.token;
			String reset = enter ? "1" : "0";

			// Add your data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("long", lon));
			nameValuePairs.add(new BasicNameValuePair("lat", lat));
			nameValuePairs.add(new BasicNameValuePair("token", app_token));
			nameValuePairs.add(new BasicNameValuePair("deviceType", "1"));
			nameValuePairs.add(new BasicNameValuePair("reset", reset));

			HttpPostTask task = new HttpPostTask(nameValuePairs, request, true);
			task.execute().get();

			// find ward from geodecoded addreess

			if (task.result != null && task.result.length() > 0) {
				// Only the first object of the reply array is used; a missing ward or test key
				// throws and lands in the catch.
				JSONObject obj = task.result.getJSONObject(0);
				String ward = obj.getString("ward");
				String days = "N/A";
				if (obj.has("dates")) {
					days = obj.getString("dates");
				}
				String test = obj.getString("test");
				int mode = Integer.parseInt(test);
				int zoneNumber = Integer.parseInt(ward);
				if (zoneNumber != -1) {
					saveZoneInfo(days);
				} else {
					if (mode == 2) {
						String msg = getActivity()
								.getApplicationContext()
								.getResources()
								.getString(
										R.string.no_ss);
						showInfoDialog("Ward Info",
								msg);
					} else if (mode == 3) {
						String msg = this
								.getActivity()
								.getApplicationContext()
								.getResources()
								.getString(
										R.string.out_of_zone);
						showInfoDialog("Ward Info",
								msg);
					}
					resetForm(true);
				}
			} else {
				resetForm(true);
				// Error! Please Try again.
			}
		} catch (Exception ex) {
			System.err.format(ex.getStackTrace().toString());
			resetForm(true);
		}

	}

	void showInfoDialog(String title, String message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setNegativeButton("Dismiss", new DismissDialogListener(this));
		dialog.show();
	}

	/**
	 * Keeps the first of up to five matches. An empty list throws on get(0) and returns false like
	 * any other failure, leaving the previous geocodedAddress in place.
	 */
	boolean geocodeAddress(String address, Context fragment) {
		try {
			Geocoder fwdGeocoder = new Geocoder(fragment);
			List<Address> geocodeResults = fwdGeocoder.getFromLocationName(
					address, 5);

			if (geocodeResults == null) {

				return false;
			}

			geocodedAddress = geocodeResults.get(0);

			return true;
		} catch (Exception ex) {
			System.err.format(ex.getStackTrace().toString());
			return false;
		}
	}

	/**
	 * Stores confirmedAddress, but the second setText replaces the first, so the view shows the
	 * text from the input field.
	 */
	public void saveZoneInfo(String days) {

		Context context = container.getContext();
		SharedPreferences prefs = context.getSharedPreferences("ZoneInfo",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("days", days);
		editor.putString("address", confirmedAddress);
		editor.commit();
		addressConfirm.setText(confirmedAddress);
		addressConfirm.setText(addressInput.getText().toString());
		daysView.setText(days);
	}

	/**
	 * dashes true also removes the stored days and address; false only clears the views and the
	 * coordinates. After clearLatitude and clearLongitude the Address has no coordinates, so a
	 * later fetchZoneInfo throws on them and resets until a new geocode succeeds.
	 */
	public void resetForm(boolean dashes) {
		addressConfirm.setText("---");
		daysView.setText("N/A");
		addressInput.getText().clear();
		if (geocodedAddress != null) {
			geocodedAddress.clearLatitude();
			geocodedAddress.clearLongitude();
		}

		Context context = container.getContext();
		SharedPreferences prefs = context.getSharedPreferences("ZoneInfo",
				Context.MODE_PRIVATE);
		if (prefs != null && dashes) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("days");
			editor.remove("address");
			editor.commit();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		View view = inflater.inflate(R.layout.fragment_cleaning, container,
				false);
		// Kept for the context that saveZoneInfo and resetForm read, so those methods fail if
		// called before this one runs.
		this.container = container;
		setAddressButton = (Button) view.findViewById(R.id.cleaning_setaddress);
		resetButton = (Button) view.findViewById(R.id.cleaning_reset);
		daysView = (TextView) view.findViewById(R.id.cleaning_days_holder);
		clearButton = (ImageButton) view.findViewById(R.id.btnClear2);
		addressInput = (EditText) view.findViewById(R.id.cleaning_address_enter);
		addressInput.setHint("  Enter Address->Click Set Alert");

		addressConfirm = (TextView) view
				.findViewById(R.id.cleaning_address_confirm);
		if (confirmedAddress != "") {
			addressConfirm.setText(confirmedAddress);
		} else {
			resetForm(false);
		}
		daysView.setText("");

		view.setOnClickListener(new HideKeyboardClickListener(this));
		clearButton.setOnClickListener(new ClearAddressClickListener(this));

		Context context = container.getContext();
		SharedPreferences prefs = context.getSharedPreferences("ZoneInfo",
				Context.MODE_PRIVATE);
		// A saved entry is restored and its address geocoded again, since only the address, not
		// its coordinates, is stored.
		if (prefs.contains("days")) {
			String days = prefs.getString("days", "");
			confirmedAddress = prefs.getString("address", confirmedAddress);
			geocodeAddress(confirmedAddress, container.getContext());
			TextView reviewView = (TextView) view
					.findViewById(R.id.cleaning_address_confirm);
			reviewView.setText(confirmedAddress);
			daysView.setText(days);
		} else {
			daysView.setText("N/A");
		}
		// An empty token means registration has not stored one yet; the dialog only warns and the
		// screen stays usable.
		token = AppPrefs.getToken(container.getContext());

		if (token.isEmpty()) {
			showInfoDialog("Token Failed",
					"Warning you will not receive alerts, try again!");
		}

		setAddressButton.setOnClickListener(new WardInfoClickListener(this));
		resetButton.setOnClickListener(new WardLookupClickListener(this));

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		AppPrefs.hideKeyboard();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
