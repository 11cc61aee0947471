/*
 * Builds the rows for one settings list screen, chosen by flag. The constructor stores the flag
 * and an empty list, and getSettingList appends SettingListData rows (row kind, icon, text,
 * initial checked state) to it and returns it. Some rows are left out while
 * EnNavCore2Activity.isMirrorLinkConnected is set, which moves later rows up one place. Flags
 * without a case, such as FLAG_DISPLAY_MAPCOLOR or FLAG_RESET, give an empty list.
 */
package gogo3.settings;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.util.ArrayList;

/**
 * list to show for setting 
 *  resource id를 가지고 있음
 *
 */
public class SettingList {

	/**
	 * Screen ids for the constructor; 3 and 4 are unused, and only flags with a case in
	 * getSettingList produce rows.
	 */
	public static final int FLAG_ROUTING_MAIN = 0;
	public static final int FLAG_ROUTING_AVOID = 1;
	
	public static final int FLAG_GUIDE_MAIN = 2;
	
	public static final int FLAG_DISPLAY_MAIN = 5;
	public static final int FLAG_DISPLAY_VIEWMODE = 6;
	public static final int FLAG_DISPLAY_DAYNIGHT = 7;
	public static final int FLAG_DISPLAY_LABEL = 8;
	public static final int FLAG_DISPLAY_LABEL_SYMBOL = 9;
	public static final int FLAG_DISPLAY_UNIT = 10;
	
	/**
	 * No case in getSettingList handles this flag, so it yields an empty list.
	 */
	public static final int FLAG_LANGUAGE_MAIN = 11;
	
	public static final int FLAG_TRAFFIC_MAIN = 12;
	public static final int FLAG_TRAFFIC_CYCLE = 13;
	
	/**
	 * Flags 14 to 20 and FLAG_RESET also have no case and yield an empty list; 16 is the value
	 * MapColorsActivity passes to SettingListOnlyActivity.resetConfig.
	 */
	public static final int FLAG_GUIDE_AUTOZOOM = 14;
	public static final int FLAG_GUIDE_FUEL = 15;
	
	public static final int FLAG_DISPLAY_MAPCOLOR = 16;
	public static final int FLAG_DISPLAY_CARSYMBOL = 17;
	
	public static final int FLAG_VOLUME_MAIN = 18;

    public static final int FLAG_SPEED_LIMIT = 19;
	
	public static final int FLAG_TRAFFIC_EVENT = 20;
    
    public static final int FLAG_RESET  = 99;
    
	/**
	 * Public and mutable; changing it after construction changes what the next getSettingList call
	 * appends.
	 */
	public int flag;
	/**
	 * Created once and never cleared, so each getSettingList call appends another full set; e.g.
	 * two calls with FLAG_DISPLAY_UNIT give four rows.
	 */
	public ArrayList<SettingListData> list;
	
	public SettingList(int flag) {
		this.flag = flag;

		list = new ArrayList<SettingListData>();
	}

