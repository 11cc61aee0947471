package gogo3.address;

import android.content.Context;
import android.widget.ArrayAdapter;

import gogo3.encn.R;

import java.util.ArrayList;

/**
 * One-line rows of the address-search-result popup (CustomDialog.makeItemList).
 */
public class AddressAdapter extends ArrayAdapter<String> {

	public AddressAdapter(Context context, ArrayList<String> list) {
		super(context, R.layout.basic_listrow_text_white, R.id.text, list);
	}
}
