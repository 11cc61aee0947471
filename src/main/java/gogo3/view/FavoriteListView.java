/*
 * Builds a vertical list of favorite places, one inflated row per entry, showing photo, category,
 * rating, direction, distance and address. setListDataAndLayout clears old rows, inflates each row
 * into childView, then fills it through setImages and setTexts, which read childView[position] and
 * need that slot inflated first. Under MirrorLink, rows hide several views and resize title and
 * address text. Direction and distance are measured from the current location given by StringUtil,
 * and a zero coordinate counts as no location.
 */
package gogo3.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalio.PointInfo;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.favorite.Favorite;
import gogo3.favorite.FavoriteDBManager;

import java.util.List;

public class FavoriteListView extends LinearLayout {

	private android.content.Context pContext;
	public View[] childView = null;
	/**
	 * These view fields are overwritten for every row, so after a build they refer to the last
	 * row's views.
	 */
	private TextView distance;
	private ImageView direction;
	private ImageView photo_image;
	private ImageView category_image;
	private ImageView stars;
	private ImageView edit_button;
	/**
	 * Rows get ids counting up from this base, so row i has id 600 + i.
	 */
	public static int FAVO_VIEW_ID = 600;
	public Bitmap image;

	public FavoriteListView(Context context) {
		super(context);
		pContext = context;
	}

