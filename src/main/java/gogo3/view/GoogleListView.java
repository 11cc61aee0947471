/*
 * Shows one page of place search results on the map screen and pushes the chosen place into the
 * navigation activity. A page is max_line rows, 3 in portrait and 7 in landscape, starting at
 * result index now_line. setListDataAndLayout inflates exactly max_line rows and blanks those past
 * the end of the list; setNextData and setPreData move now_line by one page and rebuild. The
 * selected index lives in the static GooglePlacesFromMapProcess.nowSelectedNum, which is shared
 * outside this class. setDataSearchResult reads it to choose the starting page, and setResultItem
 * writes it.
 */
package gogo3.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalio.AddressInfo;
import com.quavalio.ENPOINT;
import com.quavalio.PointInfo;
import com.util.OrientationControl;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.googleplaces.GooglePlaceHelper;
import gogo3.googleplaces.GooglePlacesFromMapProcess;

import java.util.ArrayList;

public class GoogleListView extends LinearLayout implements View.OnClickListener {
	private TextView bodyText;

	private ImageView logo_google;

	private TextView tvFullAddress;
	private ArrayList<GooglePlaceHelper.Place> mArrayList;
	/**
	 * Rows per page; zero until setDataSearchResult sets it.
	 */
	public int max_line = 0;
	/**
	 * Result index shown in the first row of the current page.
	 */
	public int now_line = 0;

	public View childView[];

	private Context pContext;
	private EnNavCore2Activity navcore;

	public GoogleListView(Context context) {
		super(context);
		pContext = context;
		childView = null;
	}

