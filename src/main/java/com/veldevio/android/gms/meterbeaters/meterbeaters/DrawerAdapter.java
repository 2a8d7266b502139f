/*
 * Feeds the navigation drawer list: each row shows the title from the Pages string array and the
 * icon at the same index of pageIcons.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class DrawerAdapter extends BaseAdapter {

	public String[] pageTitles;
	public int[] pageIcons;
	private Context context;

	public DrawerAdapter(Context mainActivity) {
		this.pageTitles = mainActivity.getResources().getStringArray( R.array.Pages );
		// Icons line up with titles by index and there are six of them; getCount uses the title
		// count, so the Pages array must not have more than six entries.
		this.pageIcons = new int[] { 	R.drawable.map_gray,
							  R.drawable.search_gray, 
							  R.drawable.mb_gray, 
							  R.drawable.share, 
							  R.drawable.my_a_gray, 
							  R.drawable.ss_gray };
		this.context = mainActivity;

	}

	@Override
	public int getCount() {
		return pageTitles.length;
	}

	@Override
	public Object getItem(int position) {
		return pageTitles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only rebound; a new row is inflated only when the list
		// supplies none, with attach set to false because the list adds the row itself.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.custom_drawer_row, parent,
					false);
		}

		TextView titleTextView = (TextView) convertView
				.findViewById(R.id.textView1);
		ImageView iconImageView = (ImageView) convertView
				.findViewById(R.id.imageView1);

		titleTextView.setText(pageTitles[position]);
		iconImageView.setImageResource(pageIcons[position]);

		return convertView;
	}

}
