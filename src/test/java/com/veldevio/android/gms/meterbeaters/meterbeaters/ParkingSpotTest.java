/*
 * Builds ParkingSpot objects from JSON segment records that carry begin and end coordinates,
 * measured from the fixed point HERE. Checks the parsed address, type name, id, summary, centre,
 * distance text and cost arithmetic. Also checks the defaults that remain when fields are absent.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkingSpotTest {
    private static final LatLng HERE = new LatLng(41.8790, -87.6362);

    /**
     * Every spot shares one segment at latitude 41.879, from longitude -87.637 to -87.638. The
     * fields text is spliced in after the coordinates, so it must be empty or start with a comma.
     */
    private static ParkingSpot spot(String fields) throws Exception {
        return new ParkingSpot(new JSONObject("{\"BeginLat\": 41.879, \"BeginLong\": -87.637,"
                + " \"EndLat\": 41.879, \"EndLong\": -87.638" + fields + "}"), HERE);
    }

    @Test
    public void parsesASegment() throws Exception {
        ParkingSpot spot = spot(", \"StreetNum\": \"300\", \"Direction\": \"W\","
                + " \"StreetName\": \"Jackson Blvd\", \"ExceptionTxt\": \"Tow zone\", \"ParkType\": 5,"
                + " \"locationid\": \"2001\", \"MeterCost\": 2.5");
        // The address joins StreetNum, Direction and StreetName with spaces. The summary adds
        // ExceptionTxt after a CRLF, and ParkType 5 gives the meter-and-loading name.
        assertEquals("300 W Jackson Blvd", spot.address);
        assertEquals("Meter & Loading (Not Enforced)", spot.parkType);
        assertEquals("2001", spot.locationId);
        assertEquals("300 W Jackson Blvd\r\nTow zone", spot.summary);
        // The centre longitude is the midpoint of -87.637 and -87.638, which is -87.6375.
        assertEquals(-87.6375, spot.getCenter().longitude, 1e-9);
        // From HERE the centre lies 0.0013 degrees of longitude away at almost the same latitude.
        // That is about 0.067 miles, shown to two places as 0.07.
        assertEquals("Distance: 0.07 miles", spot.getDistanceText());
        // A MeterCost of 2.5 for 2 hours gives 5.0. Negative hours give -1.0 rather than 2.5 times
        // -1, so they are a special case.
        assertEquals(5.0, spot.costForHours(2), 1e-9);
        assertEquals(-1.0, spot.costForHours(-1), 1e-9);
    }

    @Test
    public void missingFieldsKeepTheDefaults() throws Exception {
        // ParkType 1 is present, yet the type name stays at its default when the street fields are
        // absent. The id stays at -1 and the meter cost at 0.
        ParkingSpot spot = spot(", \"ParkType\": 1");
        assertEquals("Unknown Address", spot.address);
        assertEquals("Unknown Park Type", spot.parkType);
        assertEquals("-1", spot.locationId);
        assertEquals(0.0, spot.meterCost, 0);
    }

    @Test
    public void namesAndOpenSpotTexts() throws Exception {
        ParkingSpot spot = spot("");
        String[] names = {"No Parking", "Free Parking", "Meter (Not Enforced)", "Permit (Not Enforced)",
                "Loading/Standing (Not Enforced)", "Meter & Loading (Not Enforced)",
                "Loading & Permit (Not Enforced)", "Meter & Permit (Not Enforced)", "Unknown Park Type"};
        // Types 0 to 7 map to fixed names and 8 to the unknown name; the loop walks every index of
        // the array.
        for (int type = 0; type < names.length; type++) {
            assertEquals(names[type], spot.parkTypeName(type));
        }
        // Zero gets its own wording instead of a count.
        assertEquals("No open spots reported", spot.openSpotsText(0));
        assertEquals("2 open spots reported", spot.openSpotsText(2));
    }
}
