/*
 * Backs a list of points of interest with one two-line row per POIListItem, showing a direction
 * arrow, a distance, a name and an address. getView reuses row views through a holder stored in
 * the view's tag. When redString is set, it colours in red the first stretch of the name that
 * matches it, skipping whitespace in the name. Row height and which parts are visible depend on
 * the static connection flags in EnNavCore2Activity, read each time a row is built. The setters
 * replace the list or the highlight text but do not call notifyDataSetChanged.
 */
package gogo3.poi;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.util.List;

public class POIListAdapter extends BaseAdapter {

    private List<POIListItem> poiList;
    private Activity context;
    /**
     * Search text to highlight in each name; null or empty turns highlighting off.
     */
    private String      redString;
    
    public void setPoiList(List<POIListItem> poiList) {
        this.poiList = poiList;
    }
    
    public List<POIListItem> getPoiList() {
        return this.poiList;
    }

    public POIListAdapter(Activity context, List<POIListItem> poiList) {
        this.context = context;
        this.poiList    = poiList;
    }

    @Override
    public int getCount() {
        // poiList must be non-null by now, because neither the constructor nor setPoiList checks
        // it.
        return poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow row order rather than the items.
        return position;
    }
    
    public void setRedString(String redString) {
        this.redString = redString;
    }
    
    public String getRedString() {
        return redString;
    }

    /**
     * Holds the row's child views so findViewById runs only when a row is first inflated.
     */
    public class POIListViewHolder {

        ImageView direction;
        TextView distance;
        TextView POI;
        TextView address;
        LinearLayout llp;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        POIListViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new POIListViewHolder();
            convertView = (context.getLayoutInflater()).inflate(R.layout.poi_listrow_2line, parent, false);
            viewHolder.direction = (ImageView) convertView.findViewById(R.id.direction);
            viewHolder.distance     = (TextView) convertView.findViewById(R.id.distance);
            viewHolder.POI          = (TextView) convertView.findViewById(R.id.poi);
            viewHolder.address      = (TextView) convertView.findViewById(R.id.address);
            viewHolder.llp          = (LinearLayout) convertView.findViewById(R.id.poi_direction);
            convertView.setTag(viewHolder);
        } 
        else {
            viewHolder = (POIListViewHolder) convertView.getTag();
        }

        POIListItem item = poiList.get(position);
        
        // A directionID of 0 means no direction and shows the default arrow0 drawable; any other
        // value is used directly as a drawable resource id.
        viewHolder.direction.setImageResource((item.directionID == 0) ? R.drawable.arrow0 : item.directionID);

        String targetString = item.POI;
        boolean bMatched = false;
        // A match is only tried when the search text is non-empty and no longer than the name.
        if (redString != null && targetString != null && redString.length() > 0 && redString.length() <= targetString.length()) {
            // Find where redString starts in the name, ignoring whitespace, and highlight it in red
            int pos = 0;
            int i = 0;
            // Example: name "Star Bucks" and redString "rbu". At i = 3 the tail "r Bucks" loses
            // its space to become "rBucks", and its first three characters match, so pos ends as
            // 4.
            for (i = 0; i <= targetString.length() - redString.length(); i++) {
                String substring = targetString.substring(i);
                substring = substring.replaceAll("\\p{Space}", "");
                // pos is kept one past i and decremented after the loop, which gives the index in
                // the name where the match starts.
                pos = i + 1;
                if (substring.length() >= redString.length() && 
                        substring.substring(0, redString.length()).equalsIgnoreCase(redString)) {
                    bMatched = true;
                    break;
                }
            }
            if (bMatched) {
                --pos;
                int count = 0;
                // Each ' ' inside the stretch widens the bound by one, so the span covers
                // redString.length() non-space characters; in the example, i runs from 3 to 6,
                // finds one space and ends the span at 7, colouring "r Bu".
                for (i = pos; i < redString.length() + pos + count && i < targetString.length(); i++) {
                    if (targetString.charAt(i) == ' ')
                        count++;
                }
                SpannableStringBuilder sb = new SpannableStringBuilder(targetString);
                // 0xffff0000 is opaque red; SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from
                // spreading to text inserted at either edge.
                sb.setSpan(new ForegroundColorSpan(0xffff0000), pos, redString.length() + pos + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.POI.setText(sb);
            }
            else {
                viewHolder.POI.setText(item.POI != null ? targetString : "POI");
            }
        }
        else {
            viewHolder.POI.setText(item.POI != null ? targetString : "POI");
        }
        // A distance of exactly 0.0 shows placeholder text instead of a formatted distance; the
        // cast requires the adapter's activity to be an EnActivity.
        viewHolder.distance.setText(item.distance == 0.0 ? "[거리]" : StringUtil.GetDistanceString((EnActivity) context, item.distance, true));
        viewHolder.address.setText(item.address != null ? item.address : "주소");
        
        // The height is chosen on every call and applied as new layout params at the end,
        // overriding the height from the inflated layout.
        int listheight = 0;
        if (EnNavCore2Activity.isMySpinConnected)
            listheight = (int)context.getResources().getDimension(R.dimen.list_2line_height_myspin);
        else
            listheight = (int)context.getResources().getDimension(R.dimen.list_2line_height);
        

        // MirrorLink mode hides the direction block, the distance and the arrow, resizes both
        // texts, and uses the three-line height instead of the two-line one.
        if (EnNavCore2Activity.isMirrorLinkConnected) {
            viewHolder.llp.setVisibility(View.GONE);
            viewHolder.distance.setVisibility(View.GONE);
            viewHolder.direction.setVisibility(View.GONE);
            StringUtil.changeSizeForMirrorLink(context, viewHolder.POI, 23);
            StringUtil.changeSizeForMirrorLink(context, viewHolder.address, 18);
            listheight = (int)context.getResources().getDimension(R.dimen.list_3line_height);
            viewHolder.POI.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, listheight);
        convertView.setLayoutParams(lp);
        
        return convertView;
    }
}
