package gogo3.ennavcore2;

import android.content.Context;
import android.widget.ArrayAdapter;

import gogo3.encn.R;

import java.util.ArrayList;

/**
 * One-line rows of the storage-select popup (CustomDialog.DAILOG_FLAG_STORAGE_SELECT).
 */
public class MemoryListAdapter extends ArrayAdapter<String> {

	public MemoryListAdapter(Context context, ArrayList<String> list) {
		super(context, R.layout.basic_listrow_text_white, R.id.text, list);
	}
}
