// Stand-in for Google Maps' long-click listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface g {
    void a(LatLng point);
}
