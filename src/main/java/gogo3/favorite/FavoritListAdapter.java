/*
 * Turns a list of Favorite records into three-line rows: a photo thumbnail, category and rating
 * icons, a direction arrow, the place name, the distance from the current location and the full
 * address. A null list entry yields a blank, disabled row. Each getView call loads the thumbnail
 * from FavoriteDBManager and asks StringUtil for the current location. A mirror-link connection
 * hides the icons and distance and resizes the text, and a myspin connection picks another row
 * height.
 */
package gogo3.favorite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalio.PointInfo;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.util.List;

public class FavoritListAdapter extends BaseAdapter{
	private Activity activity;
	private List<Favorite> itemList;
	/**
	 * Number of rows that fit the display, from StringUtil.getDisplayHeightDiv with the row height
	 * plus 2 pixels.
	 */
	private int max_count;
	/**
	 * Last thumbnail loaded by getView, replaced on each row.
	 */
	private Bitmap image;
	private int mHeight;

	/**
	 * @param itemList the itemList to set
	 */
	public void setItemList(List<Favorite> itemList) {
		this.itemList = itemList;
	}

	/**
	 * @return the itemList
	 */
	public List<Favorite> getItemList() {
		return itemList;
	}

	/**
	 * @param activity Reference to the current activity (can get activity from the view? If so, remove this parameter)
	 * @param itemList List of items that need to be represented in the list
	 */
	public FavoritListAdapter(Activity activity, List<Favorite> itemList , ListView v) {
		this.activity = activity;
		this.itemList = itemList;
		this.mHeight =  (int) activity.getResources().getDimension(R.dimen.list_3line_height);
		this.max_count = StringUtil.getDisplayHeightDiv(activity,this.mHeight + 2);
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return itemList.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return itemList.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 *  Place that getting/inflating the view if it is needed, and setting the content
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		
		// A null item gets a new row with no holder tag, made non-clickable and disabled so it
		// serves only as an empty placeholder.
		if (itemList.get(position) == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.favorite_listrow_mainlist, null);
			
			convertView.setClickable(false);
			convertView.setEnabled(false);
			
		}else{
			// Reuse needs both a view and a holder tag. A recycled placeholder row has no tag, so
			// a real item inflates a fresh row instead.
			if(convertView == null || convertView.getTag() == null){
				convertView = activity.getLayoutInflater().inflate(R.layout.favorite_listrow_mainlist, null);
				
				viewHolder = new ViewHolder();
				
				viewHolder.photo_image = (ImageView)convertView.findViewById(R.id.favorite_photo_image);
				viewHolder.category_image = (ImageView)convertView.findViewById(R.id.favorite_category_image);
				viewHolder.stars = (ImageView)convertView.findViewById(R.id.favorite_stars);
				viewHolder.direction = (ImageView)convertView.findViewById(R.id.favorite_direction);
				// This is the objects where we set the title of the place and the description  
				viewHolder.title = ((TextView)convertView.findViewById(R.id.title));
				viewHolder.distance = ((TextView)convertView.findViewById(R.id.favorite_distance));
				viewHolder.full_address = ((TextView)convertView.findViewById(R.id.favorite_address));
				
				convertView.setTag(viewHolder);
			}else{
				viewHolder =(ViewHolder)convertView.getTag();
			}

			Favorite favoritData= itemList.get(position);
			 
			
			// Change the thumb image
			DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
			 
			float mDensity = metrics.density;
			// The thumbnail is 50 dp, so at density 3.0 the database is asked for a 150 by 150
			// bitmap.
			int imagesize = (int)(50 * mDensity);
			
			// Only the first image number is used; if no bitmap comes back, a default picture icon
			// is shown.
			image = FavoriteDBManager.getDBManager(activity).getBitmapImage(favoritData.imageNum[0], imagesize, imagesize);
			if (image != null) {
				viewHolder.photo_image.setImageBitmap(image);
			}else
				viewHolder.photo_image.setImageResource(R.drawable.icon_pic_l_icon);
			
			// Category 0 to 6 selects food, shopping, lodging, trip, entertainment, photo or etc.
			// Any other value keeps whatever icon a recycled row already showed.
			switch (favoritData.CategoryType) {
			case 0:
				viewHolder.category_image.setImageResource(R.drawable.icon_cate_s_food);
				break;
			case 1:
				viewHolder.category_image.setImageResource(R.drawable.icon_cate_s_shopping);
				break;
			case 2:
				viewHolder.category_image.setImageResource(R.drawable.icon_cate_s_lodging);
				break;
			case 3:
				viewHolder.category_image.setImageResource(R.drawable.icon_cate_s_trip);
				break;
			case 4:
				viewHolder.category_image.setImageResource(R.drawable.icon_cate_s_entertainment);
				break;
			case 5:
				viewHolder.category_image.setImageResource(R.drawable.icon_cate_s_photo);
				break;
			case 6:
				viewHolder.category_image.setImageResource(R.drawable.icon_cate_s_etc);
				break;
			}
			
			// Rating 0 to 4 shows one to five stars, so rating 2 shows three; other values keep
			// the previous image.
			switch (favoritData.rating) {
			case 0:
				viewHolder.stars.setImageResource(R.drawable.icon_star_s_1);
				break;
			case 1:
				viewHolder.stars.setImageResource(R.drawable.icon_star_s_2);
				break;
			case 2:
				viewHolder.stars.setImageResource(R.drawable.icon_star_s_3);
				break;
			case 3:
				viewHolder.stars.setImageResource(R.drawable.icon_star_s_4);
				break;
			case 4:
				viewHolder.stars.setImageResource(R.drawable.icon_star_s_5);
				break;
			}
			
			PointInfo pif =  StringUtil.getCurrentLocationInfo();
			double angle = 0;
			// If either coordinate is 0 the angle is fixed at 90. The arrow is shown only when
			// neither coordinate is 0 or -1.
			if(favoritData.pointInfo.m_x != 0 && favoritData.pointInfo.m_y != 0){
				angle = StringUtil.getAngleBetweenTwoPoint(favoritData.pointInfo.m_x, favoritData.pointInfo.m_y, pif.m_x, pif.m_y);
			}else{
				angle = 90;//d2d disable
			}
			viewHolder.direction.setImageResource(StringUtil.getAngleImageResource(angle));
			if (favoritData.pointInfo.m_x != -1 && favoritData.pointInfo.m_y != -1&& favoritData.pointInfo.m_x != 0 && favoritData.pointInfo.m_y != 0) {
				viewHolder.direction.setVisibility(View.VISIBLE);
			}
			else { 
				viewHolder.direction.setVisibility(View.INVISIBLE); 
			}
			
			viewHolder.title.setText(favoritData.pointInfo.GetName()); // Put the first line
			
			// Distance text is empty when either coordinate is 0, else it is the formatted
			// distance to the current location. It follows the arrow's 0 or -1 visibility rule.
			viewHolder.distance.setText(favoritData.pointInfo.m_x != 0 && favoritData.pointInfo.m_y != 0 ? StringUtil.GetDistanceString((EnActivity)activity, StringUtil.getDistanceBetweenTwoPoint(favoritData.pointInfo.m_x, favoritData.pointInfo.m_y, pif.m_x, pif.m_y), true): "");// Put the second and third lines
			if (favoritData.pointInfo.m_x != -1 && favoritData.pointInfo.m_y != -1 && favoritData.pointInfo.m_x != 0 && favoritData.pointInfo.m_y != 0) {
				viewHolder.distance.setVisibility(View.VISIBLE);
			}
			else { 
				viewHolder.distance.setVisibility(View.INVISIBLE); 
			}
			String strFullAddress = favoritData.pointInfo.m_AddrInfo.GetFullAddress(false);
			// Each "Unnamed Road" in the address becomes the localized UNNAMEDSTREET text.
			if(strFullAddress.matches(".*Unnamed Road.*")){
				strFullAddress = strFullAddress.replace("Unnamed Road", activity.getResources().getText(R.string.UNNAMEDSTREET).toString());
			}
			viewHolder.full_address.setText(strFullAddress);	// Put the third line
			
			// This runs after the visibility rules above, so GONE overrides them for the arrow and
			// distance. Title and address get sizes 23 and 18 in sans serif.
			if(EnNavCore2Activity.isMirrorLinkConnected){

				viewHolder.category_image.setVisibility(View.GONE);
				viewHolder.stars.setVisibility(View.GONE);
				viewHolder.direction.setVisibility(View.GONE);
				viewHolder.distance.setVisibility(View.GONE);
				
				StringUtil.changeSizeForMirrorLink(activity, viewHolder.title, 23);
				viewHolder.title.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
				StringUtil.changeSizeForMirrorLink(activity, viewHolder.full_address, 18);
				viewHolder.full_address.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			}
			
		}
		
		// The height is applied to every row, placeholders included; a myspin connection selects a
		// separate three-line height.
		int divWidth;
		if(EnNavCore2Activity.isMySpinConnected){
			divWidth = (int) activity.getResources().getDimension(R.dimen.list_3line_height_myspin);
		}else{
			divWidth = (int) activity.getResources().getDimension(R.dimen.list_3line_height);
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, divWidth);
		 convertView.setLayoutParams(lp);
		
		return convertView;
	}

	private class ViewHolder{
		ImageView photo_image;
		ImageView category_image;
		ImageView stars;
		ImageView direction;
		TextView title;
		TextView distance;
		TextView full_address;
	}

}
