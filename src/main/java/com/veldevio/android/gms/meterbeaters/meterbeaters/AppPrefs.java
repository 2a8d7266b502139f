/*
 * Keeps small app settings in the private "MyPrefs" preferences: the push token, the user's email
 * (also cached in a static field) and an optional server address that rewrites request URLs. It
 * also holds a few UI helpers, an address suffixer and a keyboard hider. Most methods reach the
 * preferences and views through MainActivity.instance, so an activity must have been created
 * before they are called.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stores the token, email and server address in the "MyPrefs" file under TokenKey, EmailKey and
 * ServerKey.
 */
public class AppPrefs {

	private static String androidId = null;
	/**
	 * Runs getEmail when the class is initialized, while email is still null, so it reads the
	 * stored value; with nothing saved it stores "NOT_SET", which hasEmail treats as no email.
	 */
	private static String email = getEmail();

	static String getAndroidId() {
		if (androidId == null) {
			androidId = Settings.Secure.getString(MainActivity.instance
					.getApplicationContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return androidId;
	}

	/**
	 * Returns "" both when the key is missing and when it holds an empty string, so callers only
	 * need to test isEmpty.
	 */
	public static String getToken(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		if (prefs == null || !prefs.contains("TokenKey")) {
			return "";
		}
		String retServ_id = prefs.getString("TokenKey", "");
		if (retServ_id.isEmpty()) {
			return "";
		}
		return retServ_id;

	}

	static void saveToken(Context context, String Serv_id) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"MyPrefs", Context.MODE_PRIVATE).edit();
		editor.putString("TokenKey", Serv_id);
		// commit writes synchronously, so a following getToken sees the new value.
		editor.commit();

	}

	static void saveEmail(String incomingEmail) {
		email = incomingEmail;
		SharedPreferences.Editor editor = MainActivity.instance
				.getApplicationContext()
				.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
		editor.putString("EmailKey", email);
		editor.commit();

	}

	/**
	 * The check ignores case: "12 Main St" becomes "12 Main St Chicago, IL", while "55 W CHICAGO
	 * AVE" is left as is.
	 */
	static String appendCity(String address) {
		if (!address.toLowerCase().contains("chicago")) {
			address += " Chicago, IL";
		}
		return address;
	}

	static boolean hasEmail() {
		// NOT_SET is just a default value, it does not indicate
		// any actual email.
		return email != null && !email.equals("NOT_SET");
	}

	static String getEmail() {
		if (email == null) {
			SharedPreferences prefs = MainActivity.instance
					.getApplicationContext().getSharedPreferences("MyPrefs",
							Context.MODE_PRIVATE);
			email = prefs.getString("EmailKey", email);
		}
		return (email == null) ? "NOT_SET" : email;

	}

	/**
	 * A stored server address replaces the fixed one at the start of a request URL.
	 */
	static String serverUrl(String url) {
		String server = MainActivity.instance.getApplicationContext()
				.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
				.getString("ServerKey", "");
		return server.isEmpty() ? url : url.replace("https://203.0.113.10", server);
	}

	public static void hideKeyboard() {
		// Hide the keyboard.
		InputMethodManager inputManager = (InputMethodManager) MainActivity.instance
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = MainActivity.instance
				.getCurrentFocus();
		if (focus != null) {
			inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}

	}
}
