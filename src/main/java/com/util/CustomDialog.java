/*
 * Shows one app-styled dialog whose layout depends on which constructor is used: a progress
 * spinner, a map-download info panel, a list chooser, or a notice with zero, one or two buttons.
 * Each constructor stores its arguments and then calls one init method, which inflates the layout,
 * caches the view references that layout has, and clears the window background. The setters then
 * fill in text and click listeners. When EnNavCore2Activity.isMirrorLinkConnected is set, every
 * text setter passes the string through StringUtil.changeSizeForDialogMessage with 30 and appends
 * the result instead of replacing the text. List dialogs build their rows from mode_flag in
 * makeList, and setCategorySelected rebuilds those rows so that at most one is checked.
 */
package com.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.config.Config;

import gogo3.address.AddressAdapter;
import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.MemoryListAdapter;
import gogo3.favorite.FavoritCategoryAdapter;
import gogo3.favorite.FavoritRateAdapter;
import gogo3.favorite.RatingData;
import gogo3.settings.LanguageActivity;

import java.util.ArrayList;

public class CustomDialog extends Dialog {
	
	/**
	 * Values for mode_flag. makeList reacts to 0, 1 and 7, getListData and setCategorySelected
	 * react to 0 and 1, and initInfoDialog reacts to 11.
	 */
	public final static int DIALOG_FLAG_FAVORITE_CATEGORY = 0;
	public final static int DIALOG_FLAG_FAVORITE_RATING = 1;
	public final static int DAILOG_FLAG_CLEARROUTE_EXIT = 5;
	public final static int DAILOG_FLAG_EMAIL_CATEGORY = 6;
	public final static int DAILOG_FLAG_STORAGE_SELECT = 7;
	public final static int DAILOG_FLAG_ADDRESS_SEARCH_RESULT = 8;
	public final static int DIALOG_FLAG_INFO_MAP_DOWNLOAD = 11;
	
	/**
	 * Taken from GlobalVariable rather than from mContext, and used for every string lookup in the
	 * setters.
	 */
	private EnNavCore2Activity navcore;
	private Context mContext;

	/**
	 * Chooses which rows makeList builds and which fields initInfoDialog looks up.
	 */
	public int mode_flag;

	/**
	 * 0 shows the loading area and no buttons, 1 shows OK only, 2 shows OK and cancel;
	 * getPositiveID and getNegativeID also read it.
	 */
	private int mButtonCount;
	private ImageView img_loading;
	
	private TextView popup_title;
	private RelativeLayout popup_top;
	private RelativeLayout popup_ok;
	private TextView tv_ok;
	
	private ListView popup_listview;
	private RelativeLayout popup_center_listview;
	private RelativeLayout popup_center_list;
	private RelativeLayout popup_center_nomal;
	private RelativeLayout popup_center_loading;
	private TextView popup_content;

	private RelativeLayout popup_bottom;
	private RelativeLayout popup_cancel;
	private TextView tv_cancel;
	private RelativeLayout popup_bottom_line;
	private AddressAdapter adapter_addr;
	private ArrayList<CategoryData> data_cate;
	private ArrayList<RatingData> data_rate;
	/**
	 * Set only by the four-argument constructor, and makeList does nothing unless it is true.
	 */
	private boolean isMakeList = false;
	/**
	 * In a one-button dialog this picks the list area over the plain message area during
	 * initDialog; setList also overwrites it.
	 */
	public boolean mHasList = false;
	private ArrayList<String> data_memory;
	private TextView tv_map_version_available;
	private TextView tv_map_version_latest;
	private TextView tv_period_available;
	private TextView tv_period_map_updating;
	
	private Button btClearRoute;
	private Button btExit;

	/**
	 * Builds the progress variant.
	 */
	public CustomDialog(Context context) {
		super(context);
		mContext = context;
		initProgress();
	}

	/**
	 * Builds the standard notice variant with mButtonCount buttons and mHasList left false.
	 */
	public CustomDialog(Context context, int buttoncount) {
		super(context);
		mContext = context;
		mButtonCount = buttoncount;
		initDialog();
	}

	/**
	 * Builds the info variant; pass DIALOG_FLAG_INFO_MAP_DOWNLOAD as flag to use the four-text
	 * setMessage.
	 */
	public CustomDialog(Context context, int buttoncount, int flag) {
		super(context);
		mContext = context;
		mButtonCount = buttoncount;
		mode_flag = flag;
		initInfoDialog();
	}

