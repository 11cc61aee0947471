/*
 * Expandable list adapter for a slide-out menu whose groups are localized titles and whose
 * children are SliderListItem rows with an icon and a text resource. The constructor builds both
 * lists once through getSlideList, based on the mode. Menu mode adds Favorites and Search groups,
 * plus a Traffic group when TMC is supported and traffic data is on in the config; settings mode
 * leaves both lists empty. gList and chList run in parallel, so child lookups use the group
 * position as the index into chList. When a mirror link is connected, rows are resized so that
 * getCount rows share the display height.
 */
package gogo3.mapmenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.config.Config;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.settings.LanguageActivity;

import java.util.ArrayList;

public class NewSlideAdapter extends BaseExpandableListAdapter
{

	private Activity							context;
	public static final int						SLIDE_MENU		= 0;

	public static final int						SLIDE_SETTING	= 1;

	// 그룹을 담을 ArrayList
	private ArrayList< String>					gList			= null;

	// 자식을 담을 ArrayList
	private ArrayList< ArrayList< SliderListItem>>	chList			= null;

	/**
	 * Scratch list, reassigned for each group before it is added to chList.
	 */
	private ArrayList< SliderListItem>				chListContent	= null;

	private LayoutInflater						inflater		= null;
	/**
	 * One holder field shared by getGroupView and getChildView; it holds only the holder of the
	 * row bound in the current call.
	 */
	private ViewHolder							viewHolder		= null;
	// TYPE을 수정하여 SETTING / MENU인지 구분해준다.
	private int									listMode		= SLIDE_MENU;

	public NewSlideAdapter( Context mContext, int mode )
	{

		context = (Activity) mContext;
		inflater = LayoutInflater.from( mContext );
		listMode = mode;
		// Must run here, since every group and child accessor reads gList and chList without a
		// null check.
		getSlideList();
	}

	// 그룹 항목
	@Override
	public Object getGroup( int groupPosition )
	{
		return gList.get( groupPosition );
	}

	// 그룹의 크기
	@Override
	public int getGroupCount()
	{
		return gList.size();
	}

	// 그룹의 ID
	@Override
	public long getGroupId( int groupPosition )
	{
		return groupPosition;
	}

	// 그룹뷰
	@Override
	public View getGroupView( int gPosition, boolean isExpanded, View convertView, ViewGroup parent )
	{
		// Reuses the recycled row through its tag; group holders leave check unset.
		if ( convertView == null )
		{
			viewHolder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate( R.layout.basic_listrow_menu_slidetitle, parent, false );
			viewHolder.text = (TextView) convertView.findViewById( R.id.slide_title_text );
			viewHolder.image = (ImageView) convertView.findViewById( R.id.slide_title_image );
			convertView.setTag( viewHolder );

		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.text.setText( gList.get( gPosition ).toString() );

		if ( isExpanded )
		{
			viewHolder.image.setBackgroundResource( R.drawable.bt_menu_open );
		}
		else
		{
			viewHolder.image.setBackgroundResource( R.drawable.bt_menu_hide );
		}

		// 미러링크 연결 시 - 사이즈 변경
		if ( EnNavCore2Activity.isMirrorLinkConnected )
		{
			StringUtil.changeSizeForMirrorLink( context, viewHolder.image, 39 );
			StringUtil.changeSizeForMirrorLink( context, viewHolder.text, 23 );

			// Example: with two groups getCount is 4, so each row takes the helper's result for 4,
			// less 3.
			int list_height = StringUtil.getDisplayHeightDiv( context, getCount() );
			list_height = list_height - 3;

			AbsListView.LayoutParams params = new AbsListView.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, list_height );
			convertView.setLayoutParams( params );
		}

		// Left and right focus both point at the row's own id.
		convertView.setNextFocusLeftId( convertView.getId() );
		convertView.setNextFocusRightId( convertView.getId() );

		return convertView;
	}

	// 차일드 항목
	@Override
	public Object getChild( int gPosition, int chPosition )
	{
		return chList.get( gPosition ).get( chPosition );
	}

	// 차일드뷰의 크기
	@Override
	public int getChildrenCount( int gPosition )
	{
		return chList.get( gPosition ).size();
	}

	// 차일드뷰의 ID
	@Override
	public long getChildId( int gPosition, int chPosition )
	{
		return chPosition;
	}

