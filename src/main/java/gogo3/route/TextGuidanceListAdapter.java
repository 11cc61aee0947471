/*
 * Adapts the guidance entries held by a TextGuidanceMgr to list rows, each showing an icon, a road
 * name and a distance or passed label, and keeps a checked flag per row. Row count and row data
 * are read from the manager on every call, but the flags live in an array sized once in the
 * constructor.
 */
package gogo3.route;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.textguidance.GuidanceData;
import gogo3.textguidance.TextGuidanceMgr;

import java.util.Arrays;

public class TextGuidanceListAdapter extends BaseAdapter
{
	private Activity activity;

	private TextGuidanceMgr mgr;

	/**
	 * Sized from getCount() at construction, so positions given to isChecked and setChecked must
	 * stay below the count at that time.
	 */
	private boolean[] isChecked;
	/**
	 * Equals the number of true flags only while every setChecked call really flips a flag, since
	 * getCheckedItemArray sizes its result from it.
	 */
	private int checkItemCount = 0;

	public TextGuidanceListAdapter(Activity activity, TextGuidanceMgr mgr)
	{
		this.activity = activity;
		this.mgr = mgr;

		isChecked = new boolean[getCount()];
		Arrays.fill(isChecked, false);
	}

	public int getCount()
	{
		return mgr.getDataCount();
	}

	public Object getItem(int position)
	{
		return mgr.getTextGuidanceData(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public boolean isChecked(int position)
	{
		return isChecked[position];
	}

	public void setChecked(int position, boolean bChecked)
	{
		// The counter moves by one according to bChecked, whatever the flag held before, and the
		// list is then redrawn.
		if (bChecked)
			checkItemCount++;
		else
			checkItemCount--;

		isChecked[position] = bChecked;

		notifyDataSetChanged();
	}

	public int[] getCheckedItemArray()
	{
		// Positions come out in ascending order: flags {false, true, false, true} with a count of
		// 2 give {1, 3}.
		int[] checkedItems = new int[checkItemCount];

		int nCount = 0;

		for (int i = 0; i < isChecked.length; i++)
		{
			if (isChecked[i])
				checkedItems[nCount++] = i;
		}

		return checkedItems;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		// Child views are looked up only for newly inflated rows; a recycled row reuses the
		// ViewHolder stored in its tag.
		if (convertView == null)
		{
			holder = new ViewHolder();

			convertView = activity.getLayoutInflater().inflate(R.layout.route_listrow_route_tbt, null);

			holder.tbtimage = (ImageView) convertView.findViewById(R.id.tbtimage);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			holder.linkname = (TextView) convertView.findViewById(R.id.linkname);

			convertView.setTag(holder);
		}

		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		int nHeight;

		// Row height is set on every call, so recycled rows also follow the current connection
		// flag.
		if (EnNavCore2Activity.isMySpinConnected)
			nHeight = (int) activity.getResources().getDimension(R.dimen.list_2line_height_myspin);
		else
			nHeight = (int) activity.getResources().getDimension(R.dimen.list_2line_height);

		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, nHeight);

		convertView.setLayoutParams(lp);

		GuidanceData data = (GuidanceData) getItem(position);

		holder.tbtimage.setImageResource(data.m_strImageId);

		holder.linkname.setText(data.m_strAddrName);

		// Only the row at the manager's current index shows the distance from the position; other
		// rows show the passed label or their distance to the instruction.
		if (mgr.getM_nCurIndex() == position)
		{
			String caluratedDist = (StringUtil.GetDistanceString((EnActivity) activity, data.m_nDistFromPos, false));

			holder.distance.setText(caluratedDist);

		}

		else
		{
			String distanceString = data.m_bPassed ? activity.getString(R.string.PASSED) :
			         com.util.StringUtil.GetDistanceString((EnActivity) activity, data.m_nDistToInst, false);

			holder.distance.setText(distanceString);

		}

		// Passed rows grey out both texts; otherwise the current row's name uses its own colour
		// state list.
		if (data.m_bPassed)
		{
			holder.distance.setTextColor(activity.getResources().getColor(R.color.bottom_btn_disable));
			holder.linkname.setTextColor(activity.getResources().getColor(R.color.bottom_btn_disable));
		}

		else
		{
			holder.distance.setTextColor(activity.getResources().getColor(R.color.poi_text_default));

			if (mgr.getM_nCurIndex() == position)
			{
				holder.linkname.setTextColor(activity.getResources().getColorStateList(R.color.tbtnow_list_text));
			}

			else
			{
				holder.linkname.setTextColor(activity.getResources().getColorStateList(R.color.poi_text));
			}
		}

		return convertView;
	}

	private class ViewHolder
	{
		public ImageView tbtimage;
		public TextView linkname;
		public TextView distance;
	}
}
