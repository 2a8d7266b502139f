package com.veldevio.android.gms.meterbeaters.meterbeaters;

import java.util.Comparator;

class DistanceComparator implements Comparator<ParkingSpot>
{
    public DistanceComparator() { }

    @Override
    public int compare(ParkingSpot arg0, ParkingSpot arg1) {
        return compareDistance( (ParkingSpot)arg0, (ParkingSpot)arg1);
    }

    public int compareDistance(ParkingSpot arg0, ParkingSpot arg1) {
        int comparison = Float.compare(arg0.distanceMiles, arg1.distanceMiles);

        return comparison;
    }
}
