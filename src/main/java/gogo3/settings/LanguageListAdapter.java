/*
 * Supplies LanguageListData rows to an Android list view and reuses row views through a ViewHolder
 * stored in each view's tag. Each bind sets the flag icon and label, then picks the check icon,
 * enabled state and label suffix from the row's status and from static LanguageActivity state.
 * `option.mDefaultIndex` decides whether an installed row reads as default or installed. Every row
 * gets a fixed height, with a separate dimension when EnNavCore2Activity.isMySpinConnected is set.
 */
package gogo3.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gogo3.download.VoiceDownloadData;
import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.settings.LanguageItemList.LanguageListData;

import java.util.ArrayList;

public class LanguageListAdapter extends BaseAdapter {
	
	/**
	 * Used for the layout inflater, dimension resources and suffix strings.
	 */
	private Activity context;
	/**
	 * Kept by reference with no copy, so changes to the caller's list show in getCount and
	 * getView.
	 */
	private ArrayList<LanguageListData> listData;
	
	/**
	 * Only mDefaultIndex is read, and it is compared with the row position.
	 */
	private VoiceDownloadData option;
	
	public LanguageListAdapter(Activity context, ArrayList<LanguageListData> listData, VoiceDownloadData option){
		this.context = context;
		this.listData = listData;
		this.option = option;
	}
	
	@Override
	public int getCount() {
		return this.listData.size();
	}

	@Override
	public Object getItem(int position) {
		return this.listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		
		if(convertView == null){
			// 1. ViewHolder생성.
			viewHolder = new ViewHolder();

			// 2. Layout을 inflate 시킨다.
			convertView = (View)context.getLayoutInflater().inflate(R.layout.basic_listrow_language, parent, false);
			
			// 3. ViewHolder의 각 멤버변수를 초기화 한다.
			viewHolder.image = (ImageView)convertView.findViewById(R.id.image_settings);
			viewHolder.text = (TextView)convertView.findViewById(R.id.text_settings);
			viewHolder.check = (ImageView)convertView.findViewById(R.id.check_settings);
			// The check icon is made visible only when the row is inflated. A recycled view keeps
			// whatever visibility it already had.
			viewHolder.check.setVisibility(View.VISIBLE);
			viewHolder.check_layout = (RelativeLayout)convertView.findViewById(R.id.layout_btn);
			// 4. 생성된 ViewHolder의 tag를 convertView에 달아 관리한다.
			convertView.setTag(viewHolder);
		}else{
		    // 6. convertView 가 null 아니면  Tag 로 메모리가 할당된  viewHolder 얻어 옴
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// 7. listData 객체를 얻는다.
		LanguageListData item = (LanguageListData)getItem(position);
		
		viewHolder.image.setImageResource(item.imageID);
		// The label is reset from its resource on every bind, before any suffix is added. The
		// branches below read this text back to append a suffix, so moving this line would make
		// suffixes pile up on recycled rows.
		viewHolder.text.setText(item.textID);
		
		// The full layout applies when not in internal mode and the voice and text tabs are not
		// both visible, or when the voice tab is active. For example, with internal mode off, both
		// tabs visible and isVoice false, the else branch runs, which changes only the check icon
		// and enabled state.
		if(!LanguageActivity.isInternalMode && (!LanguageActivity.isVoiceAndTextTabAreVisible() || LanguageActivity.isVoice)){
			// Starts from the row's current layout params, then right-aligns the check area,
			// centres it vertically and gives it equal side margins.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewHolder.check_layout.getLayoutParams());
			int margin_left = (int)context.getResources().getDimension(R.dimen.basic_margin_left_right);
			int margin_right = (int)context.getResources().getDimension(R.dimen.basic_margin_left_right);
			
			// A status other than the three constants changes neither the icon nor the enabled
			// state, so a recycled view keeps the previous row's values.
			switch(item.status){
			case LanguageListData.FLAG_NONE:
				convertView.setEnabled(true);
				viewHolder.check.setImageResource(R.drawable.icon_setting_landown);
				break;
				
			case LanguageListData.FLAG_EXIST_MAP:
				convertView.setEnabled(true);
				viewHolder.check.setImageResource(R.drawable.icon_check_n);
				// An installed row at the default index gets the DEFAULT string in brackets after
				// its label; any other installed row gets the INSTALLED string.
				if(position == option.mDefaultIndex)
					viewHolder.text.setText(viewHolder.text.getText().toString()+" ("+context.getString(R.string.DEFAULT)+")");
				else
					viewHolder.text.setText(viewHolder.text.getText().toString()+" ("+context.getString(R.string.INSTALLED)+")");
				break;
				
			case LanguageListData.FLAG_SELECTED_MAP:
				// A disabled view stops the currently selected row from being picked again.
				convertView.setEnabled(false);
				viewHolder.check.setImageResource(R.drawable.icon_check_s);
				if(position == option.mDefaultIndex)
					viewHolder.text.setText(viewHolder.text.getText().toString()+" ("+context.getString(R.string.DEFAULT)+")");
				else
					viewHolder.text.setText(viewHolder.text.getText().toString()+" ("+context.getString(R.string.INSTALLED)+")");
				break;
			}
			
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.setMargins(margin_left, 0, margin_right, 0);
			
			viewHolder.check_layout.setLayoutParams(params);
		}else{
			// In this simpler branch, FLAG_NONE and FLAG_EXIST_MAP look the same: an enabled row
			// with the unchecked icon and no suffix.
			if(item.status == LanguageListData.FLAG_SELECTED_MAP) {
				convertView.setEnabled(false);
				viewHolder.check.setImageResource(R.drawable.icon_check_s);
			} else {
				convertView.setEnabled(true);
				viewHolder.check.setImageResource(R.drawable.icon_check_n);
			}
		}
		
		int mDP;
		if(EnNavCore2Activity.isMySpinConnected)
			mDP = (int)context.getResources().getDimension(R.dimen.list_1line_height_myspin);
		else
			mDP = (int)context.getResources().getDimension(R.dimen.list_1line_height);
		
		// The row's layout params are replaced on every bind, so the height always follows the
		// current connection state.
		AbsListView.LayoutParams listViewLayout = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mDP);
		convertView.setLayoutParams(listViewLayout);
		return convertView;
	}

	//내부 클래스 - 뷰홀더 패턴 사용을 위해
	private class ViewHolder{
		ImageView image;
		TextView text;
		ImageView check;
		RelativeLayout check_layout;
	}
}
