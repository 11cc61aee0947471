package gogo3.swipemenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu shown beside a swiped row of a SwipeMenuListView; SwipeMenuCreator fills it.
 */
public class SwipeMenu {

	private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

	SwipeMenu() {
	}

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	List<SwipeMenuItem> getMenuItems() {
		return mItems;
	}
}
