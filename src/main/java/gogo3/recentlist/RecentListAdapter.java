/*
 * Feeds a ListView with rows for recently used places, one RecentInfo per row. getView inflates or
 * reuses a three-line row, caches its child views in a ViewHolder kept as the view's tag, and
 * fills it. The row gets a direction arrow and a distance measured from the current location given
 * by StringUtil, plus the name, the address and a date. Null list entries become disabled
 * placeholder rows. Two static flags on EnNavCore2Activity change the rows: MirrorLink hides the
 * direction, distance and date and resizes the text, and mySpin picks a different row height.
 */
package gogo3.recentlist;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalio.PointInfo;
import com.quavalio.RecentInfo;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.text.SimpleDateFormat;
import java.util.List;

public class RecentListAdapter extends BaseAdapter{

	private Activity activity;
	/**
	 * Shared by reference with the caller; setItemList replaces it without calling
	 * notifyDataSetChanged, so callers do that themselves.
	 */
	private List<RecentInfo> itemList;
	private int mHeight;
	private int max_count;
	
	public void setItemList(List<RecentInfo> itemList) {
		this.itemList = itemList;
	}
	
	public List<RecentInfo> getItemList() {
		return itemList;
	}
	
	public RecentListAdapter(Activity activity, List<RecentInfo> itemList, ListView v) {
		this.activity = activity;
		this.itemList = itemList;
		// Row height in pixels from the dimension resource, truncated to int.
		mHeight = (int) activity.getResources().getDimension(R.dimen.list_3line_height);
		max_count = StringUtil.getDisplayHeightDiv(activity, mHeight + 2);
	}

	public int getCount() {
		return itemList.size();
	}

	public Object getItem(int position) {
		return itemList.get(position);
	}

	/**
	 * The position doubles as the id, so ids move when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A null entry gets a freshly inflated, non-clickable, disabled row with no tag, so such a
		// view is never reused as a filled row.
		if (itemList.get(position) == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.poi_listrow_3line, null);
			convertView.setClickable(false);
			convertView.setEnabled(false);
		} else {
			ViewHolder holder;
			// Recycled views without a tag, such as placeholder rows, are re-inflated rather than
			// cast to ViewHolder.
			if (convertView == null || convertView.getTag() == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.poi_listrow_3line, null);
				holder = new ViewHolder();

				holder.direction = (ImageView) convertView.findViewById(R.id.directionImage);
				holder.distance = (TextView) convertView.findViewById(R.id.distance);
				holder.name = (TextView) convertView.findViewById(R.id.title);
				holder.address = (TextView) convertView.findViewById(R.id.address);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.recent_direction = (LinearLayout) convertView.findViewById(R.id.recent_direction_layout);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Current position, used as the second point for both the angle and the distance.
			PointInfo pif = StringUtil.getCurrentLocationInfo();
			RecentInfo pRecent = itemList.get(position);
			// Points without coordinates get a fixed default angle
			double doubleAngle = pRecent.mPointInfo.m_x != 0 && pRecent.mPointInfo.m_y != 0 ? StringUtil.getAngleBetweenTwoPoint(pRecent.mPointInfo.m_x, pRecent.mPointInfo.m_y, pif.m_x, pif.m_y) : 90.0;
			holder.direction.setImageResource(StringUtil.getAngleImageResource(doubleAngle));
			
			// Distance is left blank when either coordinate is 0, the same test that selects the
			// default angle above.
			holder.distance.setText((pRecent.mPointInfo.m_x == 0 || pRecent.mPointInfo.m_y == 0 ? "" : StringUtil.GetDistanceString((EnActivity) activity, StringUtil.getDistanceBetweenTwoPoint(pRecent.mPointInfo.m_x, pRecent.mPointInfo.m_y, pif.m_x, pif.m_y), true)));
			
			String strFullAddr = pRecent.mPointInfo.GetFullAddress(false);
			String strName = pRecent.mPointInfo.GetName();
			// The literal "Unnamed Road" inside the address is swapped for the localized
			// UNNAMEDSTREET text before display.
			if (strFullAddr.matches(".*Unnamed Road.*")) {
				strFullAddr = strFullAddr.replace("Unnamed Road", activity.getResources().getText(R.string.UNNAMEDSTREET).toString());
			}
			holder.address.setText(strFullAddr);
			
			// The same swap is applied to the name.
			if (strName.matches(".*Unnamed Road.*")) {
				if (strName != null && strName.length() > 0)
					strName = strName.replace("Unnamed Road", activity.getResources().getText(R.string.UNNAMEDSTREET).toString());
				else
					strName = strFullAddr;
			}
			holder.name.setText(strName);
			
			// A stored saveDate string is shown as is; otherwise mDate is formatted as
			// year-month-day with 24-hour time.
			if (pRecent.saveDate == null) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    holder.date.setText(formatter.format(pRecent.mDate));
			} else {
				holder.date.setText(pRecent.saveDate);
			}
			
			// In MirrorLink mode only the name, on one line, and the address stay visible, at
			// sizes 23 and 18.
			if (EnNavCore2Activity.isMirrorLinkConnected) {
				holder.direction.setVisibility(View.GONE);
				holder.distance.setVisibility(View.GONE);
				holder.recent_direction.setVisibility(View.GONE);
				holder.date.setVisibility(View.GONE);
				
				StringUtil.changeSizeForMirrorLink(activity, holder.name, 23);
				holder.name.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
				holder.name.setMaxLines( 1);
				
				StringUtil.changeSizeForMirrorLink(activity, holder.address, 18);
				holder.address.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			} else
				holder.name.setMaxLines(2);

		}

		// Every row, placeholder or filled, gets a fixed height from the mySpin flag, applied as
		// FrameLayout parameters.
		int height = 0;
		
		if (EnNavCore2Activity.isMySpinConnected)
			height = (int) activity.getResources().getDimension(R.dimen.list_3line_height_myspin);
		else
			height = (int) activity.getResources().getDimension(R.dimen.list_3line_height);
		
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		convertView.setLayoutParams(lp);
		
		return convertView;
	}

	/**
	 * Caches the row's child views so that findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder {
		TextView name, address, distance, date;
		ImageView direction;
		LinearLayout recent_direction;
	}
}