	public FavoriteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pContext = context;
	}

	public void setListDataAndLayout(List<Favorite> directions) {
		setOrientation(LinearLayout.VERTICAL);
		removeAllViews();

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// The array is sized to the list, so an empty list leaves no rows; its indexes match the
		// positions passed to setImages and setTexts.
		childView = new View[directions.size()];
		for (int i = 0; i < directions.size(); i++) {

			// Inflated with this as parent but not attached, so the row's layout params fit this
			// LinearLayout; addView attaches it further down.
			childView[i] = inflater.inflate(R.layout.favorite_listrow_mainlist,
					this, false);
			setImages(directions.get(i), i);
			setTexts(directions.get(i), i);

			// 當MirrorLink連線時，隱藏category、distance、direction、stars、edit button
			if (EnNavCore2Activity.isMirrorLinkConnected) {
				
				// These locals shadow the fields of the same names and touch only the current row.
				ImageView stars = (ImageView) childView[i].findViewById(R.id.favorite_stars);
				stars.setVisibility(View.GONE);
				
				TextView distance = (TextView) childView[i].findViewById(R.id.favorite_distance);
				distance.setVisibility(View.GONE);

				ImageView direction = (ImageView) childView[i].findViewById(R.id.favorite_direction);
				direction.setVisibility(View.GONE);
				
				ImageView category_image = (ImageView) childView[i].findViewById(R.id.favorite_category_image);
				category_image.setVisibility(View.GONE);
				
				ImageView edit_button = (ImageView) childView[i].findViewById(R.id.favorite_edit_button);
				edit_button.setVisibility(View.GONE);

			}
			
			
			if (EnNavCore2Activity.isMirrorLinkConnected) {
				StringUtil.changeSizeForMirrorLink((Activity)pContext,
						(TextView)childView[i].findViewById(R.id.title), 30);
				((TextView)childView[i].findViewById(R.id.title)).setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

				StringUtil.changeSizeForMirrorLink((Activity)pContext,
						(TextView)childView[i].findViewById(R.id.favorite_address), 23);
				((TextView)childView[i].findViewById(R.id.favorite_address)).setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			}
			// The row's params are copied after addView and only the height is replaced, using the
			// mySpin dimension while that session is connected.
			addView(childView[i]);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					childView[i].getLayoutParams());
			
			if(EnNavCore2Activity.isMySpinConnected){
				lp.height = (int) getResources().getDimension(
						R.dimen.list_3line_height_myspin);
			}else{
				lp.height = (int) getResources().getDimension(
						R.dimen.list_3line_height);
			}
			
			lp.weight = -1;
			childView[i].setLayoutParams(lp);
			childView[i].setTag(i);
			childView[i].setId(FAVO_VIEW_ID + i);

		}
	}

	public void setImages(Favorite data, int position) {

		DisplayMetrics dm = getResources().getDisplayMetrics();

		// Photo
		photo_image = (ImageView) childView[position]
				.findViewById(R.id.favorite_photo_image);
		// The photo is requested as a 50 dp square in pixels, e.g. 100 px at density 2.0; without
		// a stored image the placeholder drawable is shown.
		int imagesize = (int) (50 * dm.density);
		image = FavoriteDBManager.getDBManager(pContext).getBitmapImage(
				data.imageNum[0], imagesize, imagesize);
		if (image != null) {
			photo_image.setImageBitmap(image);
		} else {
			photo_image.setImageResource(R.drawable.pic_non);
		}

		// Category image
		category_image = (ImageView) childView[position]
				.findViewById(R.id.favorite_category_image);
		// Category types 0 to 6 map to images; any other value keeps the image from the row
		// layout.
		switch (data.CategoryType) {
		case 0:
			category_image.setImageResource(R.drawable.erl_food);
			break;
		case 1:
			category_image.setImageResource(R.drawable.erl_shop);
			break;
		case 2:
			category_image.setImageResource(R.drawable.erl_hotel);
			break;
		case 3:
			category_image.setImageResource(R.drawable.erl_sight);
			break;
		case 4:
			category_image.setImageResource(R.drawable.erl_enter);
			break;
		case 5:
			category_image.setImageResource(R.drawable.erl_photo);
			break;
		case 6:
			category_image.setImageResource(R.drawable.erl_etc);
			break;

		}

		// Stars images
		stars = (ImageView) childView[position]
				.findViewById(R.id.favorite_stars);
		// Ratings 0 to 4 select the one- to five-star images; other values keep the layout's
		// image.
		switch (data.rating) {
		case 0:
			stars.setImageResource(R.drawable.re_star_small_1);
			break;
		case 1:
			stars.setImageResource(R.drawable.re_star_small_2);
			break;
		case 2:
			stars.setImageResource(R.drawable.re_star_small_3);
			break;
		case 3:
			stars.setImageResource(R.drawable.re_star_small_4);
			break;
		case 4:
			stars.setImageResource(R.drawable.re_star_small_5);
			break;

		}

		// Direction image

		PointInfo pif = StringUtil.getCurrentLocationInfo();
		double angle_pos;
		// A zero coordinate is taken as no stored location, so the angle falls back to 90 and the
		// arrow is hidden below.
		if (data.pointInfo.m_x != 0 && data.pointInfo.m_y != 0) {
			angle_pos = StringUtil.getAngleBetweenTwoPoint(data.pointInfo.m_x,
					data.pointInfo.m_y, pif.m_x, pif.m_y);

		} else {
			angle_pos = 90;
		}

		direction = (ImageView) childView[position]
				.findViewById(R.id.favorite_direction);

		direction.setImageResource(StringUtil.getAngleImageResource(angle_pos));

		// The arrow shows only when both coordinates are neither -1 nor 0; INVISIBLE keeps its
		// space so the row does not shift.
		if (data.pointInfo.m_x != -1 && data.pointInfo.m_y != -1
				&& data.pointInfo.m_x != 0 && data.pointInfo.m_y != 0) {
			direction.setVisibility(View.VISIBLE);
		} else {
			direction.setVisibility(View.INVISIBLE);// 無座標則隱藏
		}

		// Edit button images
		edit_button = (ImageView) childView[position]
				.findViewById(R.id.favorite_edit_button);

		// The row position stored as tag lets a click handler read which favorite the button
		// belongs to; focus moving right goes to the view with id btn_left.
		edit_button.setTag(position);
		edit_button.setNextFocusRightId(R.id.btn_left);

	}

	public void setTexts(Favorite data, int position) {

		// FavoriteName
		TextView name = (TextView) childView[position].findViewById(R.id.title);
		name.setText(data.pointInfo.GetName());

		// Distance to favorite place
		PointInfo pif = StringUtil.getCurrentLocationInfo();

		distance = (TextView) childView[position]
				.findViewById(R.id.favorite_distance);
		// Distance is formatted only when both coordinates are nonzero, otherwise emptied; the
		// same -1 and 0 test as the arrow decides visibility.
		if (data.pointInfo.m_x != 0 && data.pointInfo.m_y != 0) {
			distance.setText(StringUtil.GetDistanceString((EnActivity) pContext,
					StringUtil.getDistanceBetweenTwoPoint(data.pointInfo.m_x,
							data.pointInfo.m_y, pif.m_x, pif.m_y), true));
		} else {
			distance.setText("");
		}

		if (data.pointInfo.m_x != -1 && data.pointInfo.m_y != -1
				&& data.pointInfo.m_x != 0 && data.pointInfo.m_y != 0) {
			distance.setVisibility(View.VISIBLE);
		} else {
			distance.setVisibility(View.INVISIBLE);// 無座標則隱藏
		}

		// FavoriteAddr
		String strFullAddress = data.pointInfo.m_AddrInfo.GetFullAddress(false);
		// Every occurrence of the literal Unnamed Road is swapped for the localized unnamed-street
		// text.
		if (strFullAddress.matches(".*Unnamed Road.*") == true) {
			strFullAddress = strFullAddress.replace("Unnamed Road", pContext.getResources().getText(R.string.UNNAMEDSTREET).toString());
		}
		TextView address;
		address = (TextView) childView[position]
				.findViewById(R.id.favorite_address);
		address.setText(strFullAddress);
	}

	/**
	 * Only removes the rows; childView and the view fields still refer to the old rows until the
	 * next build.
	 */
	public void clearListData() {
		removeAllViews();
	}

}
