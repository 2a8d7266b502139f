/*
 * Runs the parking search form. It binds the form's views to the activity's shared settings, lays
 * out the rows for one of three modes (0 free, 1 meter, 2 permit, matching the three radio
 * buttons), and wires most controls to small listener objects that each hold this fragment.
 * saveLocationInput copies the typed location into settings, geocoding an address or storing a
 * permit zone; it runs from the find-parking listener and from onPause. bindViews fills the
 * activity field and the view fields, so it must run before any other method here that reads them.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SearchFragment  extends Fragment  implements View.OnClickListener {

    /**
     * In modes 0 and 1 it stores and geocodes the typed address, unless the my-location setting is
     * resolved or the text matches the already stored address. In mode 2 it stores the permit
     * zone. Any other mode changes nothing.
     */
    final void saveLocationInput() {
        switch (activity.settings.mode) {
            case 0:
            case 1:
                if (!activity.settings.addressResolved) {
                    // This skips a repeat lookup. For example, with locationUnset true and "Main
                    // St" stored, typed "main st" matches when case is ignored, so nothing is
                    // stored or geocoded again.
                    if (!(activity.settings.locationUnset && activity.settings.address.equalsIgnoreCase(locationEdit.getText().toString()))) {
                        activity.settings.address = locationEdit.getText().toString();
                        geocodeAddress(activity.settings.address);
                    }
                }
                break;
            case 2:
                activity.settings.permitZone = locationEdit.getText().toString();
                // For a permit zone, locationUnset comes out true exactly when the typed zone is
                // not empty.
                activity.settings.locationUnset = !activity.settings.permitZone.isEmpty();
                break;
        }
    }

    /**
     * Set in bindViews from the host activity, and null until then.
     */
    MainActivity activity;
    TextView startTimeText;
    TextView endTimeText;
    private TextView staticStartText;
    private TextView endLabelText;
    TextView milesText;
    private TextView distanceText;
    EditText locationEdit;
    private Button dateButton;
    private Button start2HrButton;
    private Button start4HrButton;
    private Button start8HrButton;
    private Button start24HrButton;
    private Button findParkingButton;
    private Button dateEndButton;
    private Button nowStartButton;
    private Button end2HrButton;
    private Button end4HrButton;
    private Button end8HrButton;
    private Button end24HrButton;
    private RadioButton freeRadio;
    private RadioButton meterRadio;
    private RadioButton permitRadio;
    private RadioGroup optionsGroup;
    private SeekBar distanceSeekBar;
    ImageButton clearButton;
    Switch myLocationSwitch;
    /**
     * Built once, in bindViews, with the default locale.
     */
    Geocoder geocoder;


    /**
     * Rows are numbered as follows: 0 mode radios, 1 start label and time, 2 start buttons, 3 end
     * label and time, 4 end buttons, 5 my-location switch, 6 location input and clear button, 7
     * distance controls, 8 find-parking button. Any other number does nothing. Hidden rows use
     * GONE, so they take no space.
     */
    private void setRowVisible(int rowNumber, boolean toShow)
    {
        int visibility = View.GONE;
        if(toShow == true)
            visibility = View.VISIBLE;

        switch(rowNumber)
        {
            case 0:
                optionsGroup.setVisibility(visibility);
                break;
            case 1:
                staticStartText.setVisibility(visibility);
                startTimeText.setVisibility(visibility);
                break;
            case 2:
                dateButton.setVisibility(visibility);
                nowStartButton.setVisibility(visibility);
                start2HrButton.setVisibility(visibility);
                start4HrButton.setVisibility(visibility);
                start8HrButton.setVisibility(visibility);
                start24HrButton.setVisibility(visibility);
                break;
            case 3:
                endLabelText.setVisibility(visibility);
                endTimeText.setVisibility(visibility);
                break;
            case 4:
                dateEndButton.setVisibility(visibility);
                end2HrButton.setVisibility(visibility);
                end4HrButton.setVisibility(visibility);
                end8HrButton.setVisibility(visibility);
                end24HrButton.setVisibility(visibility);
                break;
            case 5:
                myLocationSwitch.setVisibility(visibility);
                break;
            case 6:
                locationEdit.setVisibility(visibility);
                clearButton.setVisibility(visibility);
                break;
            case 7:
                distanceText.setVisibility(visibility);
                milesText.setVisibility(visibility);
                distanceSeekBar.setVisibility(visibility);
                break;
            case 8:
                findParkingButton.setVisibility(visibility);
                break;
        }
    }

    /**
     * Anchors the distance label, miles text and seek bar below either the location input or the
     * my-location switch.
     */
    void setDistanceBelow(boolean toLocationEdit)
    {
        if(toLocationEdit == true) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) distanceText.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.editLocation); //this is to add the rule with the current view to be positioned below some other id.
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) milesText.getLayoutParams();
            params2.addRule(RelativeLayout.BELOW, R.id.editLocation); //this is to add the rule with the current view to be positioned below some other id.
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) distanceSeekBar.getLayoutParams();
            params3.addRule(RelativeLayout.BELOW, R.id.editLocation); //this is to add the rule with the current view to be positioned below some other id.
            // Setting the params again applies the new rule. Because a RelativeLayout keeps one
            // anchor for each rule type, this BELOW replaces any earlier one.
            distanceText.setLayoutParams(params);
            milesText.setLayoutParams(params2);
            distanceSeekBar.setLayoutParams(params3);

        }
        else
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) distanceText.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.switchUseMyLocation); //this is to add the rule with the current view to be positioned below some other id.
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) milesText.getLayoutParams();
            params2.addRule(RelativeLayout.BELOW, R.id.switchUseMyLocation); //this is to add the rule with the current view to be positioned below some other id.
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) distanceSeekBar.getLayoutParams();
            params3.addRule(RelativeLayout.BELOW, R.id.switchUseMyLocation); //this is to add the rule with the current view to be positioned below some other id.
            distanceText.setLayoutParams(params);
            milesText.setLayoutParams(params2);
            distanceSeekBar.setLayoutParams(params3);
        }
    }

    /**
     * The layout is redone only when the mode changes, so tapping the radio that is already
     * checked does nothing.
     */
    private void selectFree()
    {
        if(activity.settings.mode != 0)
        {
            activity.settings.mode = 0;
            refreshMode();
        }
    }

    /**
     * This looks up every view again each time it is called, so a recreated view gets fresh
     * references, while the activity and geocoder are set only once.
     */
    private void bindViews(View rootView)
    {
        if(activity == null) activity = (MainActivity) this.getActivity();
        if(geocoder == null) geocoder = new Geocoder(this.getActivity(), Locale.getDefault());
        dateButton = (Button) rootView.findViewById(R.id.dateButton);
        start2HrButton = (Button) rootView.findViewById(R.id.btn2HrStart);
        start4HrButton = (Button) rootView.findViewById(R.id.btn4HrStart);
        start8HrButton = (Button) rootView.findViewById(R.id.btn8hrStart);
        start24HrButton = (Button) rootView.findViewById(R.id.btn24HrStart);
        findParkingButton = (Button) rootView.findViewById(R.id.btnFindParking);
        dateEndButton = (Button) rootView.findViewById(R.id.dateButtonEnd);
        nowStartButton = (Button) rootView.findViewById(R.id.btnNowStart);
        end2HrButton = (Button) rootView.findViewById(R.id.btn2HrEnd);
        end4HrButton = (Button) rootView.findViewById(R.id.btn4HrEnd);
        end8HrButton = (Button) rootView.findViewById(R.id.btn8HrEnd);
        end24HrButton = (Button) rootView.findViewById(R.id.btn24HrEnd);
        myLocationSwitch = (Switch) rootView.findViewById(R.id.switchUseMyLocation);
        startTimeText = (TextView) rootView.findViewById(R.id.txtStartTime);
        endTimeText = (TextView) rootView.findViewById(R.id.textViewEnd);
        milesText = (TextView) rootView.findViewById(R.id.txtMiles);
        distanceText = (TextView) rootView.findViewById(R.id.txtDistance);
        staticStartText = (TextView) rootView.findViewById(R.id.txtStaticStart);
        endLabelText = (TextView) rootView.findViewById(R.id.EndTextView);
        optionsGroup = (RadioGroup) rootView.findViewById(R.id.radioOptions);
        freeRadio = (RadioButton) rootView.findViewById(R.id.radioFree);
        meterRadio = (RadioButton) rootView.findViewById(R.id.radioMeter);
        permitRadio = (RadioButton) rootView.findViewById(R.id.radioPermit);
        freeRadio.setOnClickListener(this);
        meterRadio.setOnClickListener(this);
        permitRadio.setOnClickListener(this);
        locationEdit = (EditText) rootView.findViewById(R.id.editLocation);
        clearButton = (ImageButton) rootView.findViewById(R.id.btnClear);
        // Only the end time is checked against the start, so only it can be marked.
        ParkingSearch.showDateOn(this.startTimeText, activity.settings.startTime, false);
        ParkingSearch.showDateOn(this.endTimeText, activity.settings.endTime, activity.settings.isEndBeforeStart());
        locationEdit.setText(activity.settings.address);
        initDistance(rootView);
        updateHint();
        // When the my-location setting is resolved, the location input is hidden and the distance
        // row sits below the switch. Otherwise the input is shown and the distance row sits below
        // it. In each branch the last setDistanceBelow call decides the anchor.
        if(activity.settings.addressResolved)
        {
            myLocationSwitch.setChecked(true);
            if(locationEdit.getVisibility() == View.VISIBLE)
            {
                locationEdit.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                setDistanceBelow(false);
            }
            setDistanceBelow(false);
        }
        else
        {
            myLocationSwitch.setChecked(false);
            if(locationEdit.getVisibility() == View.GONE)
            {
                locationEdit.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                setDistanceBelow(false);
            }
            setDistanceBelow(true);
        }
        // This runs last so that the mode's visibility rules and the checked radio win over the
        // steps above.
        refreshMode();
    }

    /**
     * As with selectFree, the form is laid out again only when the mode actually changes.
     */
    private void selectMeter()
    {
        if(activity.settings.mode != 1)
        {
            activity.settings.mode = 1;
            refreshMode();
        }
    }


    private void selectPermit() {
        if(activity.settings.mode != 2)
        {
            activity.settings.mode = 2;
            refreshMode();
        }
    }

    /**
     * Shows every row from 1 to 8, except that the location input is shown only while the
     * my-location setting is unresolved. The find button is placed below the seek bar, and the
     * typed address is restored.
     */
    private void layoutFreeMode()
    {
        updateHint();
        setRowVisible(8, true);
        setRowVisible(7, true);
        setRowVisible(6, !activity.settings.addressResolved);
        setRowVisible(5, true);
        setRowVisible(4, true);
        setRowVisible(3, true);
        setRowVisible(2, true);
        setRowVisible(1, true);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findParkingButton.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.seekBar); //this is to add the rule with the current view to be positioned below some other id.
        findParkingButton.setLayoutParams(params);
        if(activity.settings.addressResolved == false) locationEdit.setText(activity.settings.address.toString());
    }

    /**
     * Permit mode keeps only the location input and the find button from rows 1 to 8. The input
     * holds the stored permit zone, so switching modes swaps the text between address and zone.
     */
    private void layoutPermitMode()
    {
        updateHint();
        setRowVisible(8, true);
        setRowVisible(6, true);
        setRowVisible(7, false);
        setRowVisible(5, false);
        setRowVisible(4, false);
        setRowVisible(3, false);
        setRowVisible(2, false);
        setRowVisible(1, false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findParkingButton.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.editLocation); //this is to add the rule with the current view to be positioned below some other id.
        findParkingButton.setLayoutParams(params);
        locationEdit.setText(activity.settings.permitZone.toString());
    }

    /**
     * Meter mode uses exactly the free mode layout. Only the checked radio differs.
     */
    private void layoutMeterMode()
    {
        layoutFreeMode();
    }

    /**
     * Lays out the form for the current mode and checks its radio button. A mode outside 0 to 2
     * leaves the form unchanged.
     */
    private void refreshMode()
    {
        switch (activity.settings.mode)
        {
            case 0:
                layoutFreeMode();
                freeRadio.setChecked(true);
                break;
            case 1:
                layoutMeterMode();
                meterRadio.setChecked(true);
                break;
            case 2:
                layoutPermitMode();
                permitRadio.setChecked(true);
                break;
        }
    }

    /**
     * The end time is shown in red when it falls before the start and in white otherwise.
     */
    final void updateEndTimeColor()
    {
        if(activity.settings.isEndBeforeStart())
        {
            endTimeText.setTextColor(Color.rgb(255, 0, 0));
        }
        else
        {
            endTimeText.setTextColor(Color.rgb(255, 255, 255));
        }
    }

    /**
     * In mode 2 the one input field asks for a permit zone, and in every other mode it asks for an
     * address.
     */
    private void updateHint()
    {
        if(activity.settings.mode == 2) locationEdit.setHint("      Enter Permit Zone Number");
        else locationEdit.setHint("      Enter Address");
    }

    public void initDistance(View rootView)
    {
        // The seek bar is looked up in each new view, so a recreated view's bar gets the settings.
        distanceSeekBar = (SeekBar) rootView.findViewById(R.id.seekBar);

        // The bar runs from 0 to 10.
        distanceSeekBar.setMax(10);
        distanceSeekBar.setProgress(activity.settings.getRadius());
        distanceSeekBar.getProgressDrawable().setColorFilter(0xFFCBFA66, PorterDuff.Mode.MULTIPLY);
        // This second call overrides the first, so the bar shows the radius minus 20. A radius of
        // 25 gives progress 5, and a radius outside 20 to 30 falls outside the bar's 0 to 10
        // range.
        distanceSeekBar.setProgress(activity.settings.getRadius() - 20);
        // The label shows the radius divided by 100 to two decimals, so a radius of 25 shows "0.25
        // miles".
        float f = ((float)activity.settings.getRadius()) / 100.0f;
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%.2f", f));
        sb.append(" miles");
        milesText.setText(sb);
    }

    /**
     * Opens a dialog the user cannot cancel, preset to the start or end time. Its OK, cancel and
     * reset buttons get listeners that hold the pickers, the dialog or the start flag as shown. A
     * null flag throws when it is unboxed in the comparison below.
     */
    public void showDateTimeDialog(Boolean isStartTime)
    {
        final Dialog dialog = new Dialog(this.getActivity());
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_datetimepicker);

        Button okButton = (Button) dialog.findViewById(R.id.btnDPOkay);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnDPCxl);
        Button resetButton = (Button) dialog.findViewById(R.id.btnDPReset);

        DatePicker picker = (DatePicker) dialog.findViewById(R.id.dpCustom);
        TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.tpCustom);

        if(isStartTime == true)
        {
            setPickerTime(activity.settings.startTime, picker, timePicker);
            dialog.setTitle("Choose Start Time");
        }
        else
        {
            setPickerTime(activity.settings.endTime, picker, timePicker);
            dialog.setTitle("Choose End Time");
        }


        okButton.setOnClickListener(new DateTimeSetListener(this, isStartTime, picker, timePicker, dialog));

        cancelButton.setOnClickListener(new DismissClickListener(this, dialog));

        resetButton.setOnClickListener(new DateTimeConfirmListener(this, isStartTime, picker, timePicker));

        dialog.show();
    }

    /**
     * Looks up at most one match for the address with the city appended. A match stores its
     * coordinates and sets locationUnset. No match, or an IOException, resets settings and shows a
     * toast.
     */
    public void geocodeAddress(String address)
    {
        String appendedAddress = AppPrefs.appendCity(address);
        try {
            // The lookup blocks until it returns and asks for one result at most.
            List<Address> addressList = geocoder.getFromLocationName(appendedAddress, 1);
            if (addressList != null && addressList.size() > 0) {
                double tempLat = addressList.get(0).getLatitude();
                double tempLong = addressList.get(0).getLongitude();
                activity.settings.locationUnset = true;
                activity.settings.location = new LatLng(tempLat, tempLong);
            } else {
                activity.settings.reset();
                Toast.makeText(getActivity().getApplicationContext(), "Could not find location for this address", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            activity.settings.reset();
            Toast.makeText(getActivity().getApplicationContext(), "Could not find location for this address", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * bindViews has to come first, because every listener below is attached to a field that it
     * fills.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);

        bindViews(rootView);

        // The whole view gets a click listener as well, so taps on empty parts of the form also
        // reach this fragment's listener.
        rootView.setOnClickListener(new SearchClickListener(this));
        locationEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        dateButton.setOnClickListener(new SearchClickListener2(this));
        nowStartButton.setOnClickListener(new NowClickListener(this));
        start2HrButton.setOnClickListener(new HoursOffset2Listener(this));
        start4HrButton.setOnClickListener(new HoursOffset4Listener(this));
        start8HrButton.setOnClickListener(new HoursOffset8Listener(this));
        start24HrButton.setOnClickListener(new HoursOffset24Listener(this));
        dateEndButton.setOnClickListener(new ClearSearchClickListener(this));
        end2HrButton.setOnClickListener(new End2HrListener(this));
        end4HrButton.setOnClickListener(new End4HrListener(this));
        end8HrButton.setOnClickListener(new End8HrListener(this));
        end24HrButton.setOnClickListener(new End24HrListener(this));
        findParkingButton.setOnClickListener(new FindParkingListener(this));
        myLocationSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this));
        clearButton.setOnClickListener(new ClearTextListener(this));
        distanceSeekBar.setOnSeekBarChangeListener(new DistanceSeekListener(this));


        return rootView;
    }

    /**
     * Calendar.MONTH is zero-based, and DatePicker.updateDate also takes a zero-based month, so
     * the value passes through unchanged. HOUR_OF_DAY gives the 0 to 23 hour.
     */
    public void setPickerTime(Calendar calendar, DatePicker picker, TimePicker timePicker)
    {
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * Only the three mode radios are sent here, and each one selects its mode.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.radioFree: selectFree(); break;
            case R.id.radioMeter: selectMeter(); break;
            case R.id.radioPermit: selectPermit(); break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppPrefs.hideKeyboard();
        // activity is null if bindViews never ran, and in that case there is nothing to save.
        if(activity != null)
        {
            // Input is saved on pause only while locationUnset is false, so a location already
            // marked set is not saved again.
            if(!activity.settings.locationUnset) saveLocationInput();
        }

    }
}
