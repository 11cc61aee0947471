/*
 * Adapter for a rating-choice dialog that shows each RatingData as a star image with a check mark,
 * filled when the entry is checked. Row views are reused through a view holder. The entry list is
 * the caller's own list, read on each call.
 */
package gogo3.favorite;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import gogo3.encn.R;

import java.util.ArrayList;

public class FavoritRateAdapter extends BaseAdapter {

	private ArrayList<RatingData> data_rate;
	private Context mContext;

	public FavoritRateAdapter(Context context,
			ArrayList<RatingData> ratelist) {
		mContext = context;
		data_rate = ratelist;
	}

	public int getCount() {
		return data_rate.size();
	}

	public Object getItem(int position) {
		return data_rate.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if(convertView == null) {
			viewHolder = new ViewHolder();

			// The context must be an Activity for its inflater. Inflating with the parent but not
			// attaching lets the list supply layout parameters.
			convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.basic_listrow_dialog_favoriterate , parent , false);
			viewHolder.image = (ImageView)convertView.findViewById(R.id.star_favorite);
			viewHolder.check = (ImageView)convertView.findViewById(R.id.check_favorate);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Every row, new or recycled, is forced to list_dialog_height so the dialog keeps a fixed
		// row size.
		int divWidth = (int) mContext.getResources().getDimension(R.dimen.list_dialog_height);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,divWidth);
		convertView.setLayoutParams(lp);

		RatingData item = (RatingData)getItem(position);


		viewHolder.image.setImageResource(item.imageID);

		if (item.isCheck) {
			viewHolder.check.setBackgroundResource(R.drawable.icon_check_s);
		}
		else {
			viewHolder.check.setBackgroundResource(R.drawable.icon_check_n);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		ImageView check;
	}
}
