// Stand-in for Google Maps' UI settings: keeps whether the zoom controls show.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean zoomControls = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