	/**
	 * Builds the standard variant, showing the list area instead of the message area when
	 * buttoncount is 1 and hasList is true.
	 */
	public CustomDialog(Context context, boolean hasList, int buttoncount) {
		super(context);
		mContext = context;
		mButtonCount = buttoncount;
		mHasList = hasList;
		initDialog();
	}

	/**
	 * Builds the list variant, whose rows come from makeList or makeItemList.
	 */
	public CustomDialog(Context context, boolean ismakelist, int buttoncount, int flag) {
		super(context);
		mContext = context;
		isMakeList = ismakelist;
		mButtonCount = buttoncount;
		mode_flag = flag;
		initListDialog();
	}

	/**
	 * Starts the loading image's animation right away, so its background must be an Animatable
	 * drawable or the cast throws. The message view stays hidden until a setMessage call shows it
	 * again.
	 */
	private void initProgress() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_progress_dialog);
		navcore = GlobalVariable.getInstance(mContext).navCoreActivity;
		initBackground();
		img_loading = (ImageView) findViewById(R.id.img_loading);
		Animatable anim = (Animatable) img_loading.getBackground();
		anim.start();
		popup_content = (TextView) findViewById(R.id.popup_content);
		if (popup_content.getVisibility() == View.VISIBLE)
			popup_content.setVisibility(View.GONE);
	}
	
	/**
	 * The four version and period views are looked up only for DIALOG_FLAG_INFO_MAP_DOWNLOAD; with
	 * any other flag they stay null.
	 */
	private void initInfoDialog(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_info_dialog);
		navcore = GlobalVariable.getInstance(mContext).navCoreActivity;
		initBackground();
		switch (mode_flag) {
		case DIALOG_FLAG_INFO_MAP_DOWNLOAD:
			tv_map_version_available = (TextView)findViewById(R.id.tv_map_version_available);
			tv_map_version_latest = (TextView)findViewById(R.id.tv_map_version_latest);
			tv_period_available = (TextView)findViewById(R.id.tv_period_available);
			tv_period_map_updating = (TextView)findViewById(R.id.tv_period_map_updating);
			break;
		}
		popup_ok = (RelativeLayout) findViewById(R.id.popup_ok);
		tv_ok = (TextView)findViewById(R.id.tv_ok);
	}

	/**
	 * Caches only the title, list and OK views; cancel, message and clear or exit buttons stay
	 * null in this variant.
	 */
	private void initListDialog() {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.custom_list_dialog);
		navcore = GlobalVariable.getInstance(mContext).navCoreActivity;
		initBackground();
		
		popup_top = (RelativeLayout) findViewById(R.id.popup_top);
		popup_title = (TextView) findViewById(R.id.popup_title);
		popup_center_listview = (RelativeLayout) findViewById(R.id.popup_center_listview);
		popup_listview = (ListView) findViewById(R.id.popup_listview);
		popup_ok = (RelativeLayout) findViewById(R.id.popup_ok);
		tv_ok = (TextView)findViewById(R.id.tv_ok);
	}

	/**
	 * Caches every view the standard layout has, then sets visibility from mButtonCount. A count
	 * other than 0, 1 or 2 leaves the layout's own defaults in place.
	 */
	private void initDialog() {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.custom_dialog);
		navcore = GlobalVariable.getInstance(mContext).navCoreActivity;
		initBackground();
		popup_top = (RelativeLayout) findViewById(R.id.popup_top);
		popup_title = (TextView) findViewById(R.id.popup_title);
		popup_center_nomal = (RelativeLayout) findViewById(R.id.popup_center_nomal);
		popup_center_loading = (RelativeLayout) findViewById(R.id.popup_center_loading);
		popup_center_list = (RelativeLayout) findViewById(R.id.popup_center_list);
		popup_content = (TextView) findViewById(R.id.popup_content);
		popup_bottom = (RelativeLayout) findViewById(R.id.popup_bottom);
		popup_ok = (RelativeLayout) findViewById(R.id.popup_ok);
		tv_ok = (TextView)findViewById(R.id.tv_ok);
		popup_cancel = (RelativeLayout) findViewById(R.id.popup_cancel);
		tv_cancel = (TextView)findViewById(R.id.tv_cancel);
		popup_bottom_line = (RelativeLayout) findViewById(R.id.popup_bottom_line);
		btClearRoute = (Button)findViewById(R.id.btClearRoute);
		btExit = (Button)findViewById(R.id.btExit);
		// With isMirrorLinkConnected set, the title starts as the layout gives it, and setTitle
		// appends to it.
		if(!EnNavCore2Activity.isMirrorLinkConnected){
			popup_title.setText(R.string.NOTICE);
		}
		switch (mButtonCount) {
		case 0:
			popup_center_nomal.setVisibility(View.GONE);
			popup_center_loading.setVisibility(View.VISIBLE);
			popup_center_list.setVisibility(View.GONE);
			popup_bottom.setVisibility(View.GONE);
			break;
		case 1:
			if (mHasList) {
				popup_center_nomal.setVisibility(View.GONE);
				popup_center_loading.setVisibility(View.GONE);
				popup_center_list.setVisibility(View.VISIBLE);
			} else {
				popup_center_nomal.setVisibility(View.VISIBLE);
				popup_center_loading.setVisibility(View.GONE);
				popup_center_list.setVisibility(View.GONE);
			}
			popup_ok.setVisibility(View.VISIBLE);
			popup_cancel.setVisibility(View.GONE);
			popup_bottom_line.setVisibility(View.GONE);
			// A one-button dialog gets the OK label with all margins set to zero and its width and
			// height kept.
			RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(tv_ok.getLayoutParams());
			rllp.setMargins(0, 0, 0, 0);
			tv_ok.setLayoutParams(rllp);
			break;
		case 2:
			popup_center_nomal.setVisibility(View.VISIBLE);
			popup_center_loading.setVisibility(View.GONE);
			popup_center_list.setVisibility(View.GONE);
			popup_ok.setVisibility(View.VISIBLE);
			popup_cancel.setVisibility(View.VISIBLE);
			popup_bottom_line.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Reads the window's current width and height attributes and hands them back through
	 * setLayout. ColorDrawable(0) is fully transparent, so only the inflated layout's own
	 * background shows.
	 */
	private void initBackground(){
		Window dialogWindow = getWindow();
		int height = this.getWindow().getAttributes().height;
		int width = this.getWindow().getAttributes().width;
		dialogWindow.setLayout(width, height);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}
	
	/**
	 * Also makes the top bar visible, which the CharSequence overload does not. Relies on
	 * popup_top, which only the standard and list variants set.
	 */
	@Override
	public void setTitle(int titleId) {
		if(EnNavCore2Activity.isMirrorLinkConnected)
			popup_title.append(StringUtil.changeSizeForDialogMessage(navcore, navcore.getString(titleId), 30));
		else
			popup_title.setText(navcore.getString(titleId));
		if (popup_top.getVisibility() != View.VISIBLE) {
			popup_top.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The cast to String assumes that, with isMirrorLinkConnected set, a String is passed.
	 */
	@Override
	public void setTitle(CharSequence title) {
		if(EnNavCore2Activity.isMirrorLinkConnected)
			popup_title.append(StringUtil.changeSizeForDialogMessage(navcore, (String) title, 30));
		else
			popup_title.setText(title);
	}
	
	/**
	 * Shows the message view first if it is GONE, which undoes the hiding done in initProgress.
	 */
	public void setMessage(int messageID) {
		if (popup_content.getVisibility() == View.GONE)
			popup_content.setVisibility(View.VISIBLE);
		if(EnNavCore2Activity.isMirrorLinkConnected)
			popup_content.append(StringUtil.changeSizeForDialogMessage(navcore, navcore.getString(messageID), 30));
		else
			popup_content.setText(navcore.getString(messageID));
	}

	public void setMessage(CharSequence message) {
		if (popup_content.getVisibility() == View.GONE)
			popup_content.setVisibility(View.VISIBLE);
		if(EnNavCore2Activity.isMirrorLinkConnected)
			popup_content.append(StringUtil.changeSizeForDialogMessage(navcore, (String) message, 30));
		else
			popup_content.setText(message);
	}
	
	/**
	 * Fills the four map-download fields, so this works only on an info dialog built with
	 * DIALOG_FLAG_INFO_MAP_DOWNLOAD.
	 */
	public void setMessage(CharSequence message1, CharSequence message2, CharSequence message3, CharSequence message4) {
		if(EnNavCore2Activity.isMirrorLinkConnected){
			tv_map_version_available.append(StringUtil.changeSizeForDialogMessage(navcore, (String)message1, 30));
			tv_map_version_latest.append(StringUtil.changeSizeForDialogMessage(navcore, (String)message2, 30));
			tv_period_available.append(StringUtil.changeSizeForDialogMessage(navcore, (String)message3, 30));
			tv_period_map_updating.append(StringUtil.changeSizeForDialogMessage(navcore, (String)message4, 30));		
		}else{
			tv_map_version_available.setText(message1);
			tv_map_version_latest.setText(message2);
			tv_period_available.setText(message3);
			tv_period_map_updating.setText(message4);
		}
	}

	/**
	 * The listener goes on the popup_ok container rather than on the label, so a tap anywhere in
	 * the button area triggers it.
	 */
	public void setPositiveButton(int textId, View.OnClickListener okClickListener) {
		if(EnNavCore2Activity.isMirrorLinkConnected)
			tv_ok.append(StringUtil.changeSizeForDialogMessage(navcore, navcore.getString(textId), 30));
		else
			tv_ok.setText(navcore.getString(textId));
		popup_ok.setOnClickListener(okClickListener);
	}

	public void setPositiveButton(CharSequence text,View.OnClickListener okClickListener) {		
		if(EnNavCore2Activity.isMirrorLinkConnected)
			tv_ok.append(StringUtil.changeSizeForDialogMessage(navcore, (String) text, 30));
		else
			tv_ok.setText(text);
		popup_ok.setOnClickListener(okClickListener);
	}
	
	public void setNegativeButton(int textId, View.OnClickListener cancelListener) {
		if(EnNavCore2Activity.isMirrorLinkConnected)
			tv_cancel.append(StringUtil.changeSizeForDialogMessage(navcore, navcore.getString(textId), 30));
		else
			tv_cancel.setText(navcore.getString(textId));
		popup_cancel.setOnClickListener(cancelListener);
	}
	
	public void setNegativeButton(CharSequence text, View.OnClickListener cancelListener) {
		if(EnNavCore2Activity.isMirrorLinkConnected)
			tv_cancel.append(StringUtil.changeSizeForDialogMessage(navcore, (String) text, 30));
		else
			tv_cancel.setText(text);
		popup_cancel.setOnClickListener(cancelListener);
	}
	
	/**
	 * Returns 0 unless the dialog has a visible OK button, so with mButtonCount 0 the result is 0
	 * even though popup_ok exists.
	 */
	public int getPositiveID(){
		int popupOkResid = 0;
		if(mButtonCount == 1 || mButtonCount == 2)
			popupOkResid = popup_ok.getId();
		return popupOkResid;
	}
	
	/**
	 * Only a two-button dialog reports its cancel id; for 0 or 1 the result is 0.
	 */
	public int getNegativeID(){
		int popupCencel = 0;
		if(mButtonCount == 2)
			popupCencel = popup_cancel.getId();
		return popupCencel;
	}
	
	/**
	 * When isList is false only mHasList changes. When it is true, this sets the title and labels,
	 * then makes both buttons visible and focusable and attaches the listeners, so it is the step
	 * that makes getClearRouteID and getExitID return real ids.
	 */
	public void setList(boolean isList, View.OnClickListener clear,
			View.OnClickListener exit) {
		mHasList = isList;
		if (mHasList) {
			if(EnNavCore2Activity.isMirrorLinkConnected){
				popup_title.append(StringUtil.changeSizeForDialogMessage(navcore, navcore.getString(R.string.CLEAREXITMESSAGE), 30));	
				btClearRoute.append(StringUtil.changeSizeForDialogMessage(navcore, navcore.getString(R.string.CLEARROUTE), 30));	
				// With isMirrorLinkConnected set, the app name always comes before the exit text,
				// whatever the language.
				if(EnNavCore2Activity.MODE_DEMO_NAVLINK_CLUSTER)
					btExit.append(StringUtil.changeSizeForDialogMessage(navcore, navcore.getString(R.string.GUIDEME_CLUSTER) + " " + navcore.getString(R.string.EXITAPP), 30));	
				else
					btExit.append(StringUtil.changeSizeForDialogMessage(navcore, navcore.getString(R.string.BRINGGO) + " " + navcore.getString(R.string.EXITAPP), 30));	
			}else{
				popup_title.setText(navcore.getString(R.string.CLEAREXITMESSAGE));
				btClearRoute.setText(navcore.getString(R.string.CLEARROUTE));
				Config c = navcore.GetConfig();
				// language index 33 puts the app name before the exit text
				if (LanguageActivity.convertTextListIdxToWorldLangIdx(c.TEXTLANGUAGE) == 33) {
					// Either app name is chosen by MODE_DEMO_NAVLINK_CLUSTER. For languages other
					// than 33 the order flips, so the label is EXITAPP, a space, then BRINGGO.
					if(EnNavCore2Activity.MODE_DEMO_NAVLINK_CLUSTER)
						btExit.setText(navcore.getString(R.string.GUIDEME_CLUSTER) + " " + navcore.getString(R.string.EXITAPP));	
					else
						btExit.setText(navcore.getString(R.string.BRINGGO) + " " + navcore.getString(R.string.EXITAPP));	
				} 
				else {
					if(EnNavCore2Activity.MODE_DEMO_NAVLINK_CLUSTER)
						btExit.setText(navcore.getString(R.string.EXITAPP) + " " + navcore.getString(R.string.GUIDEME_CLUSTER));	
					else
						btExit.setText(navcore.getString(R.string.EXITAPP) + " " + navcore.getString(R.string.BRINGGO));	
				}
			}
			btClearRoute.setVisibility(View.VISIBLE);
			btClearRoute.setFocusable(true);
			btClearRoute.setOnClickListener(clear);

			btExit.setVisibility(View.VISIBLE);
			btExit.setFocusable(true);
			btExit.setOnClickListener(exit);
		}
	}
	
	/**
	 * Returns 0 whenever the button is not VISIBLE; setList(true, ...) is what sets it VISIBLE.
	 */
	public int getClearRouteID(){
		int clearRoute = 0;
		if(btClearRoute.getVisibility() == View.VISIBLE)
			clearRoute = btClearRoute.getId();
		return clearRoute;
	}
	
	public int getExitID(){
		int exitButton = 0;
		if(btExit.getVisibility() == View.VISIBLE)
			exitButton = btExit.getId();
		return exitButton;
	}

	/**
	 * Category and rating rows are rebuilt in new lists on each call, so any earlier selection is
	 * dropped. The storage case uses data_memory, so setStorageListData must run first. Any other
	 * flag, or a false isMakeList, leaves the list untouched.
	 */
	public void makeList(AdapterView.OnItemClickListener onItemClickListener) {
		if (isMakeList) {
			switch (mode_flag) {
			case DIALOG_FLAG_FAVORITE_CATEGORY:
				data_cate = new ArrayList<CategoryData>();
				getListData();
				FavoritCategoryAdapter adapter_cate = new FavoritCategoryAdapter(
						mContext, data_cate);
				popup_listview.setAdapter(adapter_cate);
				popup_listview.setOnItemClickListener(onItemClickListener);
				break;
			case DIALOG_FLAG_FAVORITE_RATING:
				data_rate = new ArrayList<RatingData>();
				getListData();
				FavoritRateAdapter adapter_rate = new FavoritRateAdapter(
						mContext, data_rate);
				popup_listview.setAdapter(adapter_rate);
				popup_listview.setOnItemClickListener(onItemClickListener);
				break;
			case DAILOG_FLAG_STORAGE_SELECT:
				MemoryListAdapter adapter_memory = new MemoryListAdapter(mContext, data_memory);
				popup_listview.setAdapter(adapter_memory);
				popup_listview.setOnItemClickListener(onItemClickListener);
				break;
			}
		}
	}

	/**
	 * Ignores isMakeList and mode_flag and always replaces the adapter; it needs popup_listview,
	 * which only the list variant sets.
	 */
	public void makeItemList(ArrayList<String> datalist,
			AdapterView.OnItemClickListener onItemClickListener) {
		adapter_addr = new AddressAdapter(mContext, datalist);
		popup_listview.setAdapter(adapter_addr);
		popup_listview.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * Appends without clearing, which is why makeList creates a fresh list before calling it. A
	 * direct second call would add the 7 category rows or 5 rating rows again.
	 */
	public void getListData() {
		switch (mode_flag) {
		case DIALOG_FLAG_FAVORITE_CATEGORY:
			data_cate.add(new CategoryData(R.drawable.icon_cate_l_food_d, R.drawable.icon_cate_l_food_n, R.string.RESTAURANTS, false));
			data_cate.add(new CategoryData(R.drawable.icon_cate_l_shopping_d, R.drawable.icon_cate_l_shopping_n, R.string.SHOPPING, false));
			data_cate.add(new CategoryData(R.drawable.icon_cate_l_lodging_d, R.drawable.icon_cate_l_lodging_n, R.string.HOTELS, false));
			data_cate.add(new CategoryData(R.drawable.icon_cate_l_trip_d, R.drawable.icon_cate_l_trip_n, R.string.TOURISTATTRACTION, false));
			data_cate.add(new CategoryData(R.drawable.icon_cate_l_entertainment_d, R.drawable.icon_cate_l_entertainment_n, R.string.ENTERTAIN, false));
			data_cate.add(new CategoryData(R.drawable.icon_cate_l_photo_d, R.drawable.icon_cate_l_photo_n, R.string.PHOTOZONE, false));
			data_cate.add(new CategoryData(R.drawable.icon_cate_l_etc_d, R.drawable.icon_cate_l_etc_n, R.string.ETC, false));
			break;
		case DIALOG_FLAG_FAVORITE_RATING:
			data_rate.add(new RatingData(R.drawable.icon_star_l_1, false));
			data_rate.add(new RatingData(R.drawable.icon_star_l_2, false));
			data_rate.add(new RatingData(R.drawable.icon_star_l_3, false));
			data_rate.add(new RatingData(R.drawable.icon_star_l_4, false));
			data_rate.add(new RatingData(R.drawable.icon_star_l_5, false));
			break;
		}
	}

	/**
	 * Replaces every entry with a new object whose check flag is true only at position. For
	 * example, position 2 in the 7 categories checks HOTELS and unchecks the other six. A position
	 * outside the list leaves every entry unchecked, and an empty or null list is skipped.
	 */
	public void setCategorySelected(int position) {
		switch (mode_flag) {
		case DIALOG_FLAG_FAVORITE_CATEGORY:
			if (data_cate == null || data_cate.isEmpty())
				break;
			for (int i = 0; i < data_cate.size(); i++) {
				int drawable = data_cate.get(i).imageID;
				int selectDrawable=data_cate.get(i).selectImageId;
				int name = data_cate.get(i).textID;
				if (i == position) {
					data_cate.set(i, new CategoryData(drawable, selectDrawable, name, true));
				} else {
					data_cate.set(i, new CategoryData(drawable, selectDrawable, name, false));
				}
			}
			break;
		case DIALOG_FLAG_FAVORITE_RATING:
			if (data_rate == null || data_rate.isEmpty())
				break;
			for (int i = 0; i < data_rate.size(); i++) {
				int imageResouce = data_rate.get(i).imageID;
				if (i == position) {
					data_rate.set(i, new RatingData(imageResouce, true));
				} else {
					data_rate.set(i, new RatingData(imageResouce, false));
				}
			}
			break;
		}
	}

	/**
	 * One category row: the normal and selected drawable ids, a string id, and whether it is
	 * checked. The constructor takes the image ids before the text id, unlike the field order.
	 */
	public class CategoryData {
		public int textID;
		public int imageID;
		public int selectImageId;
		public boolean ischeck;

		public CategoryData(int imageID, int selectImageID, int textID, boolean ischeck) {
			this.imageID = imageID;
			this.selectImageId = selectImageID;
			this.textID = textID;
			this.ischeck = ischeck;
		}
	}
	
	/**
	 * Keeps the caller's list itself as the storage rows, sets the list area's top background and
	 * sets its height to WRAP_CONTENT. It needs the list variant's views, and makeList shows the
	 * rows.
	 */
	public void setStorageListData(ArrayList<String> list){
		data_memory = list;
		popup_center_listview.setBackgroundResource(R.drawable.popup_bg_top);
		popup_center_listview.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
	}

}
