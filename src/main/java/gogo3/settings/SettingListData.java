/*
 * Holds one settings row: its kind, one of the FLAG_LIST_ constants, its icon and text resource
 * ids, and its initial checked state, all set by the constructor.
 */
package gogo3.settings;

public class SettingListData {
	public static final int FLAG_LIST_NORMAL = 0;
	public static final int FLAG_LIST_CHECKED = 1;
	public static final int FLAG_LIST_RADIO = 2;
	public static final int FLAG_LIST_ARROW = 3;
	public static final int FLAG_LIST_SLIDER = 4;
	public static final int FLAG_LIST_LEFT_RIGHT = 5;

	int type;
	int imageID;
	int textID;
	boolean isChecked;

	public SettingListData(int type, int imageID, int textID, boolean isChecked) {
		this.type = type;
		this.imageID = imageID;
		this.textID = textID;
		this.isChecked = isChecked;
	}
}
