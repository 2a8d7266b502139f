// Stand-in for Google Maps' MapFragment (Google's renderer and map service can't be had here):
// it shows a plain view and hands out a map that only keeps what the app sets on it.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setBackgroundColor(Color.rgb(221, 230, 213));
        return view;
    }

    /**
     * Never null here; Play services gives null until the map is ready.
     */
    public final GoogleMap getMap() {
        return map;
    }
}
