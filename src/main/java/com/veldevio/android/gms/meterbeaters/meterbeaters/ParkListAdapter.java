/*
 * Feeds a fragment's list view with rows built from a raw list whose elements are each cast to
 * ParkingSpot. Each row shows the spot's address, its park type and its distance text beside a
 * fixed gray image.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ParkListAdapter extends BaseAdapter {


    final ParkListFragment fragment;
    /**
     * This list is held by reference, so any change to it shows up in the counts and rows the list
     * view asks for.
     */
    ArrayList parks = null;

    ParkListAdapter(ParkListFragment fragment, ArrayList parks){
        this.fragment = fragment;
        this.parks = parks;
    }

    @Override
    public int getCount() {
        return parks.size();
    }

    @Override
    public Object getItem(int position) {
        return parks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused. Passing false keeps
        // the row out of the parent, as an adapter must.
        LayoutInflater mInflater = (LayoutInflater) fragment.getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View rowView = mInflater.inflate(R.layout.custom_list_view_row, parent, false);

        ImageView image = (ImageView) rowView.findViewById(R.id.rowImage);
        TextView addressView = (TextView) rowView.findViewById(R.id.Address);
        TextView infoView = (TextView) rowView.findViewById(R.id.Info);
        TextView distanceView = (TextView) rowView.findViewById(R.id.Distance);

        // An element that is not a ParkingSpot throws a ClassCastException here.
        ParkingSpot spot = (ParkingSpot)parks.get(position);
        image.setImageResource(R.drawable.mb_gray);
        addressView.setText(spot.address);
        infoView.setText(spot.parkType);
        distanceView.setText(spot.getDistanceText());

        return rowView;
    }
}
