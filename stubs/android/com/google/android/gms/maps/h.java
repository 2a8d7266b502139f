// Stand-in for Google Maps' click listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface h {
    void a(LatLng point);
}
