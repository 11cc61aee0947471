package gogo3.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * ListView whose rows open a menu (made by the SwipeMenuCreator) when swiped to the left.
 * Each adapter row is wrapped in a SwipeRow holding the row and the menu buttons beside it.
 * A swipe left past half the menu width opens it, anything else closes it; a touch elsewhere
 * closes an open menu. Clicking a menu button reports onMenuItemClick and closes the menu
 * unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);
		void onSwipeEnd(int position);
	}

	/** true while a row's menu is open */
	public static boolean isSwipeOpen = false;

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private OnSwipeListener mOnSwipeListener;

	private final int mTouchSlop;
	private float mDownX, mDownY;
	private float mStartOffset;		// translation of the touched row at ACTION_DOWN
	private SwipeRow mTouchRow;
	private SwipeRow mOpenRow;
	private boolean mSwiping = false;
	private boolean mConsumeUntilUp = false;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		mMenuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		mOnSwipeListener = listener;
	}

	public void closeSwipeMenu() {
		if (mOpenRow != null)
			mOpenRow.setOffset(0);
		mOpenRow = null;
		isSwipeOpen = false;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwiping = false;
			mConsumeUntilUp = false;
			mTouchRow = rowAt((int) mDownX, (int) mDownY);
			if (mOpenRow != null && !(mTouchRow == mOpenRow && mOpenRow.isOnMenu(mDownX - mOpenRow.getLeft()))) {
				// a touch beside the open menu: dragging the open row moves it, anything else closes it
				if (mTouchRow != mOpenRow) {
					closeSwipeMenu();
					mTouchRow = null;
				}
				mConsumeUntilUp = true;
			}
			mStartOffset = mTouchRow == null ? 0 : mTouchRow.getOffset();
			if (mConsumeUntilUp)
				return true;
			break;
		case MotionEvent.ACTION_MOVE: {
			float dx = ev.getX() - mDownX;
			float dy = ev.getY() - mDownY;
			if (!mSwiping && mTouchRow != null && mTouchRow.getMenuWidth() > 0
					&& Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
				mSwiping = true;
				if (!mConsumeUntilUp) {
					// cancel the press or scroll the list has begun
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
				mConsumeUntilUp = true;
				if (mOnSwipeListener != null)
					mOnSwipeListener.onSwipeStart(mTouchRow.position);
			}
			if (mSwiping)
				mTouchRow.setOffset(mStartOffset + dx);
			if (mConsumeUntilUp)
				return true;
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mConsumeUntilUp) {
				mConsumeUntilUp = false;
				if (mTouchRow != null) {
					if (mSwiping)
						mTouchRow.setOffset(mStartOffset + ev.getX() - mDownX);
					boolean open = mSwiping && -mTouchRow.getOffset() > mTouchRow.getMenuWidth() / 2;
					if (open) {
						if (mOpenRow != null && mOpenRow != mTouchRow)
							mOpenRow.setOffset(0);
						mTouchRow.setOffset(-mTouchRow.getMenuWidth());
						mOpenRow = mTouchRow;
						isSwipeOpen = true;
					} else {
						mTouchRow.setOffset(0);
						if (mOpenRow == mTouchRow)
							closeSwipeMenu();
					}
					if (mSwiping && mOnSwipeListener != null)
						mOnSwipeListener.onSwipeEnd(mTouchRow.position);
				}
				mSwiping = false;
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private SwipeRow rowAt(int x, int y) {
		int position = pointToPosition(x, y);
		if (position == INVALID_POSITION)
			return null;
		View child = getChildAt(position - getFirstVisiblePosition());
		return child instanceof SwipeRow ? (SwipeRow) child : null;
	}

	private void onMenuItemClick(SwipeRow row, int index) {
		boolean keepOpen = mOnMenuItemClickListener != null
				&& mOnMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
		if (!keepOpen && row == mOpenRow)
			closeSwipeMenu();
	}

	/** An adapter row with its menu buttons behind it on the right. */
	private class SwipeRow extends FrameLayout {
		int position;
		SwipeMenu menu;
		View content;
		private final LinearLayout menuLayout;
		private int menuWidth = 0;

		SwipeRow(Context context) {
			super(context);
			setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			menuLayout = new LinearLayout(context);
			menuLayout.setOrientation(LinearLayout.HORIZONTAL);
			menuLayout.setVisibility(GONE);
			addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
		}

		void setContent(View view) {
			if (view == content)
				return;
			if (content != null)
				removeView(content);
			content = view;
			if (view.getLayoutParams() == null)
				addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			else
				addView(view);
		}

		void setMenu(SwipeMenu swipeMenu) {
			menu = swipeMenu;
			List<SwipeMenuItem> items = swipeMenu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				final int index = i;
				SwipeMenuItem item = items.get(i);
				View button = new View(getContext());
				if (item.getBackground() != 0)
					button.setBackgroundResource(item.getBackground());
				button.setClickable(true);
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onMenuItemClick(SwipeRow.this, index);
					}
				});
				menuLayout.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
				menuWidth += item.getWidth();
			}
		}

		int getMenuWidth() {
			return menuWidth;
		}

		float getOffset() {
			return content == null ? 0 : content.getTranslationX();
		}

		/** Moves the row left by -offset pixels (0 .. menu width), showing that much of the menu. */
		void setOffset(float offset) {
			offset = Math.max(-menuWidth, Math.min(0, offset));
			if (content != null)
				content.setTranslationX(offset);
			menuLayout.setVisibility(offset < 0 ? VISIBLE : GONE);
		}

		boolean isOnMenu(float x) {
			return getOffset() < 0 && x >= getWidth() + getOffset();
		}
	}

	/** Wraps the caller's adapter so that each row is a SwipeRow. */
	private class SwipeAdapter extends BaseAdapter {
		private final ListAdapter mAdapter;

		SwipeAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return mAdapter.getItemViewType(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mAdapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SwipeRow row = (SwipeRow) convertView;
			if (row == null)
				row = new SwipeRow(getContext());
			if (row == mOpenRow)
				closeSwipeMenu();
			row.setOffset(0);
			row.position = position;
			row.setContent(mAdapter.getView(position, row.content, parent));
			if (row.menu == null && mMenuCreator != null) {
				SwipeMenu menu = new SwipeMenu();
				mMenuCreator.create(menu);
				row.setMenu(menu);
			}
			return row;
		}
	}
}
