// Stand-in for Google Maps' marker-click listener.
package com.google.android.gms.maps;

public interface i {
    boolean a(com.google.android.gms.maps.model.i marker);
}
