/*
 * Binds a list of place results to list rows that show a fixed icon, the place name and its
 * formatted address. One row is highlighted as selected through m_selectedPosition, which
 * setSelectedRow changes before asking the list to redraw. Rows are recycled by keeping a
 * ViewHolder in each view's tag, and in portrait each row gets an explicit height.
 */
package gogo3.googleplaces;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.util.OrientationControl;
import com.util.StringUtil;

import gogo3.encn.R;

import java.util.ArrayList;

public class GoogleSearchListAdapter extends BaseAdapter {

	/**
	 * Starts at 0, so the first row is drawn as selected until setSelectedRow is called.
	 */
	private int m_selectedPosition;
	private Activity activity;
	private ArrayList<GooglePlaceHelper.Place> itemList;

	private class ViewHolder {
		TextView name;
		TextView address;
		ImageView location_icon;
	}

	/**
	 * Only replaces the reference, so the list is not redrawn until notifyDataSetChanged is
	 * called.
	 */
	public void setItemList(ArrayList<GooglePlaceHelper.Place> itemList) {
		this.itemList = itemList;
	}

	public ArrayList<GooglePlaceHelper.Place> getItemList() {
		return itemList;
	}

	public GoogleSearchListAdapter(Activity activity, ArrayList<GooglePlaceHelper.Place> itemList, ListView v) {
		this.activity = activity;
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids follow the current order of itemList rather than
		// the places.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		ViewHolder viewHolder = null;

		// A null entry is shown as an empty, non-clickable row
		if (itemList.get(position) == null) {
			view = activity.getLayoutInflater().inflate(R.layout.basic_listrow_mapgoogle, null);
			view.setClickable(false);
			view.setEnabled(false);
		} else {

			// Rows inflated for null entries carry no tag, so a recycled row of that kind is
			// inflated again instead of being reused.
			if (view == null || view.getTag() == null) {

				view = activity.getLayoutInflater().inflate(R.layout.basic_listrow_mapgoogle, null);

				viewHolder = new ViewHolder();
				viewHolder.location_icon = (ImageView) view.findViewById(R.id.logo_google);
				viewHolder.name = (TextView) view.findViewById(R.id.text_name);
				viewHolder.address = (TextView) view.findViewById(R.id.internetsrch_fulladdress);
				view.setTag(viewHolder);
			} else {

				viewHolder = (ViewHolder) view.getTag();

			}

			viewHolder.location_icon.setImageResource(R.drawable.icon_result_placesearch);

			viewHolder.name.setText(itemList.get(position).strName);
			viewHolder.address.setText(itemList.get(position).strFommatedAddress);

			// Both branches set the background, selection and colors because a recycled row keeps
			// whatever state its last position gave it.
			if (m_selectedPosition == position) {

				view.setBackgroundResource(R.drawable.list_bg_s);
				view.setSelected(true);

				viewHolder.name.setTextColor(activity.getResources().getColor(R.color.favorite_info_text_color));
				viewHolder.address.setTextColor(activity.getResources().getColor(R.color.bottom_button_text_default));

			} else {

				view.setBackgroundResource(R.drawable.list_bg);
				view.setSelected(false);

				viewHolder.name.setTextColor(activity.getResources().getColor(R.color.dialog_list_text));
				viewHolder.address.setTextColor(activity.getResources().getColor(R.color.google_list_text));

			}
		}

		// Only portrait rows get a height, from StringUtil.getDisplayHeightDiv(activity, 14);
		// otherwise no layout params are set here.
		if (OrientationControl.isPortrait(activity)) {
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, StringUtil.getDisplayHeightDiv(activity, 14));
			view.setLayoutParams(lp);
		}
		return view;
	}

	public void setSelectedRow(int position) {
		m_selectedPosition = position;
		// Redraws every row, so the old selection loses its highlight.
		notifyDataSetChanged();

	}
}
