package gogo3.swipemenu;

import android.content.Context;

/**
 * One button of a SwipeMenu: a background drawable and a width in pixels.
 */
public class SwipeMenuItem {

	private int mBackgroundResId;
	private int mWidth;

	public SwipeMenuItem(Context context) {
	}

	public void setBackground(int resId) {
		mBackgroundResId = resId;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

	int getBackground() {
		return mBackgroundResId;
	}

	int getWidth() {
		return mWidth;
	}
}
