/*
 * List adapter that draws each category entry of a dialog from a caller-owned list of
 * CustomDialog.CategoryData, reusing row views through a view holder. Each row shows a text, an
 * icon and a check mark. A checked entry swaps in its selected icon, a filled check and a
 * different text colour.
 */
package gogo3.favorite;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.CustomDialog;

import gogo3.encn.R;

import java.util.ArrayList;

public class FavoritCategoryAdapter extends BaseAdapter {
	private ArrayList<CustomDialog.CategoryData> data_category;
	private Context mContext;

	/**
	 * The list is kept by reference, so the caller's later changes appear once the adapter is
	 * notified.
	 */
	public FavoritCategoryAdapter(Context context,
			ArrayList<CustomDialog.CategoryData> categorylist) {
		mContext = context;
		data_category = categorylist;
	}

	public int getCount() {
		return data_category.size();
	}

	public Object getItem(int position) {
		return data_category.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if(convertView == null) {
			viewHolder = new ViewHolder();

			// The context must be an Activity, because its layout inflater is used. Inflating
			// against the parent without attaching lets the list apply its own layout parameters.
			convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.basic_listrow_dialog_googlecategory , parent , false);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image_googlecate);
			viewHolder.text = (TextView)convertView.findViewById(R.id.text_googlecate);
			viewHolder.check = (ImageView) convertView.findViewById(R.id.check_googlecate);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Row height is reset on every call, recycled views included, so every row is
		// list_dialog_height tall.
		int divWidth = (int) mContext.getResources().getDimension(R.dimen.list_dialog_height);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, divWidth);
		convertView.setLayoutParams(lp);

		CustomDialog.CategoryData item = (CustomDialog.CategoryData)getItem(position);

		viewHolder.text.setText(item.textID);
		if (item.ischeck) {
			viewHolder.check.setBackgroundResource(R.drawable.icon_check_s);
			viewHolder.image.setImageResource(item.selectImageId);
			viewHolder.text.setTextColor(mContext.getResources().getColor(R.color.favorite_info_text_color));
		}
		else {
			viewHolder.check.setBackgroundResource(R.drawable.icon_check_n);
			viewHolder.image.setImageResource(item.imageID);
			viewHolder.text.setTextColor(mContext.getResources().getColor(R.color.favorite_info_title_text_color));
		}
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView text;
		ImageView check;
	}
}
