/*
 * Shows favorites as square tiles, each with an arrow toward it and its distance from the current
 * location. The constructor pads the given list with null entries until it fills the screen and
 * keeps the real count in realCount. getView shows the real entries in reverse order and draws an
 * empty tile for each null.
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
import com.util.OrientationControl;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.favorite.Favorite;

import java.util.List;

public class FavoriteMenuAdapter extends BaseAdapter
{
	Activity				context;
	private List< Favorite>	favorites;
	public int				realCount	= 0;

	public FavoriteMenuAdapter( Activity context, List< Favorite> favorites )
	{
		this.context = context;
		this.favorites = favorites;
		// The slot count is the helper's height division by a tile one fifth of the display wide,
		// plus one when the device is not in portrait.
		int itemWidth = StringUtil.getDisplayWidthDiv( context, 5 );
		int max_Item_Y = StringUtil.getDisplayHeightDiv( context, itemWidth );
		int max_Item_Count = max_Item_Y;
		if ( context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT ) // 가로이면
		{
			max_Item_Count++;
		}

		// Read before padding, so it counts only real favorites.
		realCount = this.favorites.size();

		// 화면을 채우도록 빈 항목(null)을 추가한다
		if ( this.favorites.size() < max_Item_Count )
		{
			for ( int i = this.favorites.size(); i < max_Item_Count; i++ )
			{
				// The nulls go into the caller's own list, so that list grows too.
				this.favorites.add( null );
			}
		}

	}

	@Override
	public int getCount()
	{
		return favorites.size();
	}

	@Override
	public Object getItem( int position )
	{
		return favorites.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		// Example with realCount 4: positions 0 to 3 map to 3 to 0, while padding positions stay
		// put; a single favorite is shown as it is.
		if ( realCount > 1 && position < realCount ) // 2개 이상일때만뒤집는다 화면에 보일때만
		{
			position = ( realCount - 1 ) - position;
		}

		View view;
		ViewHolder holder;
		// Each call inflates a new view; convertView is not reused.
		if ( getItem( position ) != null )
		{
			view = context.getLayoutInflater() // 리스트 아이템(row)용 레이아웃을
												// 인플레이트
					.inflate( R.layout.basic_listrow_subslide, parent, false );
			holder = new ViewHolder();
			holder.direction = (ImageView) view.findViewById( R.id.arrow );
			holder.distance = (TextView) view.findViewById( R.id.distance );
			holder.name = (TextView) view.findViewById( R.id.destination );
			view.setTag( holder );

			int ListItem_Width_Basic = 0;

			// Tiles are one fifth of the display width in portrait and one eighth otherwise.
			if ( OrientationControl.isPortrait( context ) ) // 세로모드 일 때,
			{
				ListItem_Width_Basic = StringUtil.getDisplayWidthDiv( context, 5 );
			}
			else
			{
				ListItem_Width_Basic = StringUtil.getDisplayWidthDiv( context, 8 );
			}

			AbsListView.LayoutParams params = new AbsListView.LayoutParams( ListItem_Width_Basic, ListItem_Width_Basic );
			view.setLayoutParams( params );

			Favorite pif = (Favorite) getItem( position );// 내가설정한 위치
			PointInfo fPif = StringUtil.getCurrentLocationInfo();// 현재 나의 위치

			PointInfo pointInfo = pif.pointInfo;

			// A zero coordinate is taken as no location: the arrow is fixed and the distance text
			// stays empty.
			if ( pointInfo.m_x != 0 && pointInfo.m_y != 0 )
			{
				double angle = StringUtil.getAngleBetweenTwoPoint( pointInfo.m_x, pointInfo.m_y, fPif.m_x, fPif.m_y );
				int image_resource = StringUtil.getAngleImageResource( angle );
				holder.direction.setImageResource( image_resource );
			}
			else
			{
				holder.direction.setImageResource( StringUtil.getAngleImageResource( 90.0 ) ); // 거리정보가 없은 경우 90.0 에 해당하는 화살표 이미지 고정
			}

			String getDis = "";

			if ( pif.pointInfo.m_x != 0 && pif.pointInfo.m_y != 0 )
			{
				getDis = StringUtil.GetDistanceString( (EnActivity) context, StringUtil.getDistanceBetweenTwoPoint( pif.pointInfo.m_x, pif.pointInfo.m_y, fPif.m_x, fPif.m_y ), true );
			}

			holder.distance.setText( getDis ); // 리스트의 출력할 텍스트 설정
			holder.name.setText( pif.pointInfo.GetName() ); // 리스트의 출력할 텍스트 설정
		}
		else
		{
			view = context.getLayoutInflater().inflate( R.layout.basic_listbutton_noslide, null );

			int item_Basic_Size = 0;

			if ( OrientationControl.isPortrait( context ) ) // 세로모드 일 때,
			{
				item_Basic_Size = StringUtil.getDisplayWidthDiv( context, 5 );
			}
			else
			{
				item_Basic_Size = StringUtil.getDisplayWidthDiv( context, 8 );
			}

			AbsListView.LayoutParams params = new AbsListView.LayoutParams( item_Basic_Size, item_Basic_Size );
			view.setLayoutParams( params );
		}

		return view;
	}

	public void closeAdapter()
	{
	}

	/**
	 * Filled for each row and stored as the view's tag.
	 */
	public class ViewHolder
	{
		ImageView	direction;
		TextView	name;
		TextView	distance;
	}
}
