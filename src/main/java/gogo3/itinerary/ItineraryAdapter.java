/*
 * Binds a list of itinerary stops to two-line rows, each with a marker icon, the stop name and its
 * full address. The icon shows the stop's role: a single stop is the destination; with two, start
 * then destination; with three or more, start first, via markers in between and destination last.
 * The literal "Unnamed Road" is replaced by a localized string in both lines.
 */
package gogo3.itinerary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.util.List;

public class ItineraryAdapter extends BaseAdapter {
	private Activity context;
	private List<ItineraryItem> itemList;

	/**
	 * Only swaps the backing list; the view refreshes once notifyDataSetChanged is called.
	 */
	public void setItemList(List<ItineraryItem> itemList) {
		this.itemList = itemList;
	}

	public ItineraryAdapter(Activity context, List<ItineraryItem> list) {
		this.context = context;
		this.itemList = list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = context.getLayoutInflater().inflate(R.layout.route_listrow_createroute, parent, false);

			viewHolder.image = (ImageView) convertView.findViewById(R.id.createRouteImage);
			viewHolder.upperText = (TextView) convertView.findViewById(R.id.createRouteUpper);
			viewHolder.lowerText = (TextView) convertView.findViewById(R.id.createRouteLower);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Despite its name, this value is the row height.
		int divWidth;

		if (EnNavCore2Activity.isMySpinConnected)
			divWidth = (int) context.getResources().getDimension(R.dimen.list_2line_height_myspin);
		else
			divWidth = (int) context.getResources().getDimension(R.dimen.list_2line_height);

		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, divWidth);
		convertView.setLayoutParams(lp);

		ItineraryItem item = itemList.get(position);
		// For example, 5 stops give start, v1, v2, v3, destination, and 3 stops give start, plain
		// via, destination. Numbered icons cover positions 1 to 5, so with more than 7 stops,
		// positions 6 and up set no icon.
		switch (itemList.size()) {
		case 1:
			viewHolder.image.setImageResource(R.drawable.icon_myroute_d_n);
			break;
		case 2:
			if (position == 0)
				viewHolder.image.setImageResource(R.drawable.icon_myroute_s_n);
			else
				viewHolder.image.setImageResource(R.drawable.icon_myroute_d_n);
			break;
		default:
			if (position == 0) {
				viewHolder.image.setImageResource(R.drawable.icon_myroute_s_n);
				break;
			}
			if (position == itemList.size() - 1) {
				viewHolder.image.setImageResource(R.drawable.icon_myroute_d_n);
				break;
			}

			if (itemList.size() > 3) {
				switch (position) {
				case 1:
					viewHolder.image.setImageResource(R.drawable.icon_myroute_v1_n);
					break;
				case 2:
					viewHolder.image.setImageResource(R.drawable.icon_myroute_v2_n);
					break;
				case 3:
					viewHolder.image.setImageResource(R.drawable.icon_myroute_v3_n);
					break;
				case 4:
					viewHolder.image.setImageResource(R.drawable.icon_myroute_v4_n);
					break;
				case 5:
					viewHolder.image.setImageResource(R.drawable.icon_myroute_v5_n);
					break;
				}
			} else {
				viewHolder.image.setImageResource(R.drawable.icon_myroute_v_n);
			}
			break;
		}

		// upperText and lowerText must be non-null here, because both are dereferenced.
		String strName = item.upperText;

		// matches must match the whole string, hence the .* on both sides; replace then swaps
		// every occurrence.
		if (strName.matches(".*Unnamed Road.*"))
			strName = strName.replace("Unnamed Road", context.getResources().getText(R.string.UNNAMEDSTREET).toString());

		viewHolder.upperText.setText(strName);

		String strFullAddress = item.lowerText.GetFullAddress(false);

		if (strFullAddress.matches(".*Unnamed Road.*"))
			strFullAddress = strFullAddress.replace("Unnamed Road", context.getResources().getText(R.string.UNNAMEDSTREET).toString());

		viewHolder.lowerText.setText(strFullAddress);

		return convertView;
	}

	private class ViewHolder {
		ImageView image;
		TextView upperText;
		TextView lowerText;
	}
}