	// 차일드뷰
	@Override
	public View getChildView( int gPosition, int chPosition, boolean isLastChild, View convertView, ViewGroup parent )
	{
		// Looks up by group position first, which relies on chList being built in the same order
		// as gList.
		final SliderListItem item = (SliderListItem) getChild( gPosition, chPosition );
		if ( convertView == null )
		{
			viewHolder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate( R.layout.basic_listrow_slidebody, parent, false );

			viewHolder.image = (ImageView) convertView.findViewById( R.id.slide_body_logo );
			viewHolder.text = (TextView) convertView.findViewById( R.id.slide_body_text );
			viewHolder.check = (ImageView) convertView.findViewById( R.id.slide_body_arrow );
			convertView.setTag( viewHolder );
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.image.setImageResource( item.imageID );
		// textID is a string resource id, so setText resolves it.
		viewHolder.text.setText( item.textID );
		viewHolder.check.setImageResource( R.drawable.icon_select_s );

		// 미러링크 연결 시 - 사이즈 변경
		if ( EnNavCore2Activity.isMirrorLinkConnected )
		{
			StringUtil.changeSizeForMirrorLink( context, viewHolder.image, 30 );
			StringUtil.changeSizeForMirrorLink( context, viewHolder.text, 23 );

			int list_height = StringUtil.getDisplayHeightDiv( context, getCount() );
			list_height = list_height - 3;

			AbsListView.LayoutParams params = new AbsListView.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, list_height );
			convertView.setLayoutParams( params );
		}

		convertView.setNextFocusLeftId( convertView.getId() );
		convertView.setNextFocusRightId( convertView.getId() );

		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		// Ids are plain positions, and these do not change because the lists are built only once,
		// in the constructor.
		return true;
	}

	@Override
	public boolean isChildSelectable( int groupPosition, int childPosition )
	{
		return true;
	}

	class ViewHolder
	{
		TextView	text;
		ImageView	image;
		ImageView	check;
	}

	private void getSlideList()
	{
		// The context must be an EnNavCore2Activity; any other Activity fails this cast.
		EnNavCore2Activity activity = (EnNavCore2Activity) context;
		Config config = activity.GetConfig();

		gList = new ArrayList< String>();
		chList = new ArrayList< ArrayList< SliderListItem>>();

		switch ( listMode )
		{
		case SLIDE_MENU:

			// With a mirror link connected no groups are added, so the menu-mode list is empty and
			// the loop below adds nothing.
			if ( !EnNavCore2Activity.isMirrorLinkConnected )
			{
				gList.add( context.getString( R.string.MENU_FAVORITES ) ); // favorite
				gList.add( context.getString( R.string.SEARCH ) ); // search

				if ( EnNavCore2Activity.TMC_SUPPORTED && config.TMCUSETRAFFICDATA )
				{
					gList.add( context.getString( R.string.MORE ) ); // Traffic
				}
			}

			// Each group is matched to its children by comparing its title with the resource
			// strings, so each group gets exactly one child list, in the same order.
			for ( int i = 0; i < gList.size(); i++ )
			{
				if ( gList.get( i ).toString().equals( context.getString( R.string.MENU_FAVORITES ) ) )
				{
					chListContent = new ArrayList< SliderListItem>();
					chListContent.add( new SliderListItem( R.drawable.icon_menu_recent_n, R.string.RECENTLIST, true ) ); // recent
					chListContent.add( new SliderListItem( R.drawable.icon_menu_favorite_n, R.string.FAVORITES, true ) ); // favorite
					if ( LanguageActivity.convertTextListIdxToWorldLangIdx( config.TEXTLANGUAGE ) == 33 ) // 언어 인덱스 33 일 때만 주변 검색 문구 사용
					{
						chListContent.add( new SliderListItem( R.drawable.icon_menu_near_n, R.string.FINDNEARBYPOI, true ) ); // near by poi
					}
					else
					{
						chListContent.add( new SliderListItem( R.drawable.icon_menu_near_n, R.string.POICATE, true ) ); // near by poi
					}
					if ( !EnNavCore2Activity.isMirrorLinkConnected )
					{
						chListContent.add( new SliderListItem( R.drawable.icon_menu_emergency_n, R.string.EMERGENCY, true ) ); // EMERGENCY
					}
					chList.add( chListContent );
				}
				else if ( gList.get( i ).toString().equals( context.getString( R.string.SEARCH ) ) )
				{
					chListContent = new ArrayList< SliderListItem>();
					chListContent.add( new SliderListItem( R.drawable.icon_menu_address_n, R.string.ADDRESS, true ) ); // address
					chListContent.add( new SliderListItem( R.drawable.icon_menu_namesearch_n, R.string.POI, true ) ); // poi search
					if ( !EnNavCore2Activity.isMirrorLinkConnected )
					{
						chListContent.add( new SliderListItem( R.drawable.icon_menu_contacts_n, R.string.CONTACTS, true ) );// contacts
					}
					chListContent.add( new SliderListItem( R.drawable.icon_menu_itinerary_n, R.string.ITINERARY, true ) );// itinerary
					chList.add( chListContent );
				}
				else if ( gList.get( i ).toString().equals( context.getString( R.string.MORE ) ) )
				{
					chListContent = new ArrayList< SliderListItem>();
					chListContent.add( new SliderListItem( R.drawable.icon_menu_traffic_n, R.string.TRAFFIC, true ) );// traffic
					chList.add( chListContent );
				}
			}
			break;
		// Settings mode builds no entries, which leaves both lists empty.
		case SLIDE_SETTING:
			break;
		}
	}

	/**
	 * Counts groups plus child lists, not children; with one child list per group this is twice
	 * the group count.
	 */
	private int getCount()
	{
		return gList.size() + chList.size();
	}
}
