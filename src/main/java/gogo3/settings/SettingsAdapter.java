/*
 * Backs a settings list in which each row is a SettingListData whose type picks which control view
 * in the shared row layout is shown and which pair of drawables shows its checked state. The
 * check-change methods replace entries in the caller's list with copies carrying a new checked
 * flag, then call notifyDataSetChanged so getView redraws every row from that flag. For types 4
 * and 5, getView tags the control with its row position and attaches whatever listener
 * setOnButtonClickListner last stored, so that listener can tell which row was tapped.
 */
package gogo3.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.util.ArrayList;

public class SettingsAdapter extends BaseAdapter
{
	/**
	 * The caller's own list, replaced entry by entry by the check methods below; null entries are
	 * drawn as bare rows with no control.
	 */
	private ArrayList<SettingListData> listData;
	private Activity context;
	private View.OnClickListener listner;
	/**
	 * Null means no disable list is set; both setters below force a redraw.
	 */
	private int[] disabledList = null;
	public SettingsAdapter (Activity context, ArrayList<SettingListData> listData)
	{
		this.context = context;
		this.listData = listData;
	}
	public void setOnButtonClickListner(View.OnClickListener listener)
	{
		this.listner = listener; 
	}
	public void setDisableList(int[] list)
	{
		disabledList = list;
		notifyDataSetChanged();
	}
	public void removeDisableList()
	{
		disabledList = null;
		notifyDataSetChanged();
	}
	//For Radio
	public void itemCheckRadio(int position)
	{
		// Radio rows (type 2) all become unchecked except the one at position, while any other row
		// type is toggled only if it is at position. For example, rows [radio, radio, check] with
		// position 1 end as [false, true, unchanged]; with position 2 both radios end false and
		// the check row flips.
		for (int i=0; i<listData.size(); i++) 
		{
			if (listData.get(i) != null) 
			{
				int flag = listData.get(i).type;
				int icon = listData.get(i).imageID;
				int text = listData.get(i).textID;
				// 2 = radio type
				if (flag == 2)
				{
					if (i==position) listData.set(i, new SettingListData(flag, icon, text, true));
					else listData.set(i, new SettingListData(flag, icon, text, false));
				} 
				else {
					// Here i equals position, so this toggles just the tapped non-radio row and
					// leaves every other non-radio row as it was.
					if (i==position) listData.set(position, new SettingListData(flag, icon, text, !listData.get(position).isChecked));
				}
			}
		}
		notifyDataSetChanged();
	}
	//For On / Off
	public boolean itemCheckChange(int position)
	{
		// Toggles only the row at position and returns its new state, e.g. a row with isChecked
		// false becomes true and true is returned; if position matches no non-null row the result
		// stays false.
		boolean isOn = false;
		for (int i=0; i<listData.size(); i++) {
			if (listData.get(i) != null) 
			{
				int flag = listData.get(i).type;
				int icon = listData.get(i).imageID;
				int text = listData.get(i).textID;
				boolean check = listData.get(i).isChecked;
				if (i==position) {
					if (check) isOn = false;
					else isOn = true;
					listData.set(i, new SettingListData(flag, icon, text, !check));
				} else {
					// Other rows are rebuilt with their unchanged values, so only the row at
					// position differs afterwards.
					listData.set(i, new SettingListData(flag, icon, text, check));
				}
			}
		}
		notifyDataSetChanged();
		return isOn;
	}
	//For Back from Sub Lists. Just Change isChecked
	public boolean itemCheckChange(int position, boolean isCheck)
	{
		// Sets the row at position to the given isCheck instead of toggling it, and echoes isCheck
		// back as the result.
		for (int i=0; i<listData.size(); i++) {
			if (listData.get(i) != null) 
			{
				int flag = listData.get(i).type;
				int icon = listData.get(i).imageID;
				int text = listData.get(i).textID;
				boolean check = listData.get(i).isChecked;
				if (i==position) {
					listData.set(i, new SettingListData(flag, icon, text, isCheck));
				} else {
					listData.set(i, new SettingListData(flag, icon, text, check));
				}
			}
		}
		notifyDataSetChanged();
		return isCheck;
	}
	
