/*
 * Builds one parking segment from a JSON object: address, park type, exception text, meter cost
 * and end points, plus its distance from a given position. The distance is measured once, from the
 * segment's midpoint, when the object is built, so later position changes do not update it.
 * Helpers turn the park type code, meter cost and open-spot count into display text.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkingSpot{
    public final String address;
    public final String parkType;
    public final String locationId;
    public final String exception;
    public final String summary; //address + exception
    public final Double meterCost;
    public LatLng begin;
    public LatLng end;
    public float distanceMiles;
    public ParkingSpot(JSONObject jobj, LatLng curLatLng){
        // These defaults remain for every field read after the first missing or mistyped key,
        // because the try stops at the first JSONException; MeterCost alone is optional and
        // checked with has.
        String newAddress = "Unknown Address";
        String newParkType = parkTypeName(8);
        String newLocationId = "-1";
        String newException = "";
        Double newMeterCost = 0.0;
        try {
            begin =  new LatLng(jobj.getDouble("BeginLat"), jobj.getDouble("BeginLong"));
            end = new LatLng(jobj.getDouble("EndLat"), jobj.getDouble("EndLong"));
            String num = jobj.getString("StreetNum");
            String dir = jobj.getString("Direction");
            String name = jobj.getString("StreetName");
            newException = jobj.getString("ExceptionTxt");
            newAddress = new String( num + " " + dir + " " + name);
            newParkType = parkTypeName(jobj.getInt("ParkType"));
            newLocationId = jobj.getString("locationid");
            newMeterCost = jobj.has("MeterCost") ? jobj.getDouble("MeterCost") : newMeterCost;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LatLng spotPosition = getCenter();
        Location spotLocation = new Location("");
        spotLocation.setLatitude(spotPosition.latitude);
        spotLocation.setLongitude(spotPosition.longitude);
        Location curLocation = new Location("");
        curLocation.setLatitude(curLatLng.latitude);
        curLocation.setLongitude(curLatLng.longitude);
        float distanceFeet = spotLocation.distanceTo(curLocation); // distance in meters
        distanceFeet = distanceFeet * 3.28084F; // meters to feet
        // 5280 feet per mile, e.g. 1609 meters becomes about 5279 feet and then about 1.0 mile.
        float distanceMiles = distanceFeet / 5280;
        meterCost  = newMeterCost;
        address = newAddress;
        parkType = newParkType;
        this.distanceMiles = distanceMiles;
        locationId = newLocationId;
        exception = newException;
        summary = address + "\r\n" + exception;
    }
    public LatLng getCenter(){
        // Plain average of the two end points, e.g. latitudes 41.0 and 41.002 give 41.001.
        Double newLat = (begin.latitude + end.latitude)/2;
        Double newLon = (begin.longitude + end.longitude)/2;
        LatLng newSpot = new LatLng(newLat, newLon);
        return newSpot;
    }
    public Double costForHours(double stayTime){
        // Non-positive stays give -1, matching getStayHours; 2.5 hours at a cost of 2.0 gives 5.0.
        if(stayTime > 0) {
            return meterCost * stayTime;
        }else{
            return (double) -1;
        }
    }
    public String parkTypeName(int val){
        String parkTypeName = "Unknown Park Type";
        // Codes 0 to 7 have labels; every other code, including the 8 used as the constructor
        // default, gives the unknown label.
        if(val==0) {
            parkTypeName = "No Parking";
        }
        else if(val==1) {
            parkTypeName = "Free Parking";
        }
        else if(val==2) {
            parkTypeName = "Meter (Not Enforced)";
        }
        else if(val==3) {
            parkTypeName = "Permit (Not Enforced)";
        }
        else if(val==4) {
            parkTypeName = "Loading/Standing (Not Enforced)";
        }
        else if(val==5) {
            parkTypeName = "Meter & Loading (Not Enforced)";
        }
        else if(val==6) {
            parkTypeName = "Loading & Permit (Not Enforced)";
        }
        else if(val==7) {
            parkTypeName = "Meter & Permit (Not Enforced)";
        }
        return parkTypeName;

    }
    public String openSpotsText(Integer numSpots){
        if(numSpots <= 0){
            return "No open spots reported";
        }else{
            return numSpots + " open spots reported";
        }
    }
    public String getDistanceText(){
        // At most two decimals with trailing zeros dropped, e.g. 0.4567 shows as 0.46 and 1.5 as
        // 1.5.
        DecimalFormat df = new DecimalFormat("##.##");
        return "Distance: " + df.format(distanceMiles) + " miles";
    }
}