	public GoogleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pContext = context;
	}

	public void setDataSearchResult(ArrayList<GooglePlaceHelper.Place> list) {

		boolean isport = OrientationControl.isPortrait((Activity) pContext);
		if (isport) {
			max_line = 3;
		} else
			max_line = 7;

		// With no selection, the current page is kept but its start is converted to the new
		// orientation. With a selection, the page holding it is shown: selection 8 in portrait
		// gives 8 / 3 * 3 = 6, so rows 6 to 8.
		if (GooglePlacesFromMapProcess.nowSelectedNum == -1) {
			if (now_line != 0) {
				now_line = changeIndexForOrientation(now_line);
			}
		} else {
			now_line = GooglePlacesFromMapProcess.nowSelectedNum / max_line * max_line;
		}

		mArrayList = list;
		// setListDataAndLayout also fetches navcore, so it has to run before the navcore call
		// below.
		setListDataAndLayout();

		navcore.setGoogleSearchMapCenterOffset(true);
	}

	/**
	 * 지도화면의 리스트를 그려주는 함수다.
	 */
	public void setListDataAndLayout() {

		setOrientation(LinearLayout.VERTICAL);
		navcore = (EnNavCore2Activity) GlobalVariable.getInstance(pContext).navCoreActivity;
		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Always max_line rows whatever the list length, so the page keeps a fixed height.
		childView = new View[max_line];
		int cnt = now_line + max_line;
		for (int i = now_line; i < cnt; i++) {
			int temp = i - now_line;
			childView[temp] = inflater.inflate(R.layout.basic_listrow_mapgoogle, this, false);
			// Row IDs are 100, 200, 300 and so on by position on the page.
			childView[temp].setId(100 * (temp + 1));
			addView(childView[temp]);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					childView[temp].getLayoutParams());

			// Portrait rows take the height StringUtil.getDisplayHeightDiv gives for 14. Landscape
			// rows split the button layout's measured height by 7, so seven rows match it.
			if (OrientationControl.isPortrait((Activity) pContext)) {
				lp.height = StringUtil.getDisplayHeightDiv((Activity) pContext, 14);
			} else {
				lp.height = navcore.m_ButtonLayout.getMeasuredHeight() / 7;
			}
			lp.width = LinearLayout.LayoutParams.FILL_PARENT;
			childView[temp].setLayoutParams(lp);

			bodyText = (TextView) childView[temp].findViewById(R.id.text_name);
			logo_google = (ImageView) childView[temp].findViewById(R.id.logo_google);
			tvFullAddress = (TextView) childView[temp].findViewById(R.id.internetsrch_fulladdress);
			logo_google.setImageResource(R.drawable.icon_result_placesearch);
			// Rows past the last result stay blank, with no click listener and the logo hidden.
			// For example, 5 results on the second portrait page (now_line 3) show indexes 3 and 4
			// and one blank row.
			if (mArrayList.size() > i) {
				bodyText.setText((CharSequence) mArrayList.get(i).strName);
				tvFullAddress.setText((CharSequence) mArrayList.get(i).strFommatedAddress);
				childView[temp].setOnClickListener(this);
				logo_google.setVisibility(View.VISIBLE);
			} else {
				bodyText.setText("");
				tvFullAddress.setText("");
				childView[temp].setOnClickListener(null);
				logo_google.setVisibility(View.INVISIBLE);
			}

			// mirrorlink
			if (EnNavCore2Activity.isMirrorLinkConnected) {
				StringUtil.changeSizeForMirrorLink((Activity) pContext, bodyText, 23);
				StringUtil.changeSizeForMirrorLink((Activity) pContext, logo_google, 39);

			}
		}
	}

	public void setNextData() {
		// Moves ahead only when results remain past this page. removeAllViews comes first because
		// setListDataAndLayout adds rows without clearing. Example: 7 results in portrait with
		// now_line 3 gives 7 > 6, so now_line becomes 6.
		if (mArrayList.size() > now_line + max_line) {
			removeAllViews();
			now_line += max_line;
			setListDataAndLayout();
		}
		// Re-highlights the stored selection; setNowSelect itself drops a selection that lies
		// outside the page.
		if (GooglePlacesFromMapProcess.nowSelectedNum >= now_line
				&& now_line < now_line + max_line) {
			setNowSelect(GooglePlacesFromMapProcess.nowSelectedNum);
		}

	}

	public void setPreData() {
		// On the first page nothing changes.
		if (now_line != 0) {
			removeAllViews();
			now_line -= max_line;

			if (mArrayList.size() > 3) {
				setListDataAndLayout();
			}

			if (GooglePlacesFromMapProcess.nowSelectedNum >= now_line
					&& now_line < now_line + max_line) {
				setNowSelect(GooglePlacesFromMapProcess.nowSelectedNum);
			}
		}
	}

	public void clearListData() {
		removeAllViews();
	}

	public int getNowFirstIndex() {
		return now_line;
	}

	public void setNowSelect(int now_select) {
		// Converts the absolute index to a row position; now_line 3 with selection 4 gives child
		// 1.
		int num = now_select - now_line;
		if (num < 0 || num >= max_line)
			return;
		// Besides highlighting, this pushes the place into the navigation activity again.
		setResultItem(now_select);
		getChildAt(num).setSelected(true);

	}

	@Override
	public void onClick(View arg0) {
		// Clears every row and selects only the tapped one. It expects max_line children, as
		// setListDataAndLayout builds, and reports the absolute index now_line + i.
		for (int i = 0; i < max_line; i++) {
			getChildAt(i).setSelected(false);
			if (arg0 == getChildAt(i)) {
				getChildAt(i).setSelected(true);
				setResultItem(now_line + i);
			}
		}
	}

	public void setResultItem(int nId) {

		// Stored in the shared static so the page can be rebuilt around it later.
		GooglePlacesFromMapProcess.nowSelectedNum = nId;

		navcore = (EnNavCore2Activity) GlobalVariable.getInstance(pContext).navCoreActivity;

		navcore.broPoint.setVisibility(View.GONE);

		String name = mArrayList.get(nId).strName;
		int x = mArrayList.get(nId).m_x;
		int y = mArrayList.get(nId).m_y;
		AddressInfo aif = StringUtil.GetAddressInfoByEnpoint(new ENPOINT(x, y));
		PointInfo searchpif = new PointInfo(x, y, aif, name, null);
		// Entry and path fields change only when both coordinates are nonzero; mPointCoordinate
		// below is updated either way.
		if (x != 0 && y != 0) {
			navcore.coordinate.x = searchpif.m_x;
			navcore.coordinate.y = searchpif.m_y;

			navcore.entry.x = searchpif.m_x;
			navcore.entry.y = searchpif.m_y;
			navcore.pathName = searchpif.m_strName;
			navcore.pathAddressInfo = searchpif.m_AddrInfo;

			navcore.pathName_temp = searchpif.m_strName;
			navcore.pathAddress_temp = searchpif.m_AddrInfo;
		}
		navcore.mPointCoordinate.m_AddrInfo = aif;
		navcore.mPointCoordinate.SetName(name);

		navcore.mPointCoordinate.m_x = x;
		navcore.mPointCoordinate.m_y = y;

		navcore.flagImage.setVisibility(View.VISIBLE);

		navcore.addBrowseMapTab();
		navcore.setMapViewButtonsEnable();
		navcore.setGoogleSearchMapCenterOffset(true);
	}

	public int changeIndexForOrientation(int index) {
		// A local result that shadows the field, so the page size field stays as it is.
		int max_line = 0;
		boolean isport = OrientationControl.isPortrait((Activity) pContext);
		if (isport) {
			// In portrait only the listed multiples of 7 (landscape page starts) are mapped; any
			// other index returns 0.
			switch (index) {
				case 0:
					max_line = 0;
					break;
				case 7:
					max_line = 6;
					break;
				case 14:
					max_line = 12;
					break;
				case 21:
					max_line = 21;
					break;
				case 28:
					max_line = 27;
					break;
				case 35:
					max_line = 36;
					break;
				case 42:
					max_line = 42;
					break;
				case 49:
					max_line = 48;
					break;
				case 56:
					max_line = 57;
					break;
				case 63:
					max_line = 63;
					break;
				case 70:
					max_line = 69;
					break;
				case 77:
					max_line = 74;
					break;
				case 84:
					max_line = 84;
					break;
				case 91:
					max_line = 90;
					break;
				case 98:
					max_line = 99;
					break;
			}
		} else {
			// In landscape, ranges map an index onto a multiple of 7: 9 falls in 6 to 11 and gives
			// 7. Indexes above 99 return 0.
			if (index <= 5)
				max_line = 0;
			else if (index <= 11)
				max_line = 7;
			else if (index <= 20)
				max_line = 14;
			else if (index <= 26)
				max_line = 21;
			else if (index <= 35)
				max_line = 28;
			else if (index <= 41)
				max_line = 35;
			else if (index <= 47)
				max_line = 42;
			else if (index <= 56)
				max_line = 49;
			else if (index <= 62)
				max_line = 56;
			else if (index <= 68)
				max_line = 63;
			else if (index <= 74)
				max_line = 70;
			else if (index <= 83)
				max_line = 77;
			else if (index <= 89)
				max_line = 84;
			else if (index <= 98)
				max_line = 91;
			else if (index <= 99)
				max_line = 98;
		}
		return max_line;
	}

}
