/*
 * A dialog without a title that shows a list of PointInfo entries as single-choice rows;
 * ArrayAdapter renders each entry through its toString. Callers attach their own click handling to
 * R.id.list.
 */
package gogo3.contacts;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavalio.PointInfo;

import gogo3.encn.R;

import java.util.List;

public class ContactsListDialog extends Dialog {
	private List<PointInfo> lists;
	
	private ListView listView;

	public ContactsListDialog(Context context, List<PointInfo> lists) {
		this(context, android.R.style.Theme_Dialog, lists);
	}
	
	public ContactsListDialog(Context context, int theme, List<PointInfo> lists) {
		super(context, theme);
		// Kept by reference; createList hands this same list to the adapter.
		this.lists = lists;
		//Dialog 타이틀 제거
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Must come after requestWindowFeature, which Android rejects once the content is set.
		setContentView(R.layout.listdialog);
		
		listView = (ListView) findViewById(R.id.list);
		
		createList();
	}

	public void createList(){
		ArrayAdapter<PointInfo> adapter = new ArrayAdapter<PointInfo>(getContext(), android.R.layout.simple_list_item_single_choice, lists);
		listView.setAdapter(adapter);
	}
}
