/*
 * Shows the activity's search results as a list and titles the action bar with how many there are.
 * Tapping a row records that spot in the activity and replaces the content frame with a new
 * DialogHelper page, which is added to the back stack.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

public class ParkListFragment extends Fragment implements AdapterView.OnItemClickListener{

    ListView parkList;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_park_list, container, false);


        parkList = (ListView) rootView.findViewById(R.id.parkList);
        MainActivity activity = (MainActivity) this.getActivity();
        // The adapter is given the activity's own items list, so the rows and the title count come
        // from the same list.
        ParkListAdapter adapter = new ParkListAdapter(this, activity.items);
        parkList.setAdapter(adapter);
        parkList.setOnItemClickListener(this);
        // For example, five items give the title "Parking Results: 5".
        activity.getActionBar().setTitle("Parking Results: " + String.valueOf(activity.items.size()).toString());

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedPosition goes back to 0, not to the tapped row; the tapped spot is passed on
        // through activeSpot.
        MainActivity.instance.selectedPosition = 0;
        // The position indexes the items list directly, which matches the adapter, since the
        // adapter maps each position to the same element.
        MainActivity.instance.activeSpot = MainActivity.instance.items.get(position);
        FragmentManager fragmentManager = this.getActivity().getFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The new page is also stored in mapPage so other code can reach it.
        fragmentTransaction.replace(R.id.content_frame, MainActivity.instance.mapPage = new DialogHelper());
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Back returns to this list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
