/*
 * Orders parking spots by ascending distanceMiles using Float.compare, so a sorted list starts
 * with the nearest spot; compare only delegates to compareDistance.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import java.util.Comparator;

class DistanceComparator implements Comparator<ParkingSpot>
{
    public DistanceComparator() { }

    @Override
    public int compare(ParkingSpot first, ParkingSpot second) {
        return compareDistance(first, second);
    }

    public int compareDistance(ParkingSpot first, ParkingSpot second) {
        return Float.compare(first.distanceMiles, second.distanceMiles);
    }
}
