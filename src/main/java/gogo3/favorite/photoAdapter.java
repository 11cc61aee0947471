/*
 * Adapts an array of bitmaps to square grid cells, reusing each cell's views through a ViewHolder
 * stored in the tag. Cell size comes from the display with a divisor chosen by isEdit, null
 * entries show a placeholder drawable, and a cover image appears on the selected cell. The array
 * is held as given, so changes the caller makes to it show after notifyDataSetChanged.
 */
package gogo3.favorite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.util.OrientationControl;
import com.util.StringUtil;

import gogo3.encn.R;

public class photoAdapter extends BaseAdapter implements ListAdapter{
    /**
     * Same array the caller passed in; count and items follow its length and slots.
     */
    private Bitmap[] photoList;
    private Activity pActivity;
    private boolean isEdit;
    public photoAdapter(Activity activity, Bitmap[] list,boolean isedit){
        pActivity = activity;
        photoList = list;
        isEdit=isedit;
    }

    @Override
    public int getCount() {
        return photoList.length;
    }

    @Override
    public Object getItem(int position) {
        return photoList[position];
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id since items carry no ids of their own.
        return position;
    }
    private class ViewHolder{
        ImageView icon;
        ImageView icon_cover;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A new row is inflated and its two image views cached in the tag; a recycled row reuses
        // the cached views.
        if (convertView==null){
            viewholder = new ViewHolder();
            LayoutInflater inflater = pActivity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.basic_listrow_photo, parent, false);

            viewholder.icon = (ImageView)convertView.findViewById(R.id.image_photo);
            viewholder.icon_cover = (ImageView)convertView.findViewById(R.id.image_photo_cover);
            convertView.setTag(viewholder);
        }else{
            viewholder = (ViewHolder)convertView.getTag();
        }
        // Edit mode passes 5 and view mode 6, taken against the display width in portrait or
        // height in landscape, and both sides use it so every cell is square.
        int divValue;
        if(isEdit)
            divValue = 5;
        else
            divValue = 6;
        int divSize;
        if (OrientationControl.isPortrait(pActivity))
            divSize = StringUtil.getDisplayWidthDiv(pActivity, divValue);
        else
            divSize = StringUtil.getDisplayHeightDiv(pActivity, divValue);
        AbsListView.LayoutParams lp =new AbsListView.LayoutParams(divSize,divSize);
        convertView.setLayoutParams(lp);
        Bitmap bbb = (Bitmap)getItem(position);
        // Empty slots, such as ones never decoded or cleared after an OutOfMemoryError, show
        // bt_pic_s.
        if(bbb != null){
            viewholder.icon.setImageBitmap(bbb);
        }else{
            viewholder.icon.setImageResource(R.drawable.bt_pic_s);
        }
        viewholder.icon.setScaleType(ImageView.ScaleType.FIT_XY);

        // The cover follows the row's selected state, so callers rebind after selection changes to
        // update it.
        if (convertView.isSelected())
            viewholder.icon_cover.setVisibility(View.VISIBLE);
        else
            viewholder.icon_cover.setVisibility(View.GONE);
        return convertView;
    }

}
