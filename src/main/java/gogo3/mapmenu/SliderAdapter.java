/*
 * Supplies the rows of a sliding side menu. The constructor picks one of four fixed item sets by
 * mode, and getView turns each SliderListItem into either a header row or an icon-and-text body
 * row. getSlideList builds the list once. It reads the static flags on EnNavCore2Activity
 * (isMirrorLinkConnected, TMC_SUPPORTED, INTERNAL_APPLICATION) and the activity's Config, so the
 * items reflect those values at construction time only. When an item is left out, every later item
 * moves up one position.
 */
package gogo3.mapmenu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.config.Config;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends BaseAdapter {
    /**
     * Mode values passed to the constructor; getSlideList switches on them, and any other value
     * leaves the list empty.
     */
    public static final int SLIDE_MENU = 0;
    public static final int SLIDE_SETTING = 1;
    public static final int SLIDE_SETTING_ML = 2;
    public static final int SLIDE_ROUTE_ML = 3;

    /**
     * Built by getSlideList during construction and read directly by getCount and getItem, so it
     * is not null once the constructor returns.
     */
    private List<SliderListItem> list = null;
    private Activity context;
    /**
     * Selects which item set getSlideList builds; it does not change after construction.
     */
    private int listMode = SLIDE_MENU;

    /**
     * context must be an EnNavCore2Activity, because getSlideList casts it to reach GetConfig; any
     * other Activity throws ClassCastException.
     */
    public SliderAdapter(Activity context, int mode) {
        this.context = context;
        this.listMode = mode;
        getSlideList();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since items carry no key of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        SliderListItem item = (SliderListItem) getItem(position);
        // Each call inflates a new row from the layout that matches isbody and replaces whatever
        // convertView was passed in, so a recycled header view is never handed back for a body
        // item.
        if (item.isbody) {
            viewHolder = new ViewHolder();
            // attachToRoot is false, so the layout's root params are resolved against the list
            // without adding the view to it.
            convertView = context.getLayoutInflater().inflate(
                    R.layout.basic_listrow_slidebody, parent, false);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.slide_body_logo);
            viewHolder.text = (TextView) convertView.findViewById(R.id.slide_body_text);
            viewHolder.check = (ImageView) convertView.findViewById(R.id.slide_body_arrow);
            convertView.setTag(viewHolder);

            viewHolder.image.setImageResource(item.imageID);
            // textID is a string resource id, so setText looks it up in the current locale.
            viewHolder.text.setText(item.textID);
        } else {
            viewHolder = new ViewHolder();

            // Header rows fill only the text, and the holder's image stays unset for them.
            convertView = context.getLayoutInflater().inflate(
                    R.layout.basic_listrow_slidetitle, parent, false);
            viewHolder.text = (TextView) convertView.findViewById(R.id.slide_title_text);
            convertView.setTag(viewHolder);

            viewHolder.text.setText(item.textID);
        }

        if (EnNavCore2Activity.isMirrorLinkConnected) {
            StringUtil.changeSizeForMirrorLink(context, viewHolder.image, 39);
            StringUtil.changeSizeForMirrorLink(context, viewHolder.text, 23);

            // With isMirrorLinkConnected set, each row gets a fixed height from
            // getDisplayHeightDiv for the current item count, minus 3. For example, if the helper
            // returns 60 for this count, each row is 57 high.
            int divWidth = StringUtil.getDisplayHeightDiv(context, getCount()) - 3;
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, divWidth);
            convertView.setLayoutParams(lp);

        }

        convertView.setNextFocusLeftId(convertView.getId());
        convertView.setNextFocusRightId(convertView.getId());
        return convertView;
    }

    private void getSlideList() {
        // Rebuilds from scratch, so the list reflects the flags as they are at this moment.
        list = null;
        list = new ArrayList<SliderListItem>();
        
        // This Config supplies TMCUSETRAFFICDATA for the menu mode's traffic entry.
        Config config = ((EnNavCore2Activity) context).GetConfig();

        switch (listMode) {
            // Header items (isbody false, image 0) group the body rows. With isMirrorLinkConnected
            // set, both headers and the Emergency and Contacts rows drop out, leaving 6 rows
            // instead of 10, or 12 when traffic is shown.
            case SLIDE_MENU:
                if (!EnNavCore2Activity.isMirrorLinkConnected) {
                    list.add(new SliderListItem(0, R.string.MENU_FAVORITES, false));
                }
                list.add(new SliderListItem(R.drawable.icon_menu_recent_n, R.string.RECENTLIST, true));
                list.add(new SliderListItem(R.drawable.icon_menu_favorite_n, R.string.FAVORITES, true));
                list.add(new SliderListItem(R.drawable.icon_menu_near_n, R.string.FINDNEARBYPOI, true));
                if (!EnNavCore2Activity.isMirrorLinkConnected) {
                    list.add(new SliderListItem(R.drawable.icon_urgency_slider, R.string.EMERGENCY, true));
                }
                if (!EnNavCore2Activity.isMirrorLinkConnected) {
                    list.add(new SliderListItem(0, R.string.MENU_ADVANCED_SEARCH, false));
                }
                list.add(new SliderListItem(R.drawable.icon_menu_address_n, R.string.ADDRESS, true));
                list.add(new SliderListItem(R.drawable.icon_menu_namesearch_n, R.string.POI, true));
                if (!EnNavCore2Activity.isMirrorLinkConnected) {
                    list.add(new SliderListItem(R.drawable.icon_menu_contacts_n, R.string.CONTACTS, true));
                }
                list.add(new SliderListItem(R.drawable.icon_menu_itinerary_n, R.string.ITINERARY, true));
                // The traffic header and row appear only together, and only when TMC_SUPPORTED and
                // TMCUSETRAFFICDATA both hold and isMirrorLinkConnected does not.
                if (!EnNavCore2Activity.isMirrorLinkConnected && EnNavCore2Activity.TMC_SUPPORTED) {
                	if (config.TMCUSETRAFFICDATA) {
                        list.add(new SliderListItem(0, R.string.MENU_ADD_ONS, false));
                        list.add(new SliderListItem(R.drawable.icon_traffic, R.string.TRAFFIC, true));
                    }
                }
                break;
            // One header, then body rows. TMC_SUPPORTED adds traffic settings, and when
            // INTERNAL_APPLICATION is false, account, map download and in-app purchase rows are
            // added, so the list holds 12 to 16 items.
            case SLIDE_SETTING:
                list.add(new SliderListItem(0, R.string.SETTINGS, false));
                list.add(new SliderListItem(R.drawable.icon_setting_routeoption, R.string.ROUTINGOPTIONS, true));
                list.add(new SliderListItem(R.drawable.icon_setting_guidance, R.string.GUIDANCESETTING, true));
                list.add(new SliderListItem(R.drawable.icon_menu_display_n, R.string.DISPLAYSETTING, true));
                list.add(new SliderListItem(R.drawable.icon_setting_language, R.string.VOICETEXTLANG, true));

                if (EnNavCore2Activity.TMC_SUPPORTED) {
                    list.add(new SliderListItem(R.drawable.icon_setting_traffic, R.string.TRAFFICSETTINGS, true));
                }

                list.add(new SliderListItem(R.drawable.icon_setting_home, R.string.HOMESETTING, true));
                list.add(new SliderListItem(R.drawable.icon_setting_office, R.string.OFFICESETTING, true));
                
                if (!EnNavCore2Activity.INTERNAL_APPLICATION) {
                    list.add(new SliderListItem(R.drawable.icon_setting_account, R.string.MYACCOUNT, true));
                }
                
                list.add(new SliderListItem(R.drawable.icon_setting_feedback, R.string.SURPPORT, true));
                if (!EnNavCore2Activity.INTERNAL_APPLICATION) {
                	list.add(new SliderListItem(R.drawable.icon_setting_download, R.string.MAPDOWNLOAD, true));
                }

                if (!EnNavCore2Activity.INTERNAL_APPLICATION) {
                    list.add(new SliderListItem(R.drawable.icon_setting_inapppurchase_n, R.string.INAPPPURCHASE, true));
                }
                list.add(new SliderListItem(R.drawable.icon_setting_policy, R.string.TERMS, true));
                list.add(new SliderListItem(R.drawable.icon_setting_info, R.string.ABOUT, true));

                list.add(new SliderListItem(R.drawable.icon_setting_reset, R.string.RESET, true));
                list.add(new SliderListItem(R.drawable.icon_setting_exit, R.string.QUIT, true));
                break;
            // This mode and SLIDE_ROUTE_ML have no headers: every item is a body row, six in each.
            case SLIDE_SETTING_ML:
                list.add(new SliderListItem(R.drawable.icon_setting_routeoption, R.string.ROUTINGOPTIONS, true));
                list.add(new SliderListItem(R.drawable.icon_setting_guidance, R.string.GUIDANCESETTING, true));
                list.add(new SliderListItem(R.drawable.icon_setting_unit_mr_n, R.string.UNITS, true));
                list.add(new SliderListItem(R.drawable.icon_setting_color_mr_n, R.string.COLORMODE, true));
                list.add(new SliderListItem(R.drawable.icon_setting_reset, R.string.RESET, true));
                list.add(new SliderListItem(R.drawable.icon_setting_exit, R.string.QUIT, true));

                break;
            case SLIDE_ROUTE_ML:
                list.add(new SliderListItem(R.drawable.icon_myroute_simulation_n, R.string.SIMULMODE, true));
                list.add(new SliderListItem(R.drawable.icon_myroute_sum_n, R.string.ROUTESUMMARY, true));
                list.add(new SliderListItem(R.drawable.icon_myroute_fullpath_n, R.string.VIEWROUTE, true));
                list.add(new SliderListItem(R.drawable.icon_myroute_tbt_n, R.string.TURNBYTURN, true));
                list.add(new SliderListItem(R.drawable.icon_myroute_routing_n, R.string.RECALCULATE, true));
                list.add(new SliderListItem(R.drawable.icon_myroute_remove_n, R.string.CLEARROUTE, true));

                break;
            // Unknown modes leave the list empty, so getCount returns 0.
            default:
                break;

        }
    }

    /**
     * Per-row view references, stored as the row's tag; header rows fill only text.
     */
    private class ViewHolder {
        TextView text;
        ImageView image;
        ImageView check;
    }
}
