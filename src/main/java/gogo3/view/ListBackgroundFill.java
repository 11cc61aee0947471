/*
 * A ListView of blank rows only, used to fill the screen area behind or below another list.
 * makeBackground picks a white or grey empty-row layout from the flag, takes the row height from a
 * dimension resource and fills the adapter with null placeholders. The adapter ignores the item
 * values and, for every position, inflates the chosen layout at that height.
 */
package gogo3.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.util.StringUtil;

import gogo3.encn.R;

import java.util.ArrayList;

public class ListBackgroundFill extends ListView {

	/**
	 * Flag values for makeBackground: WHITE, WHITE_TITLE and JUST use the white row layout, and
	 * GREY uses the grey one.
	 */
	public static int LISTVIEW_FILL_WHITE = 0;
	public static int LISTVIEW_FILL_GREY = 1;
	public static int LISTVIEW_FILL_WHITE_TITLE = 2;
	public static int LISTVIEW_FILL_JUST = 3;

	private int listview_flag;

	private int dimen_height = 0;
	private int bg_color_layout = 0;
	private ArrayList<String> list_data;
	private Context pContext;

	public ListBackgroundFill(Context context) {
		super(context);
		pContext = context;
	}

	public ListBackgroundFill(Context context, AttributeSet attrs) {
		super(context, attrs);
		pContext = context;
	}

	BaseAdapter listAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return list_data.size();
		}

		@Override
		public Object getItem(int position) {
			return list_data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Reads dimen_height and bg_color_layout, so rows can only be built after
			// makeBackground has set them.
			int temp_height = (int) pContext.getResources().getDimension(dimen_height);

			final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);

			View x = inflater.inflate(bg_color_layout, null);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(-1, temp_height);
			x.setLayoutParams(lp);
			// keep the filler rows and their parent from taking focus
			parent.setFocusable(false);
			for (int i = 0; i < parent.getChildCount(); i++) {
				parent.getChildAt(i).setFocusable(false);
			}

			return x;
		}
	};

	public void makeBackground(ListView object, int setflag, int dimen_id) {

		listview_flag = setflag;

		if (listview_flag == LISTVIEW_FILL_WHITE || listview_flag == LISTVIEW_FILL_WHITE_TITLE
				|| listview_flag == LISTVIEW_FILL_JUST) {
			bg_color_layout = R.layout.basic_listrow_empty_white;
		} else if (listview_flag == LISTVIEW_FILL_GREY) {
			bg_color_layout = R.layout.basic_listrow_empty_gray;
		}

		dimen_height = dimen_id;
		int temp_height = (int) pContext.getResources().getDimension(dimen_height);

		int full_size = 0;

		int listsize = 0;

		// The row count is the value getDisplayHeightDiv returns for the row height plus 2.
		full_size = StringUtil.getDisplayHeightDiv((Activity) pContext, temp_height + 2);
		listsize = full_size;

		list_data = new ArrayList<String>();

		// number of empty rows needed to fill the screen
		if (listview_flag == LISTVIEW_FILL_JUST) {

			for (int i = 0; i < listsize; i++) {
				list_data.add(null);
			}
		} else {

			// Other flags add rows only when the given list has an adapter with no more items than
			// that count; otherwise list_data stays empty and no rows show.
			if (object.getAdapter() != null && object.getAdapter().getCount() <= listsize) {
				for (int i = 0; i < listsize; i++) {
					list_data.add(null);
				}
			}
		}
		// The adapter is attached only after list_data is built, because getCount reads it.
		setAdapter(listAdapter);
		setDivider(null);
		setVerticalScrollBarEnabled(false);
		setVerticalFadingEdgeEnabled(false);

	}
}
