/*
 * Shows a list of CITYINFO entries under a search field, each rendered as its full address with
 * the typed prefix highlighted in red. getView reads the EditText's current text on every bind, so
 * the highlight follows whatever is typed whenever the list redraws. A row whose item equals
 * strNoList shows that message with its arrow hidden. Row height comes from dimension resources,
 * with a separate value when isMySpinConnected is set.
 */
package gogo3.poi;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalio.AddressInfo;
import com.quavalio.CITYINFO;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.util.List;

public class InCityAdapter extends ArrayAdapter<CITYINFO> {

    private Activity context;
    private List<CITYINFO> list;
    private String strNoList;
    private EditText editText;

    public InCityAdapter(Activity context, List<CITYINFO> list, EditText editText, String strNoList) {
        super(context, R.layout.basic_listrow_text_arrow_white, list);

        this.context = context;
        this.list = list;
        this.strNoList = strNoList;
        this.editText = editText;
    }

    public List<CITYINFO> getList() {
        return list;
    }

    public void setList(List<CITYINFO> list) {
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityViewHolder viewHolder;

        // convertView is reused through the holder tag. Rows are inflated without a parent, so
        // their layout params are set explicitly at the end.
        if (convertView == null) {

            convertView = context.getLayoutInflater().inflate(R.layout.basic_listrow_text_arrow_white, null);

            viewHolder = new CityViewHolder();
            viewHolder.city = (TextView) convertView.findViewById(R.id.text);

            viewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }

        if (list.get(position).equals(strNoList)) {
            viewHolder.city.setText(strNoList);
            // The arrow is hidden here and made visible again in the other branch, which a
            // recycled row needs after it has shown the no-list message.
            viewHolder.arrow.setVisibility(View.GONE);
        } else {
            String originalString = new AddressInfo(list.get(position)).GetFullAddress(false);

            viewHolder.city.setText(originalString);

            // All whitespace is stripped from the input, so its length is matched against the
            // address with the spaces counted back in.
            String inputString = editText.getText().toString().replaceAll("\\p{Space}", "");

            // Highlighting is skipped for empty input and for entries whose iCityIndex is -1.
            if ((inputString.length() > 0) && (list.get(position).iCityIndex != -1)) {

                SpannableStringBuilder sp = new SpannableStringBuilder(viewHolder.city.getText().toString());

                // Highlight the typed prefix, counting spaces in the address that the input omits
                int colorLength = 0;

                // For the input "newy" (4 chars) against "New York", i runs over N, e, w and the
                // space. The space adds an extra 1, so colorLength is 5 and "New Y" turns red.
                for (int i = 0; i < inputString.length() && i < originalString.length(); ++i) {
                    if (originalString.charAt(i) == ' ') {
                        ++colorLength;
                    }
                    ++colorLength;
                }

                // Math.min keeps the span end inside the text when counted spaces push colorLength
                // past its length.
                sp.setSpan(new ForegroundColorSpan(Color.RED), 0, Math.min(colorLength, sp.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.city.setText(sp);
            }

            if (viewHolder.arrow.getVisibility() != View.VISIBLE) {
                viewHolder.arrow.setVisibility(View.VISIBLE);
            }
        }

        if (EnNavCore2Activity.isMirrorLinkConnected) {
            StringUtil.changeSizeForMirrorLink(context, viewHolder.city, 30);

            // Under isMirrorLinkConnected, the arrow takes its drawable's own size.
            viewHolder.arrow.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.arrow.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        }
        
        // Set List Width and Height
        int divWidth = 0;
        // The height is set on every bind and replaces the params left by inflating without a
        // parent.
        if(EnNavCore2Activity.isMySpinConnected) {
        	divWidth = (int)context.getResources().getDimension(R.dimen.list_2line_height_myspin);
        	
        } else {
        	divWidth = (int)context.getResources().getDimension(R.dimen.list_2line_height);
        }
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, divWidth);
        convertView.setLayoutParams(lp);
        return convertView;
    }

    private class CityViewHolder {
        public TextView city;
        public ImageView arrow;
    }

}