	public ArrayList<SettingListData> getSettingList() {
		// There is no default case: an unknown flag returns the list unchanged, which is empty on
		// the first call.
		switch (flag) {
		//===========================================//
		//==========   Route Option   ===============//
		//===========================================//
        // 경로
		case FLAG_ROUTING_MAIN:
			// Five rows, or four under mirror link; only Recommended starts checked.
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_routerecom_n, R.string.RECOMMENDED, true));
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_routeshorter_n, R.string.SHORTERDISTANCE, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_routeeco_n, R.string.ECOROUTE, false));
			// Under mirror link the multi-route slider is left out, so the avoidance row moves
			// from index 4 to 3.
			if(!EnNavCore2Activity.isMirrorLinkConnected){
			    list.add(new SettingListData(SettingListData.FLAG_LIST_SLIDER,
			    		R.drawable.icon_setting_multiroute_n, R.string.SHOWMULTIROUTE, false));
			}
		    list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
		    		R.drawable.icon_setting_avoidance_n, R.string.AVOIDANCEOPTIONS, false));
			break;

		case FLAG_ROUTING_AVOID:
			// Six separate checkbox rows, none checked at creation.
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_setting_uturns_n, R.string.UTURNS, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_setting_tollroads_en_n, R.string.TOLLROADS, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_setting_highway_n, R.string.HIGHWAY, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_setting_ferries_n, R.string.FERRIES, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_setting_unpaved_n, R.string.UNPAVED, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_setting_tunnel_n, R.string.TUNNEL, false));
			break;
		//===========================================//
		//==========   Guidance Option   ===============//
		//===========================================//
        // 안내
		case FLAG_GUIDE_MAIN:
			// Fuel cost is added last, so leaving it out under mirror link moves no other row:
			// five rows, else four.
			list.add(new SettingListData(SettingListData.FLAG_LIST_SLIDER,
					R.drawable.icon_setting_simulvoice_n, R.string.SIMULSOUND, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
					R.drawable.icon_setting_volume_n, R.string.VOLUME, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
					R.drawable.icon_setting_safetyinfo_n, R.string.SPEEDLIMIT, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
					R.drawable.icon_setting_autozoom_n, R.string.AUTOZOOM, false));
			if(!EnNavCore2Activity.isMirrorLinkConnected){
				list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
						R.drawable.icon_setting_fuelcost_kr_n, R.string.FUELCOST, false));
			}
			break;
		//===========================================//
		//==========   Display Option   ===============//
		//===========================================//
        // 지도
		case FLAG_DISPLAY_MAIN:
			// Six rows: five arrows, then a slider.
			list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
					R.drawable.icon_setting_displaysetting_n, R.string.MAP_MODE, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
					R.drawable.icon_setting_colormode_n, R.string.COLORMODE, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
					R.drawable.icon_setting_labelonmap_n, R.string.LABELONMAP, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
					R.drawable.icon_setting_carsymbol_n, R.string.CARSYMBOL, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
					R.drawable.icon_setting_km_n, R.string.UNITS, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_SLIDER,
					R.drawable.icon_setting_autohidemap_n, R.string.HIDEUIONMAP, false));
			break;

		case FLAG_DISPLAY_VIEWMODE:
			// Three radio rows; only the 3D view row starts checked.
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_trackup_n, R.string.TRACKUP, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_northup_n, R.string.NORTHUP, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_3d_n, R.string.N3DVIEW, true));
			break;

		case FLAG_DISPLAY_DAYNIGHT:
			// Day starts checked; the third row reuses the color mode icon from FLAG_DISPLAY_MAIN.
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_day_n, R.string.DAY, true));
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_night_n, R.string.NIGHT, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_colormode_n, R.string.AUTOM, false));
			break;

		case FLAG_DISPLAY_LABEL:
			// Mixed kinds: the first row is an arrow, the other two are checkboxes.
			list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
					R.drawable.icon_setting_poisymbol_n, R.string.POISYMBOLNAME, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_setting_favsymbol_n, R.string.FAVORITESSYMBOLNAME, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_setting_stname_n, R.string.STREETNAME, false));
			break;

		case FLAG_DISPLAY_LABEL_SYMBOL:
			// Nine checkbox rows with icon_poi icons, none checked at creation.
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_poi_fuel_n, R.string.FUELAUTO, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_poi_food_n, R.string.FOODNIGHTLIFE, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_poi_park_n, R.string.TRAVELLODGING, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_poi_shopping_n, R.string.SHOPPINGSERVICES, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_poi_bank_n, R.string.BANKINGFINANCIAL, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_poi_elementary_n, R.string.COMMUNITYEMERGENCY, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_poi_leisure_n, R.string.SPORTSENTERTAINMENT, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_poi_culture_n, R.string.TOURISTCULTURAL, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_CHECKED,
					R.drawable.icon_poi_dealer_n, R.string.OTHERBUSINESSES, false));
			break;

		case FLAG_DISPLAY_UNIT:
			// Two radio rows; neither starts checked.
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_mi_n, R.string.MILES, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_km_n, R.string.KILOMETERS, false));
			break;
			
		case FLAG_TRAFFIC_MAIN:
			// Two sliders followed by two arrows.
			list.add(new SettingListData(SettingListData.FLAG_LIST_SLIDER,
					R.drawable.icon_setting_usetraffic_n, R.string.TRAFFICUSE, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_SLIDER,
					R.drawable.icon_setting_consent_n, R.string.LOCATIONCONSENTTITLE, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
					R.drawable.icon_setting_trafficevent_n, R.string.TRAFFIC_EVENT, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_ARROW,
					R.drawable.icon_setting_updateinterval_n, R.string.UPDATE_INTERVAL, false));
			break;

		case FLAG_TRAFFIC_CYCLE:
			// Five radio rows in the order MANUAL, MIN05, MIN10, MIN20, MIN30; none starts
			// checked.
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_update_m_n, R.string.MANUAL, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_update_5_n, R.string.MIN05, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_update_10_n, R.string.MIN10, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_update_20_n, R.string.MIN20, false));
			list.add(new SettingListData(SettingListData.FLAG_LIST_RADIO,
					R.drawable.icon_setting_update_30_n, R.string.MIN30, false));
			break;
		}
		
		// Returns the field itself, so callers share it with any later call.
		return list;
	}
}
