/*
 * Shows the report dialog and sends its reports. onCreateView inflates four buttons, titles the
 * dialog with the active spot's summary, and gives each button a listener that calls postReport
 * with its own endpoint, message and spot count before closing the dialog. postReport packs
 * device, spot, time and contact fields into a form and waits for an HttpPostTask to finish.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReportDialogFragment extends DialogFragment {

	private static int KIND_ZERO = 0;
	private static int KIND_ONE = 1;
	private static int KIND_TWO = 2;
	private static int KIND_THREE = 3;
	
	private TextView titleView;

	private Button parkedButton;
	private Button leftButton;
	private Button badButton; 
	private Button helpButton;

	public ReportDialogFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_report, container, false);

		parkedButton = (Button)rootView.findViewById(R.id.report_parked);
		leftButton = (Button)rootView.findViewById(R.id.report_left);
		badButton = (Button)rootView.findViewById(R.id.report_bad);
		helpButton = (Button)rootView.findViewById(R.id.report_help);
		

		titleView = (TextView)rootView.findViewById( R.id.report_title );
		
		// With no active spot, the dialog falls back to a generic prompt.
		if( MainActivity.instance.activeSpot != null ) {
			titleView.setText( MainActivity.instance.activeSpot.summary );
		}
		else {
			titleView.setText( "Help your fellow meter beaters" );
		}

		// Counts sent per button: help 1, parked -1, left 1, bad 0.
		helpButton.setOnClickListener( new HelpClickListener(this) );
		parkedButton.setOnClickListener( new IlliniPrideClickListener(this) );
		leftButton.setOnClickListener( new LeftSpotClickListener(this) );
		badButton.setOnClickListener( new BadSpotClickListener(this) );

		return rootView; 
	}
	
	public void postReport( String url, String msg, Integer spots ) {
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);  
			nameValuePairs.add(new BasicNameValuePair("device_id", AppPrefs.getAndroidId()));
			nameValuePairs.add(new BasicNameValuePair("newID", AppPrefs.getAndroidId()));
			// A null spots becomes the text "null", since an Integer argument selects
			// String.valueOf(Object).
			nameValuePairs.add(new BasicNameValuePair("num_spots", String.valueOf( spots )));
			if( MainActivity.instance.activeSpot != null ) {
				nameValuePairs.add(new BasicNameValuePair("db_id", MainActivity.instance.activeSpot.locationId));
				nameValuePairs.add(new BasicNameValuePair("start_time", String.valueOf( MainActivity.instance.settings.getTimeHhmm(true) )));
				nameValuePairs.add(new BasicNameValuePair("end_time", String.valueOf( MainActivity.instance.settings.getTimeHhmm(false) )));
			}
			else {
				// Without an active spot, all three spot fields are sent as "-1".
				nameValuePairs.add(new BasicNameValuePair("db_id", "-1"));
				nameValuePairs.add(new BasicNameValuePair("start_time", "-1"));
				nameValuePairs.add(new BasicNameValuePair("end_time", "-1"));
			}
			// A non-empty msg takes the place of the email, so help and left-spot reports carry
			// their button text there; a null msg throws here and is caught below, so nothing is
			// sent.
			if( msg.isEmpty() ) {
				nameValuePairs.add(new BasicNameValuePair("email", AppPrefs.getEmail()));
			}
			else {
				nameValuePairs.add(new BasicNameValuePair("email", msg ));
			}
			nameValuePairs.add(new BasicNameValuePair("droid", "1" ));

			HttpPostTask task = new HttpPostTask( nameValuePairs, url, false );
			task.cancelRequest();
			// get() blocks until the post completes; any failure is only printed, so the calling
			// listener still dismisses the dialog and thanks the user.
			task.execute().get();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The no-title feature must be requested before the content view is set, which is why it
		// is done on the freshly created dialog.
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Don't display title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
