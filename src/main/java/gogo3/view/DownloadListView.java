/*
 * Builds a vertical list with one inflated row per downloadable file, then restyles single rows by
 * position as their download state changes. setListDataAndLayout must run first because it fills
 * childView, and every other per-row method indexes straight into that array. Each row, its check
 * box and its delete icon carry the row index as their tag. That lets the three listeners passed
 * in be shared by all rows and still tell them apart. changeButtonUI turns a UI_* mode into a
 * check state, a status icon, a row background and a choice of check box or delete icon.
 */
package gogo3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import gogo3.download.DownloadListSelectActivity;
import gogo3.download.DownloadProcessHelperNew;
import gogo3.download.DownloadURLAndListManager;
import gogo3.encn.R;

import java.util.ArrayList;

public class DownloadListView extends LinearLayout {


	/**
	 * Row views in list order; entry i matches down_list entry i and the tag set on that row.
	 */
	private View childView[];

	/**
	 * Modes for changeButtonUI; any other value only hides the delete icon and shows the check
	 * box.
	 */
	public static final int UI_STOP = 0; // 다운받기
	public static final int UI_PLAY = 1; // 동작하는중
	public static final int UI_PAUSE = 2; // 정지
	public static final int UI_COMPLETE = 3;

	private Context pContext;

	public DownloadListView(Context context) {
		super(context);
		pContext = context;
		childView = null;

	}

	public DownloadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pContext = context;
	}

	public void setListDataAndLayout(final ArrayList<DownloadURLAndListManager.FileList> down_list,
			final CompoundButton.OnCheckedChangeListener checkListener,
			final View.OnClickListener viewListener, final View.OnClickListener btnListener) {

		setOrientation(LinearLayout.VERTICAL);
		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Sized to the list, so an empty list gives a zero-length array and no rows.
		childView = new View[down_list.size()];
		for (int i = 0; i < down_list.size(); i++) {

			// Inflated with this as parent but not attached, so the row gets layout params from
			// its XML; these are copied next to force the row height from the dimension resource.
			childView[i] = inflater.inflate(R.layout.download_listrow_select_item, this, false);
			addView(childView[i]);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					childView[i].getLayoutParams());
			lp.height = (int) getResources().getDimension(R.dimen.list_3line_height);
			lp.weight = -1.0F;
			childView[i].setLayoutParams(lp);
			childView[i].setOnClickListener(viewListener);
			// The tag holds the row index, so viewListener can tell which entry was tapped.
			childView[i].setTag(i);

			// The shown name is whatever getBaseDataRealName returns for the raw file name, not
			// the raw name itself.
			setFileName(i, DownloadProcessHelperNew.getBaseDataRealName(pContext,
					down_list.get(i).fileName));

			CheckBox btn_check = (CheckBox) childView[i].findViewById(R.id.btn_check);
			btn_check.setOnCheckedChangeListener(checkListener);
			btn_check.setTag(i);

			ImageView btn_delete = (ImageView) childView[i].findViewById(R.id.img_delete);
			btn_delete.setOnClickListener(btnListener);
			btn_delete.setTag(i);

		}

	}

	public void setIconImage(int index, int imageID) {
		// An index of -1 means no row and is ignored; any other index must fall inside childView.
		if (index != -1) {
			ImageView image = (ImageView) childView[index]
					.findViewById(R.id.image_download_status);
			image.setBackgroundResource(imageID);
		}
	}

	public void setFileName(int index, String fileName) {
		if (index != -1) {
			TextView name = (TextView) childView[index].findViewById(R.id.download_name);
			name.setText(fileName);
		}
	}

	public void setProgress(int index, int value) {
		if (index != -1) {
			ProgressBar progress = (ProgressBar) childView[index]
					.findViewById(R.id.download_progress);
			progress.setProgress(value);
		}
	}

	/**
	 * Unlike the setters above there is no -1 check, so index must name an existing row.
	 */
	public void setButtonQueue(int index) {

		Button btn_right = (Button) childView[index].findViewById(R.id.btn_right);
		btn_right.setBackgroundResource(R.drawable.bt_map_download_s);

	}

	public void removeButtonQueue(int index) {
		Button btn_right = (Button) childView[index].findViewById(R.id.btn_right);
		btn_right.setBackgroundResource(R.drawable.bt_map_download);

	}

	/**
	 * Reads the first array_size entries of already_array, which must hold that many. Rows marked
	 * IS_NOT_SELECTED go to UI_PLAY when isAllSelect is true and to UI_STOP otherwise; other rows
	 * keep their look.
	 */
	public void changeButtonAll(int array_size, int already_array[], boolean isAllSelect) {
		for (int i = 0; i < array_size; i++) {
			if (already_array[i] == DownloadListSelectActivity.IS_NOT_SELECTED) {
				if (isAllSelect == true) {
					changeButtonUI(i, UI_PLAY);
				} else {
					changeButtonUI(i, UI_STOP);
				}
			}

		}
	}

	public void changeButtonUI(int index, int Mode) {

		CheckBox btn_check = (CheckBox) childView[index].findViewById(R.id.btn_check);
		ImageView btn_delete = (ImageView) childView[index].findViewById(R.id.img_delete);

		// Every mode starts with the check box shown and the delete icon hidden; only UI_COMPLETE
		// swaps them.
		btn_delete.setVisibility(View.GONE);
		btn_check.setVisibility(View.VISIBLE);

		switch (Mode) {
			case UI_STOP:

				// setChecked notifies the checkListener attached in setListDataAndLayout whenever
				// the state actually changes, so restyling can run the caller's handler.
				btn_check.setChecked(false);
				setIconImage(index, R.drawable.icon_map_downno_n);
				childView[index].setBackgroundResource(R.drawable.list_bg_n);

				return;
			case UI_PLAY:

				btn_check.setChecked(true);
				setIconImage(index, R.drawable.icon_map_download_n);
				childView[index].setBackgroundResource(R.drawable.list_bg_s);
				return;
			case UI_PAUSE:
				btn_check.setChecked(false);
				setIconImage(index, R.drawable.icon_map_download_n);
				childView[index].setBackgroundResource(R.drawable.list_bg_n);
				return;
			// A finished row shows the delete icon instead of the check box, so btnListener now
			// takes its taps.
			case UI_COMPLETE:
				btn_check.setChecked(false);
				btn_check.setVisibility(View.GONE);
				btn_delete.setVisibility(View.VISIBLE);
				setIconImage(index, R.drawable.icon_map_downcompleted_n);
				childView[index].setBackgroundResource(R.drawable.list_bg_n);

				return;
		}
	}

	public void clearListData() {
		removeAllViews();
	}
}
