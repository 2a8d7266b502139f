/*
 * Holds the state of one parking search: location, start and end times, radius, mode and permit
 * zone. Callers set the fields, call validate and read getMessage on failure, then use derived
 * values such as stay hours, weekdays, HHMM times and the radius in degrees. Display helpers
 * format times and build a summary, reverse geocoding the location through MainActivity.instance.
 * Mode 2 switches validation and the summary to the permit zone.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class ParkingSearch {
    // Defaults
    static final LatLng DEFAULT_LOCATION = new LatLng(41.878905, -87.636201);
    /**
     * Both times start at the moment the object is built, so a fresh search has a zero-length stay
     * until endTime is moved.
     */
    Calendar startTime = Calendar.getInstance();
    Calendar endTime = Calendar.getInstance();

    boolean addressResolved = false;
    int searchRadius = 30;
    /**
     * Modes 0, 1 and 2 select the free, meter and permit map titles; any other value keeps the
     * plain title.
     */
    int mode = 0;
    LatLng location = DEFAULT_LOCATION;
    LatLng lastLocation = DEFAULT_LOCATION;
    /**
     * validate reports an invalid location only when this is false and addressResolved is also
     * false.
     */
    boolean locationUnset = true;
    String message = "";
    String address = "";
    String permitZone = "";

    /**
     * Mutates the given calendar in place, e.g. 22:00 plus 3 becomes 01:00 the next day; a
     * negative count moves it back.
     */
    public static void addHours(int hours, Calendar runningTotal){
        runningTotal.add(Calendar.HOUR,hours);
    }
    public static void showDateOn(final TextView textView, Calendar calendar, boolean markRed){
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd hh:mm a");
        String stringTime = sdf.format(calendar.getTime());
        textView.setText(stringTime);
        // When not red, the color comes from the app resources through MainActivity.instance,
        // which must be non-null.
        if(markRed) {
            textView.setTextColor(Color.rgb(255, 0, 0));
        }else{
            textView.setTextColor(MainActivity.instance.getResources().getColor(R.color.text_black));
        }
    }
    public String formatTime(Calendar cal){
        Calendar curCal = Calendar.getInstance();
        Calendar tomorrowCal = Calendar.getInstance();
        tomorrowCal.add(Calendar.DAY_OF_YEAR, 1);
        // A day matches only when both year and day of year agree; tomorrow is built with add, so
        // it rolls into the next year correctly.
        boolean isToday   =    cal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR) &&
                cal.get(Calendar.DAY_OF_YEAR) == curCal.get(Calendar.DAY_OF_YEAR);
        boolean isTomorrow =   cal.get(Calendar.YEAR) == tomorrowCal.get(Calendar.YEAR) &&
                cal.get(Calendar.DAY_OF_YEAR) == tomorrowCal.get(Calendar.DAY_OF_YEAR);
        SimpleDateFormat sdf = null;
        if(isToday) {
            sdf = new SimpleDateFormat("h:mm a");
            return "Today: " + sdf.format(cal.getTime());
        }else if(isTomorrow){
            sdf = new SimpleDateFormat("h:mm a");
            return "Tomorrow: " + sdf.format(cal.getTime());
        }else{
            sdf = new SimpleDateFormat("EEE, MMM dd hh:mm a");
        }
        return sdf.format(cal.getTime());
    }
    public String formattedDate(boolean isStart){
        if(isStart) {
            // Calendar.MONTH is zero-based, hence the plus one: month index 2 with day 5 prints as
            // -03-05 after the year.
            return String.format("%d-%02d-%02d", startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH) + 1, startTime.get(Calendar.DATE));
        }else{
            return String.format("%d-%02d-%02d", endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH)+1, endTime.get(Calendar.DAY_OF_MONTH));
        }
    }
    /**
     * Only location and permit zone are reset; times, radius, mode and message are kept.
     */
    public void reset(){
        locationUnset = false;
        location = DEFAULT_LOCATION;
        lastLocation = DEFAULT_LOCATION;
        permitZone = "";
    }

    public int getStartWeekday(){
        return startTime.get(Calendar.DAY_OF_WEEK);
    }
    public int getTimeHhmm(boolean isStart){
        // Packs hour and minute into one integer, e.g. 14:05 gives 1405 and 00:30 gives 30.
        return isStart ? ((startTime.get(Calendar.HOUR_OF_DAY)*100) + startTime.get(Calendar.MINUTE)) : ((endTime.get(Calendar.HOUR_OF_DAY)*100) + endTime.get(Calendar.MINUTE));
    }
    public int getEndWeekday(){
        return endTime.get(Calendar.DAY_OF_WEEK);
    }
    public int getStayDays(){
        // Counts whole days between the local dates, ignoring time of day: 23:00 to 01:00 next day
        // is 1.
        return Days.daysBetween(new DateTime(startTime.getTime()).toLocalDate(), new DateTime(endTime.getTime()).toLocalDate()).getDays();
    }
    public double getStayHours(){
        if(isEndBeforeStart()){
            return -1;
        }else{
            long millis = endTime.getTime().getTime() - startTime.getTime().getTime();
            // Divides the millisecond difference by 3,600,000, e.g. 90 minutes gives 1.5; seconds
            // count here even though isEndBeforeStart ignores them.
            return millis / (60.0 * 60.0 * 1000.0);
        }

    }
    public String getMessage() {
        return message;
    }
    public boolean isWithinSevenDays(){
        // The limit is inclusive, so an end date exactly seven days after the start still passes.
        return getStayDays() <= 7;
    }
    /**
     * Compares year, month, day, hour and minute in turn, deciding at the first field that
     * differs; seconds are ignored, so times equal to the minute are not before. Start 10:30 and
     * end 10:29 the same day reach the minute test, which fails and leaves true.
     */
    public boolean isEndBeforeStart(){
        boolean isEndBefore = true;
        if(endTime.get(Calendar.YEAR) >= startTime.get(Calendar.YEAR)) {
            if(endTime.get(Calendar.YEAR) == startTime.get(Calendar.YEAR)) {
                if (endTime.get(Calendar.MONTH) >= startTime.get(Calendar.MONTH)) {
                    if (endTime.get(Calendar.MONTH) == startTime.get(Calendar.MONTH)) {
                        if (endTime.get(Calendar.DAY_OF_MONTH) >= startTime.get(Calendar.DAY_OF_MONTH)) {
                            if (endTime.get(Calendar.DAY_OF_MONTH) == startTime.get(Calendar.DAY_OF_MONTH)) {
                                if (endTime.get(Calendar.HOUR_OF_DAY) >= startTime.get(Calendar.HOUR_OF_DAY)) {
                                    if (endTime.get(Calendar.HOUR_OF_DAY) == startTime.get(Calendar.HOUR_OF_DAY)) {
                                        if (endTime.get(Calendar.MINUTE) >= startTime.get(Calendar.MINUTE)) {
                                            isEndBefore = false;
                                        }
                                    } else {
                                        isEndBefore = false;
                                    }
                                }
                            } else {
                                isEndBefore = false;
                            }
                        }
                    } else {
                        isEndBefore = false;
                    }
                }
            } else {
                isEndBefore = false;
            }
        }
        return isEndBefore;
    }
    public boolean validate(){
        boolean isValid = true;
        // Permit mode checks only the zone; other modes stop at the first failing check in the
        // order shown, and every path sets message.
        if(mode == 2) {
            if(permitZone.isEmpty()) {
                message = "No Residential Zone Set";
                isValid = false;
            }
            else {
                // The trimmed value is stored back, so surrounding spaces do not count toward the
                // five-character limit.
                permitZone = permitZone.trim();
                if(permitZone.length() > 5) {
                    message =  "No zones supported of greater than 5 characters";
                    isValid = false;
                }
                else {
                    message = "";
                }
            }
        }else if(isEndBeforeStart()) {
            message = "End time is before start time!";
            isValid = false;
        }else if(!locationUnset && !addressResolved) {
            message = "Location is not valid or not set. Try new address!";
            isValid = false;
        }else if(!isWithinSevenDays()){
            message = "Chicago ordinance 9-80-110 does not allow for parking more than 7 days";
            isValid = false;
        }else{
            message = "";
        }
        return isValid;
    }

    public int getRadius() {
        return searchRadius;
    }
    public double getRadiusDegrees() {
        // Scales searchRadius by 1/100, adds 0.1, then divides by 69: the default 30 gives (0.3 +
        // 0.1) / 69, about 0.0058.
        double convertedRadius = searchRadius/100.0;
        convertedRadius += .1;
        return convertedRadius/69.0;
    }
    public String getMapTitle(){
        String title = "Map";
        if(mode == 0){
            title = "Free Parking";
        }else if(mode == 1){
            title = "Meter Parking";
        }else if(mode == 2){
            title = "Permit Map";
        }
        return title;
    }
    public String getLocationSummary(){
        String locationSummary;
        if(mode == 2){
            locationSummary = "Permit Number: " + permitZone.toString() + "\r\n(Tap to change)";
        }else {
            try {
                Geocoder geocoder;
                List<Address> addresses;
                // getFromLocation runs synchronously with the device locale; only a non-empty
                // result updates the address field.
                geocoder = new Geocoder(MainActivity.instance.getApplicationContext(), Locale.getDefault());
                addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1); // Here 1 represent max location result to returned, by documents it recommended 1 to 5
                if (addresses.size() > 0) {
                    locationSummary = addresses.get(0).getAddressLine(0).toString().toUpperCase();
                    address = locationSummary;
                } else {
                    locationSummary = "Whoops! Address Failed...";
                }
            } catch (IOException e) {
                locationSummary = "Whoops! Address Failed...";
            }
            // Appended after both success and failure, so the summary always carries the time
            // range.
            locationSummary += "\r\n" + formatTime(startTime) + " to " + formatTime(endTime) + "\r\n(Tap to change)";
        }
        return locationSummary;
    }

}
