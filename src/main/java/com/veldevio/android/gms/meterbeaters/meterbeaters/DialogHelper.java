/*
 * Drives the map page: it builds the map view, asks a server for parking spots around the search
 * location, and draws them as markers and route lines while a bottom panel describes the selected
 * spot. Call order matters: onCreate sets up location sources and the activity reference,
 * onCreateView inflates the layout and binds views, and onStart either fetches spots at once or
 * connects the location client so onConnected fetches them. The spot list, the active spot and the
 * marker caches live on the activity, while the location marker and the timer task are static and
 * so outlive a single instance. Map taps, marker taps, panel swipes and the refresh and summary
 * buttons all end in selectSpot or fetchSpots.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.message.BasicNameValuePair;

public class DialogHelper extends Fragment implements GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener {
    /**
     * Static, so all instances share one pending task; selectSpot and onDestroyView cancel it when
     * it is non-null.
     */
    private static TimerTask timerTask = null;
    /**
     * The single location marker; being static, placeMarker removes the previous one even when an
     * earlier instance of this page added it.
     */
    private static Marker currentMarker = null;
    ImageButton refreshButton;
    TextView summaryText;
    private Button reportButton;
    private LinearLayout infoLayout;
    private TextView addressText;
    private TextView typeText;
    private TextView distanceText;
    private TextView costText;
    /**
     * Press and release X positions, written by InfoTouchListener, that tell a horizontal swipe on
     * the info panel from a tap.
     */
    float downX;
    float upX;
    GoogleMap map;
    View view;
    MainActivity activity;
    LocationClient locationClient;
    LocationListener mlocListener;
    /**
     * Reused buffer that holds exactly the begin and end of one route while drawRoute sets a
     * polyline's points.
     */
    List routePoints = new ArrayList(2);
    /**
     * Shared style for every route line; initLocation sets its width to 5 and its colour to green.
     */
    PolylineOptions routeOptions = new PolylineOptions();

    /**
     * Adds a marker at loc and, when spot is given, files it in the activity's caches: an
     * open-spot count above zero gets a numbered icon and goes to pendingList, while zero or less
     * (selectSpot passes -1) draws the plain pin and goes to spotList. Each tracked marker is also
     * mapped to its SpotMarker in spotsById so onMarkerClick can find the spot. Returns null when
     * the map isn't ready, and then nothing is cached.
     */
    private Marker addSpotMarker(LatLng loc, boolean zoomTo, ParkingSpot spot, int amount) {
        BitmapDescriptor markerIcon;
        Marker marker;

        if (this.map != null) {
            if (amount > 0) {
                // Counts above ten share the last icon: an amount of 25 becomes 11 and falls to
                // the default case, openspotbig_11.
                if (amount > 10) amount = 11;
                switch (amount) {
                    case 1:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.openspotbig_1);
                        break;
                    case 2:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.openspotbig_2);
                        break;
                    case 3:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.openspotbig_3);
                        break;
                    case 4:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.openspotbig_4);
                        break;
                    case 5:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.openspotbig_5);
                        break;
                    case 6:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.openspotbig_6);
                        break;
                    case 7:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.openspotbig_7);
                        break;
                    case 8:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.openspotbig_8);
                        break;
                    case 9:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.openspotbig_9);
                        break;
                    case 10:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.openspotbig_10);
                        break;
                    default:
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.openspotbig_11);
                        break;
                }
                marker = this.map.addMarker(new MarkerOptions()
                        .position(loc)
                        .icon(markerIcon).draggable(false));
            } else {
                marker = this.map.addMarker(new MarkerOptions()
                        .position(loc)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin))
                        .draggable(false));
            }

            // zoomTo animates at the current zoom level instead of jumping to zoom 16.
            if (zoomTo) {
                moveCamera(loc.latitude, loc.longitude, true);
            }
            // Without a spot the marker is drawn but untracked, so neither clearPendingMarkers nor
            // clearSpotMarkers removes it; only map.clear in clearMap does.
            if (spot != null) {
                SpotMarker spotMarker;
                if (amount > 0) {
                    spotMarker = new SpotMarker(marker, true, spot);
                    this.activity.spotCache.pendingList.add(marker);
                } else {
                    spotMarker = new SpotMarker(marker, false, spot);
                    this.activity.spotCache.spotList.add(marker);
                }

                this.activity.spotCache.spotsById.put(marker, spotMarker);
            }
        } else {
            marker = null;
        }
        return marker;
    }

    // Internal Helpers
    private void moveCamera(double latitude, double longitude, boolean animate) {
        // With animate the camera slides there at its current zoom, otherwise it jumps at zoom 16;
        // both paths need this.map to be set.
        LatLng position = new LatLng(latitude, longitude);
        if (position != null) {
            if (animate) {
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(position, map.getCameraPosition().zoom);
                map.animateCamera(center);
            } else {
                // jump to street-level zoom
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(position, 16.0F);
                this.map.moveCamera(center);
            }
        }
    }

    /**
     * Detaches a previously inflated view from its old parent before inflating a fresh one, then
     * wires the summary text and the info panel. It reads this.activity, so onCreate must already
     * have run initLocation. In mode 2 the refresh button is hidden.
     */
    private void inflateMap(LayoutInflater inflater,
                            ViewGroup container) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_map, container, false);
            initMap();
        } catch (InflateException e) {
            e.printStackTrace();
        }
        this.refreshButton = (ImageButton) view.findViewById(R.id.btnRefresh);
        this.summaryText = (TextView) view.findViewById(R.id.summaryInfo);
        summaryText.setText(MainActivity.instance.settings.getLocationSummary());
        bindViews();

        if (this.activity.settings.mode == 2)
            this.refreshButton.setVisibility(View.GONE);
    }

    /**
     * Each call adds a new polyline in the shared style from a spot's begin to its end; lines are
     * kept in no cache, so only map.clear in clearMap removes them.
     */
    private void drawRoute(LatLng begin, LatLng end) {
        if (this.map != null) {
            Polyline line = this.map.addPolyline(this.routeOptions);
            this.routePoints.clear();
            this.routePoints.add(begin);
            this.routePoints.add(end);
            line.setPoints(this.routePoints);
        }
    }

    /**
     * Drops a default marker at point and, with zoomTo, jumps the camera there at zoom 16.
     */
    private void placeMarker(LatLng point, String addr, boolean zoomTo) {
        // Keep only the latest location marker
        if (this.map != null) {
            Marker marker = this.map.addMarker(new MarkerOptions().position(point).draggable(false));
            if (zoomTo) {
                moveCamera(point.latitude, point.longitude, false);
            }
            // The new marker is added before the old one is removed, so the static currentMarker
            // always names the one on screen.
            if (currentMarker != null) {
                currentMarker.remove();
            }
            currentMarker = marker;
        }
    }

    /**
     * Static so listeners without a fragment can raise it; it builds on MainActivity.instance, so
     * that activity must be alive. The single button closes the dialog through a
     * DismissClickListener built without a dialog.
     */
    public static void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.instance);
        builder.setTitle(title);
        builder.setMessage(message);

        DialogInterface.OnClickListener ocListener = new DismissClickListener();

        builder.setNegativeButton("Dismiss", ocListener);
        builder.show();
    }

    // Selects the closest spot within a radius that shrinks as the map zooms in
    final void selectNearestSpot(LatLng point) {
        ParkingSpot spot = null;
        // Hard upper bound of 10000 m; the zoom-based radius below is usually the tighter limit.
        float nearDist = 10000;
        for (ParkingSpot spot2 : activity.items) {
            float[] results = new float[1];
            LatLng spoint = spot2.getCenter();
            Location.distanceBetween(point.latitude, point.longitude, spoint.latitude, spoint.longitude, results);
            // Distances come in metres and the radius is (22 - zoom) * 100: at zoom 16 a tap
            // reaches spots within 600 m, at zoom 20 only within 200 m.
            if (results[0] < (22 - this.map.getCameraPosition().zoom) * 100 && results[0] < nearDist) {
                nearDist = results[0];
                spot = spot2;
            }
        }
        // Tapping near the spot that is already active changes nothing, and selectSpot is told not
        // to force a redraw.
        if (spot != null && spot != activity.activeSpot) {
            selectSpot(spot, false);
        }
    }

    /**
     * Runs from onCreate: sets the activity reference that later methods rely on, styles route
     * lines, resets swipe state, creates the Play Services location client with this fragment as
     * both callback targets, and asks for GPS updates at most every 1000 ms or 10 m, which
     * onDestroy removes.
     */
    private void initLocation() {
        if (activity == null) {
            activity = (MainActivity) getActivity();
        }
        this.routeOptions.width(5.0F);
        this.routeOptions.color(Color.rgb(0, 139, 69));
        this.downX = 0;
        this.upX = 0;

        locationClient = new LocationClient(getActivity(), this, this);
        mlocListener = new GpsLocationListener(this);
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, mlocListener);
    }

    /**
     * Removes only the open-spot count markers; the selected spot's pin in spotList stays.
     */
    private void clearPendingMarkers() {
        for (Marker marker : activity.spotCache.pendingList) {
            marker.remove();
        }
        activity.spotCache.pendingList.clear();
    }

    /**
     * Removes the selected spot's pin; selectSpot calls this before adding the next one.
     */
    private void clearSpotMarkers() {
        for (Marker marker : activity.spotCache.spotList) {
            marker.remove();
        }
        activity.spotCache.spotList.clear();
    }

    /**
     * Finds the info panel widgets in the current view, hides the panel and attaches the report
     * and swipe listeners; clearMap calls it again to hide the panel.
     */
    private void bindViews() {
        infoLayout = (LinearLayout) view.findViewById(R.id.LinearLayoutInfo);
        this.addressText = (TextView) view.findViewById(R.id.info_address);
        this.typeText = (TextView) view.findViewById(R.id.info_type);
        this.distanceText = (TextView) view.findViewById(R.id.info_distance);
        this.costText = (TextView) view.findViewById(R.id.info_cost);
        this.reportButton = (Button) view.findViewById(R.id.report_button);

        infoLayout.setVisibility(View.GONE);

        this.reportButton.setOnClickListener(new ReportClickListener(this));
        this.infoLayout.setOnTouchListener(new InfoTouchListener(this));
    }

    /**
     * Fills the bottom panel from activity.activeSpot, or hides it when none is active. The type
     * line is shown only in mode 0. The cost line has three cases: a priced spot shows its hourly
     * rate plus a trip total when costForHours for the stay is positive, and an unpriced spot
     * reads as free in mode 0 and blank in other modes.
     */
    private void updateInfo() {
        ParkingSpot activeSpot = activity.activeSpot;
        if (activeSpot != null) {
            infoLayout.setVisibility(View.VISIBLE);
            this.addressText.setText(activeSpot.address);
            if (activity.settings.mode != 0)
                this.typeText.setText("");
            else
                this.typeText.setText("Type:" + activeSpot.parkType);

            Integer amount = MainActivity.instance.lookupOpenSpots(activeSpot.locationId);
            this.distanceText.setText(activeSpot.openSpotsText(amount));

            if (activeSpot.meterCost > 0) {
                double total = activeSpot.costForHours(MainActivity.instance.settings.getStayHours());
                String sTotal = "";
                if (total > 0){
                    // ##.## prints at most two decimals and drops trailing zeros: meterCost 2.5
                    // with a total of 10 gives "Cost: $2.5/hr    Total Cost Per Trip: ~$10".
                    DecimalFormat df = new DecimalFormat("##.##");
                    sTotal = "    Total Cost Per Trip: ~$" + df.format(total);
                }
                DecimalFormat df = new DecimalFormat("##.##");
                String sCost = "Cost: $" + df.format(activeSpot.meterCost) + "/hr" + sTotal;
                this.costText.setText(sCost);
            } else if (activity.settings.mode == 0) {
                this.costText.setText("Cost: it's Free");
            } else {
                this.costText.setText("");
            }
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the map from the MapFragment in the layout and registers this fragment for marker
     * taps; the lookup runs only while this.map is still null.
     */
    private void initMap() {
        try {
            if (this.map == null) {
                this.map = ((MapFragment) getFragmentManager()
                        .findFragmentById(R.id.mapView)).getMap();
                if (this.map == null) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Error creating map", Toast.LENGTH_SHORT).show();
                }

                this.map.setOnMarkerClickListener(this);
            }
        } catch (NullPointerException exception) {
        }
    }

    /**
     * Called when a search returns nothing, with a message for each mode; in mode 0 the dialog
     * offers to search meters through DialogOkListener. The active spot is then cleared and the
     * panel hidden.
     */
    private void handleNoSpots() {
        switch (activity.settings.mode) {
           case 0: {
               DialogOkListener ocListener = new DialogOkListener(this);
               AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                            .setMessage("No free parking or outside covered areas. Search " +
                                    "meters?")
                            .setPositiveButton("Yes", ocListener)
                            .setNegativeButton("No", ocListener);
               alertDialogBuilder.show();
               break;
           } case 1: {
                showAlert("No Meter Parking", "Meters not found or outside covered areas");
                break;
            } case 2: {
                showAlert("Permit Not Found", "Zone " + activity.settings.permitZone.toString() +
                    " not supported yet");
            }
        }
        activity.activeSpot = null;
        updateInfo();
    }

    private void showSearchError() {
        showAlert("Search Inputs Error", "Whoops! correct and try again " +
                            MainActivity.instance.settings.getMessage());
    }

    /**
     * Used when the search inputs fail validation, so the map still shows
     * ParkingSearch.DEFAULT_LOCATION at zoom 16.
     */
    private void moveToDefaultLocation() {
        moveCamera(ParkingSearch.DEFAULT_LOCATION.latitude, ParkingSearch.DEFAULT_LOCATION.longitude, false);
    }

    /**
     * Runs the search again for the current settings and redraws the open-spot markers and the
     * selected spot's panel.
     */
    public void refresh() {
        fetchSpots();
        refreshMarkers();
        updateInfo();
    }

    /**
     * Replaces only the open-spot count markers, using fresh counts from lookupOpenSpots; routes
     * and the selected pin are left alone, and spots with a count of zero or less get no marker.
     */
    public void refreshMarkers() {
        clearPendingMarkers();
        for (ParkingSpot spot : activity.items) {
            Integer amount = activity.lookupOpenSpots(spot.locationId);
            if (amount > 0) {
                addSpotMarker(spot.getCenter(), false, spot, amount);
            }
        }
    }

    /**
     * With no last known location nothing is placed or fetched.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Location location = this.locationClient.getLastLocation();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // setCurrentLocation moves settings.location only when the address is resolved, so the
            // marker goes to the device location in that case and to the typed search location
            // otherwise.
            setCurrentLocation(latLng);
            placeMarker(activity.settings.location, "", true);
            if (activity.settings.addressResolved) {
                fetchSpots();
            }
        }
    }

    /**
     * Makes spot the active one and redraws its pin; passing null deselects and hides the panel.
     * The work is skipped when spot is already active unless zoom is true, which marker taps and
     * onResume use to force it. The pin is added with amount -1, so it lands in spotList and the
     * camera animates to it.
     */
    public void selectSpot(ParkingSpot spot, boolean zoom) {
        if (zoom || MainActivity.instance.activeSpot != spot) {
            clearSpotMarkers();
            MainActivity.instance.activeSpot = spot;
            updateInfo();
            if (timerTask != null) {
                timerTask.cancel();
            }

            if (spot != null) {
                addSpotMarker(spot.getCenter(), true, spot, -1);
            }
        }
    }

    /**
     * When the failure has a resolution, its screen is started for a result with request code
     * 9000; otherwise the error code is shown in an alert.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(getActivity(), 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            showAlert("Google Play Error", "failed with error code " + connectionResult.getErrorCode());
        }
    }

    /**
     * Always records the device location; it becomes the search location only while
     * addressResolved is true.
     */
    public void setCurrentLocation(LatLng location) {
        this.activity.settings.lastLocation = location;
        if (this.activity.settings.addressResolved) {
            this.activity.settings.location = location;
        }

    }

    /**
     * Stores and sorts the result list, then draws markers and routes and selects the first spot
     * after sorting; an empty list goes to handleNoSpots instead.
     */
    public void setSpots(ArrayList items) {
        this.activity.items = items;
        this.activity.sortItems();
        if (items.size() > 0){
            drawSpotMarkers();
            selectSpot(this.activity.items.get(0), false);
        } else {
            handleNoSpots();
        }
    }

    /**
     * Looks up the tapped marker's spot; untracked markers such as the location marker are
     * ignored. Returning false leaves the map's default marker handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        SpotMarker spotMarker = this.activity.spotCache.spotsById.get(marker);
        if (spotMarker != null){
           selectSpot(spotMarker.spot, true);

        }
       return false;
    }

    /**
     * Clears every marker and line from the map, the activity's marker caches and its spot list,
     * then rebinds views so the info panel is hidden; fetchSpots calls it before each new request.
     */
    public void clearMap() {
        if (this.map != null)
            this.map.clear();
        this.activity.spotCache.clearAll();
        MainActivity.instance.items.clear();
        bindViews();
    }

    /**
     * Compares the current search settings with what SpotState kept from the last request. A mode
     * change always needs a refresh. In modes 0 and 1 a move of more than 50 m or a changed start
     * time, end time or radius needs one, so moving the location 30 m with the same times and
     * radius reuses the old spots. In mode 2 only the permit zone counts, compared ignoring case.
     * Any other mode returns true.
     */
    public boolean needsRefresh() {

        if (SpotState.mode != activity.settings.mode) return true;

        switch (activity.settings.mode) {
            case 0:
            case 1:
                float[] results = new float[1];
                Location.distanceBetween(SpotState.location.latitude, SpotState.location.longitude,
                        activity.settings.location.latitude, activity.settings.location.longitude, results);
                float distance = results[0];
                SpotState.permitZone = "-1";
                if (distance > 50) return true;
                if (!SpotState.startTime.equals(activity.settings.startTime)) return true;
                if (!SpotState.endTime.equals(activity.settings.endTime)) return true;
                return SpotState.searchRadius != activity.settings.searchRadius;
            case 2:
                return !SpotState.permitZone.equalsIgnoreCase(activity.settings.permitZone);
        }

        return true;
    }

    /**
     * Puts the single location marker at the device location when the address is resolved and at
     * settings.location otherwise, and jumps the camera there.
     */
    public void placeLocationMarker() {
        String addr = this.activity.settings.getLocationSummary();
        LatLng location = MainActivity.instance.settings.addressResolved ? MainActivity.instance.settings.lastLocation : MainActivity.instance.settings.location;
        placeMarker(location, addr, true);
    }

    /**
     * Reports the search to the stats endpoint, using the same choice of location as fetchSpots.
     * It waits at most one second, and any exception, a timeout included, is swallowed, so a
     * search never fails because of this report.
     */
    public void logStats() {
        try {
            List params = new ArrayList(2);
            long startTime = MainActivity.instance.settings.getTimeHhmm(true);
            long endTime = MainActivity.instance.settings.getTimeHhmm(false);
            double lat = MainActivity.instance.settings.location.latitude;
            double lon = MainActivity.instance.settings.location.longitude;
            if (MainActivity.instance.settings.addressResolved){
                lat = MainActivity.instance.settings.lastLocation.latitude;
                lon = MainActivity.instance.settings.lastLocation.longitude;
            }
            double distance = MainActivity.instance.settings.getRadiusDegrees();
            int day = MainActivity.instance.settings.getStartWeekday();

            params.add(new BasicNameValuePair("device_id", AppPrefs.getAndroidId()));
            params.add(new BasicNameValuePair("email", AppPrefs.getEmail()));
            params.add(new BasicNameValuePair("start_time", String.valueOf(startTime)));
            params.add(new BasicNameValuePair("end_time", String.valueOf(endTime)));
            params.add(new BasicNameValuePair("longitude", String.valueOf(lon)));
            params.add(new BasicNameValuePair("latitude", String.valueOf(lat)));

            params.add(new BasicNameValuePair("day", String.valueOf(day)));
            params.add(new BasicNameValuePair("distance", String.valueOf(distance)));
            params.add(new BasicNameValuePair("parkType", String.valueOf(MainActivity.instance.settings.mode)));
            params.add(new BasicNameValuePair("zone", MainActivity.instance.settings.permitZone));
            params.add(new BasicNameValuePair("newID", AppPrefs.getAndroidId()));
            params.add(new BasicNameValuePair("droid", "1"));
            params.add(new BasicNameValuePair("log", "1"));

            HttpPostTask statsTask = new HttpPostTask(params, "https://203.0.113.10/Stats/", true);
            statsTask.cancelRequest();

            statsTask.execute().get(1, TimeUnit.SECONDS);

        } catch (Exception e) {
            return;
        }
    }
    /**
     * Entry point for searching, reached from onStart, onConnected, refresh and the refresh
     * button. Invalid inputs show an error and centre the map on the default location; unchanged
     * inputs redraw the cached spots; otherwise SpotState is saved, the map cleared and spots
     * requested from the server, blocking for up to 15 seconds. Every failure path alerts and then
     * calls SpotState.reset.
     */
    public void fetchSpots() {
        this.summaryText.setText(this.activity.settings.getLocationSummary());
        if (!MainActivity.instance.settings.validate()) {
            showSearchError();
            moveToDefaultLocation();
        } else if (!needsRefresh()) {
            drawSpotMarkers();
            placeLocationMarker();
        } else {
            // Saved before the request so the next needsRefresh compares against this search.
            SpotState.loadFromActivity();
            try {
                logStats();
                clearMap();
                List params = new ArrayList(2);
                long startTime = MainActivity.instance.settings.getTimeHhmm(true);
                long endTime = MainActivity.instance.settings.getTimeHhmm(false);
                double lat = MainActivity.instance.settings.location.latitude;
                double lon = MainActivity.instance.settings.location.longitude;
                // A resolved address means the device's last location is the search centre.
                if (MainActivity.instance.settings.addressResolved){
                    lat = MainActivity.instance.settings.lastLocation.latitude;
                    lon = MainActivity.instance.settings.lastLocation.longitude;
                }
                double distance = MainActivity.instance.settings.getRadiusDegrees();
                int startDay = MainActivity.instance.settings.getStartWeekday();
                int endDay = MainActivity.instance.settings.getEndWeekday();
                int numDays = MainActivity.instance.settings.getStayDays();
                String email = AppPrefs.getEmail();
                String date = MainActivity.instance.settings.formattedDate(true);
                params.add(new BasicNameValuePair("StartTime", String.valueOf(startTime)));
                params.add(new BasicNameValuePair("EndTime", String.valueOf(endTime)));
                params.add(new BasicNameValuePair("Longitude", String.valueOf(lon)));
                params.add(new BasicNameValuePair("Latitude", String.valueOf(lat)));
                params.add(new BasicNameValuePair("Distance", String.valueOf(distance)));
                params.add(new BasicNameValuePair("startDay", String.valueOf(startDay)));
                params.add(new BasicNameValuePair("endDay", String.valueOf(endDay)));
                params.add(new BasicNameValuePair("numDays", String.valueOf(numDays)));
                params.add(new BasicNameValuePair("email", email));
                params.add(new BasicNameValuePair("YMDstring", date));
                params.add(new BasicNameValuePair("Type", String.valueOf(0)));
                params.add(new BasicNameValuePair("parkType", String.valueOf(MainActivity.instance.settings.mode)));
                params.add(new BasicNameValuePair("zone", MainActivity.instance.settings.permitZone));
                params.add(new BasicNameValuePair("device_id", AppPrefs.getAndroidId()));

                SpotLoadTask spotsTask = new SpotLoadTask(params, "https://203.0.113.10/test/newTest.php", false);

                spotsTask.execute().get(15, TimeUnit.SECONDS);
                if (spotsTask.result != null) {
                    // In permit mode the camera jumps to the zone's location instead of placing a
                    // location marker.
                    if (this.activity.settings.mode == 2) {
                        LatLng latLng = activity.getZoneLocation(MainActivity.instance.settings.permitZone);
                        moveCamera(latLng.latitude, latLng.longitude, false);
                    } else {
                        placeLocationMarker();
                    }
                    setSpots(spotsTask.spots);

                } else {
                    // A failed permit search is reported through handleNoSpots as an unsupported
                    // zone instead of as a service error.
                    if (this.activity.settings.mode == 2) {
                        handleNoSpots();
                    } else {
                        showAlert("Web Service Error", "We apologize for the temporary disruption in service.");
                        SpotState.reset();
                    }
                }

            } catch (TimeoutException e) {
                showAlert("Timeout", "request took too long, try again");
                SpotState.reset();
            } catch (Exception e) {
                e.printStackTrace();
                showAlert("Web Service Error", "We apologize for the temporary disruption in service.");
                SpotState.reset();
            }
        }
    }

    /**
     * Draws a route line for every spot and a count marker for each spot with open places; unlike
     * refreshMarkers it does not clear old count markers first.
     */
    public void drawSpotMarkers() {
        for (ParkingSpot spot : activity.items) {
            drawRoute(spot.begin, spot.end);
            Integer amount = activity.lookupOpenSpots(spot.locationId);
            if (amount > 0) {
                addSpotMarker(spot.getCenter(), false, spot, amount);
            }
        }
    }

    @Override
    public void onDisconnected() {
        Toast.makeText(getActivity().getApplicationContext(),
                "Disconnected. Please re-connect.",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the activity's marker lists if they are missing, since addSpotMarker adds to them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.activity.spotCache.spotList == null) {
            this.activity.spotCache.spotList = new ArrayList();
        }
        if (this.activity.spotCache.pendingList == null) {
            this.activity.spotCache.pendingList = new ArrayList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because inflateMap reads the activity reference that
        // initLocation sets.
        initLocation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // initMap sets this.map here, so the listener block below runs only when the map was
        // found.
        inflateMap(inflater, container);
        if (activity.splashImage != null) {
            ImageView splashImage = activity.splashImage;
            splashImage.setVisibility(View.GONE);
        }
        activity.updateActionBar(activity.settings.getMapTitle());

        if (map != null) {
            this.map.setOnMapClickListener(new MapClickListener(this));
            this.map.setOnMapLongClickListener(new MapLongClickListener(this));
            this.map.setMyLocationEnabled(true);
            this.map.getUiSettings().setZoomControlsEnabled(false);
        }
        this.summaryText.setOnClickListener(new SearchClickListener(this));

        this.refreshButton.setOnClickListener(new RefreshClickListener(this));
        return this.view;
    }

    @Override
    public void onDestroy() {
        // The GPS listener that onCreate asked for goes with the page.
        ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mlocListener);
        super.onDestroy();
    }

    /**
     * Disconnects the location client, drops the map reference so initMap looks it up again,
     * removes the nested map fragment and cancels any timer task.
     */
    @Override
    public void onDestroyView() {
        if (this.map != null) {
        }
        if (this.locationClient != null && this.locationClient.isConnected()) {
            this.locationClient.disconnect();
        }
        this.map = null;
        Fragment fragment = getFragmentManager()
                .findFragmentById(R.id.mapView);
        if (fragment != null) {
            try {
                getFragmentManager().beginTransaction().remove(fragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        Fragment oldFragment =
                getFragmentManager().findFragmentById(R.id.content_frame);
        FragmentTransaction fts =
                getActivity().getFragmentManager().beginTransaction();
        fts.remove(oldFragment);
        fts.commit();
        super.onPause();
    }

    /**
     * Forces the active spot's pin and panel back after the view has been rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.instance.activeSpot != null) {
            selectSpot(MainActivity.instance.activeSpot, true);
        }
    }

    /**
     * Mode 2 searches and unresolved addresses don't need the device location, so they fetch at
     * once; otherwise connecting the client leads to onConnected, which fetches.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (MainActivity.instance.settings.mode == 2 ||
                !MainActivity.instance.settings.addressResolved) {
            fetchSpots();
        } else if (this.locationClient != null) {
            this.locationClient.connect();
        }
    }

    /**
     * Pairs with the connect in onStart.
     */
    @Override
    public void onStop() {
        if (this.locationClient != null) {
            this.locationClient.disconnect();
        }
        super.onStop();
    }
}
