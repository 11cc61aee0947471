package gogo3.poi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import gogo3.encn.R;

import java.util.List;

/**
 * POI category rows: top-level categories with their icon (showIcon), sub-categories as text rows.
 * The row text is Category.toString(), i.e. its textID.
 */
public class CategoryAdapter extends ArrayAdapter<Category> {

	private final boolean mShowIcon;

	public CategoryAdapter(Context context, List<Category> list, boolean showIcon) {
		super(context, showIcon ? R.layout.basic_listrow_icon_text_arrow_gray : R.layout.basic_listrow_text_arrow_white, R.id.text, list);
		mShowIcon = showIcon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		if (mShowIcon) {
			ImageView image = (ImageView) row.findViewById(R.id.image);
			int imageID = getItem(position).imageID;
			if (imageID > 0)
				image.setImageResource(imageID);
			else
				image.setImageDrawable(null);
		}
		return row;
	}
}
