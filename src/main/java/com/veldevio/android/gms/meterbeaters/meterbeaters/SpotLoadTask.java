/*
 * Runs an HttpPostTask request and turns each object in its result array into a ParkingSpot
 * collected in spots, measuring distances from MainActivity.instance.settings.location.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class SpotLoadTask extends HttpPostTask {
    public ArrayList<ParkingSpot> spots = new ArrayList<>();
    public SpotLoadTask(List<NameValuePair> postParams, String address, boolean includeFirstResult)  {
        super(postParams, address, includeFirstResult);
    }

    @Override
    protected Void fetchData(String... jsonDataStrings) {
        super.fetchData(jsonDataStrings);
        try {
            // Reads result after super.fetchData; a bad element is logged and skipped while the
            // rest still load, and the outer catch covers failures reading result itself.
            for (int index = 0; index < result.length(); index++) {
                try {
                    JSONObject jobj = result.getJSONObject(index);
                    ParkingSpot curSpot = new ParkingSpot(jobj, MainActivity.instance.settings.location);
                    spots.add(curSpot);
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    @Override
    protected Void doInBackground(String... responseJsonDataStrings) {
        // Parsing happens in doInBackground, so it stays off the main thread along with the
        // request.
        fetchData( responseJsonDataStrings);
        return null;
    }

}
