/*
 * Shows recent destinations in list order as square tiles, each with an arrow toward it and its
 * distance from the current location. The constructor pads the given list with null entries up to
 * the number of tiles that fit the screen, and getView draws an empty tile for each null.
 */
package gogo3.mapmenu;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalio.PointInfo;
import com.quavalio.RecentInfo;
import com.util.OrientationControl;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;

import java.util.List;

public class RecentMenuAdapter extends BaseAdapter
{

	private Activity			activity;
	private List< RecentInfo>	itemList;

	/**
	 * Replaces the list without padding it or notifying observers, so the caller decides when the
	 * view refreshes.
	 */
	public void setItemList(List<RecentInfo> itemList) {
		this.itemList = itemList;
	}

	public List<RecentInfo> getItemList() {
		return itemList;
	}

	// 최근 검색 기록 List
	public RecentMenuAdapter( Activity activity, List< RecentInfo> items )
	{
		this.activity = activity;
		this.itemList = items;
		int itemWidth = StringUtil.getDisplayWidthDiv( activity, 5 );
		int max_Item_Y = StringUtil.getDisplayHeightDiv( activity, itemWidth );
		// Same slot count as the favorite tiles: the helper's height division by a fifth of the
		// display width, plus one when the device is not in portrait.
		int max_Item_Count = max_Item_Y;
		if ( activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT ) // 가로이면
		{
			max_Item_Count++;
		}

		// 화면을 채우도록 빈 항목(null)을 추가한다
		if ( this.itemList.size() < max_Item_Count )
		{
			for ( int i = this.itemList.size(); i < max_Item_Count; i++ )
			{
				// Appends to the list passed in, so the caller's list grows too; a list that is
				// already long enough is left as it is.
				this.itemList.add( null );
			}
		}

	}

	@Override
	public int getCount()
	{
		return itemList.size();
	}

	@Override
	public Object getItem( int position )
	{
		return itemList.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		View view;
		ViewHolder holder;

		// Null entries, such as the constructor's padding, get the empty tile layout.
		if ( itemList.get( position ) != null )
		{
			view = activity.getLayoutInflater().inflate( R.layout.basic_listrow_subslide, null );
			holder = new ViewHolder();
			holder.direction = (ImageView) view.findViewById( R.id.arrow );
			holder.distance = (TextView) view.findViewById( R.id.distance );
			holder.name = (TextView) view.findViewById( R.id.destination );
			view.setTag( holder );

			int ListItem_Width_Basic = 0;

			// Tiles are one fifth of the display width in portrait and one eighth otherwise; a new
			// view is inflated on each call.
			if ( OrientationControl.isPortrait( activity ) ) // 세로모드 일 때,
			{
				ListItem_Width_Basic = StringUtil.getDisplayWidthDiv( activity, 5 );
			}
			else
			{
				ListItem_Width_Basic = StringUtil.getDisplayWidthDiv( activity, 8 );
			}

			AbsListView.LayoutParams params = new AbsListView.LayoutParams( ListItem_Width_Basic, ListItem_Width_Basic );
			view.setLayoutParams( params );

			PointInfo fPif = StringUtil.getCurrentLocationInfo();// 현재 나의 위치
			RecentInfo pif = itemList.get( position );// 내가설정한 위치
			// A zero coordinate counts as no location: the arrow is fixed and no distance text is
			// shown.
			if ( pif.mPointInfo.m_x != 0 && pif.mPointInfo.m_y != 0 )
			{
				double angle = StringUtil.getAngleBetweenTwoPoint( pif.mPointInfo.m_x, pif.mPointInfo.m_y, fPif.m_x, fPif.m_y );
				int image_resource = StringUtil.getAngleImageResource( angle );
				holder.direction.setImageResource( image_resource );
			}
			else
			{
				holder.direction.setImageResource( StringUtil.getAngleImageResource( 90.0 ) ); // 거리정보가 없은 경우 90.0 에 해당하는 화살표 이미지 고정
			}

			String getDis = "";

			if ( pif.mPointInfo.m_x != 0 && pif.mPointInfo.m_y != 0 )
			{
				getDis = StringUtil.GetDistanceString( (EnActivity) activity, StringUtil.getDistanceBetweenTwoPoint( pif.mPointInfo.m_x, pif.mPointInfo.m_y, fPif.m_x, fPif.m_y ), true );
			}

			holder.distance.setText( getDis ); // 리스트의 출력할 텍스트 설정
			holder.name.setText( pif.mPointInfo.GetName() ); // 리스트의 출력할 텍스트 설정

		}
		else
		{
			view = activity.getLayoutInflater().inflate( R.layout.basic_listbutton_noslide, null );

			int item_Basic_Size = 0;

			if ( OrientationControl.isPortrait( activity ) ) // 세로모드 일 때,
			{
				item_Basic_Size = StringUtil.getDisplayWidthDiv( activity, 5 );
			}
			else
			{
				item_Basic_Size = StringUtil.getDisplayWidthDiv( activity, 8 );
			}

			AbsListView.LayoutParams params = new AbsListView.LayoutParams( item_Basic_Size, item_Basic_Size );
			view.setLayoutParams( params );

		}
		return view;
	}

	/**
	 * Filled for each row and kept as its tag; getView does not read it back.
	 */
	private class ViewHolder
	{
		ImageView	direction;
		TextView	name;
		TextView	distance;
	}
}