	@Override
	public int getCount() 
	{
		return listData.size();
	}
	@Override
	public Object getItem(int position) 
	{
		return listData.get(position);
	}
	@Override
	public long getItemId(int position) 
	{
		// The id is just the position, so it changes if rows are inserted or removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewHolder;
		SettingListData data = (SettingListData)getItem(position);
		int onImage = 0, offImage = 0;
		// A null entry gets a freshly inflated row with no ViewHolder tag; because its tag stays
		// null, a later reuse of that view also goes through the fresh-inflate branch below.
		if (data == null) 
		{
			convertView = context.getLayoutInflater().inflate(R.layout.basic_listrow_settings, parent, false);
		} 
		else 
		{
			// Views that already carry a ViewHolder are reused; any other view is replaced by a
			// new inflation whose holder is stored in its tag.
			if (convertView == null || convertView.getTag() == null) 
			{
				viewHolder = new ViewHolder();
				convertView = context.getLayoutInflater().inflate(R.layout.basic_listrow_settings, parent, false);
				viewHolder.image = (ImageView)convertView.findViewById(R.id.image_settings);
				viewHolder.text = (TextView)convertView.findViewById(R.id.text_settings);		
				switch (data.type) 
				{
				case 1: // check
					viewHolder.btn = (ImageView)convertView.findViewById(R.id.check_settings);
					onImage = R.drawable.icon_check_s;
					offImage = R.drawable.icon_check_n;
					break;
				case 2: // radio
					viewHolder.btn = (ImageView)convertView.findViewById(R.id.radio_settings);
					onImage = R.drawable.icon_check_s;
					offImage = R.drawable.icon_check_n;
					break;
				case 3: // arrow
					viewHolder.btn = (ImageView)convertView.findViewById(R.id.arrow_settings);
					if (EnNavCore2Activity.isMirrorLinkConnected)
					{
						viewHolder.btn.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
						viewHolder.btn.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					}
					break;
				case 4: // on / off
					viewHolder.btn = (ImageView)convertView.findViewById(R.id.slide_settings);
					onImage = R.drawable.icon_onoff_on;
					offImage = R.drawable.icon_onoff_off;
					// The position tag lets the shared listener find the row, e.g. tapping the
					// control in row 3 gives a view tagged 3.
					viewHolder.btn.setTag(Integer.valueOf(position));
					viewHolder.btn.setOnClickListener(listner);
					break;
				case 5: // left / right
					viewHolder.btn = (ImageView)convertView.findViewById(R.id.slide_settings);
					onImage = R.drawable.icon_layout_global_left;
					offImage = R.drawable.icon_layout_global_right;
					viewHolder.btn.setTag(Integer.valueOf(position));
					viewHolder.btn.setOnClickListener(listner);
					break;
				default: 
					viewHolder.btn = null;
					break;
				}
				viewHolder.btn.setVisibility(View.VISIBLE);
				convertView.setTag(viewHolder);
			} 
			else 
			{
				viewHolder = (ViewHolder)convertView.getTag();
				// A recycled row may have shown a different control for its previous item, so that
				// control is hidden before the one for the current type is looked up; otherwise
				// both would stay visible.
				viewHolder.btn.setVisibility(View.GONE);
				switch (data.type) 
				{
				case 1: // check
					viewHolder.btn = (ImageView)convertView.findViewById(R.id.check_settings);
					onImage = R.drawable.icon_check_s;
					offImage = R.drawable.icon_check_n;
					break;
				case 2: // radio
					viewHolder.btn = (ImageView)convertView.findViewById(R.id.radio_settings);
					onImage = R.drawable.icon_check_s;
					offImage = R.drawable.icon_check_n;
					break;
				case 3: // arrow
					viewHolder.btn = (ImageView)convertView.findViewById(R.id.arrow_settings);
					if (EnNavCore2Activity.isMirrorLinkConnected)
					{
						viewHolder.btn.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
						viewHolder.btn.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					}
					break;
				case 4: // on / off
					viewHolder.btn = (ImageView)convertView.findViewById(R.id.slide_settings);
					onImage = R.drawable.icon_onoff_on;
					offImage = R.drawable.icon_onoff_off;
					viewHolder.btn.setTag(Integer.valueOf(position));
					viewHolder.btn.setOnClickListener(listner);
					break;
				case 5: // left / right
					viewHolder.btn = (ImageView)convertView.findViewById(R.id.slide_settings);
					onImage = R.drawable.icon_layout_global_left;
					offImage = R.drawable.icon_layout_global_right;
					viewHolder.btn.setTag(Integer.valueOf(position));
					viewHolder.btn.setOnClickListener(listner);
					break;
				}
				viewHolder.btn.setVisibility(View.VISIBLE);
			}

			viewHolder.image.setImageResource(data.imageID);
			viewHolder.text.setText(data.textID);
			
			// Arrow rows leave both drawables at 0, so their control keeps the image from the
			// layout.
			if (viewHolder.btn != null && onImage != 0 && offImage != 0)
			{
				if (data.isChecked) 
				{
					viewHolder.btn.setImageResource(onImage);
				}
				else 
				{
					viewHolder.btn.setImageResource(offImage);
				}
			}
			
			if (disabledList != null)
			{
				for (int i=0; i<disabledList.length; i++)
				{
					int disabledId = disabledList[i];
				}
			} 
			else 
			{
				if (data.type == 4 || data.type == 5)
				{
					ImageView behindImageView = viewHolder.btn;
				}
			}
			
			if (EnNavCore2Activity.isMirrorLinkConnected)
				StringUtil.changeSizeForMirrorLink(context, viewHolder.text, 23);
		}
		// Every row, including bare null rows, gets the fixed one-line height, taken from the
		// myspin dimension when isMySpinConnected is set.
		int height = 0;
		if (EnNavCore2Activity.isMySpinConnected)
			height = (int)context.getResources().getDimension(R.dimen.list_1line_height_myspin);
		else
			height = (int)context.getResources().getDimension(R.dimen.list_1line_height);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		convertView.setLayoutParams(lp);
		return convertView;
	}
	/**
	 * Caches the row's icon, label and the control view chosen for its current type, so recycled
	 * rows skip most findViewById lookups.
	 */
	private class ViewHolder
	{
		ImageView image;
		TextView text;
		ImageView btn;
	}
}
