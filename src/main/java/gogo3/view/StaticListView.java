/*
 * Draws a fixed number of equal cells as one rounded white block with black separators, fills the
 * pressed or selected cell red, and reports touches per cell. Only the outer corners of the block
 * are rounded. Each case in onDraw draws rounded rectangles that reach radius past a cell
 * boundary, then paints a plain rectangle over the overlap to square it off. onTouch maps the
 * touch y to a cell index, highlights it through setItemSelected and calls the listeners. Indices
 * in notClickableIndex are neither highlighted there nor reported.
 */
package gogo3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;

public class StaticListView extends View implements View.OnTouchListener {
	private Paint paint;
	private int count = 1;
	private OnItemSelectedListener onItemSelectedListner;
	private OnItemClickListener onItemClickListener;
	private float radius;
	/**
	 * Index of the highlighted cell, or -1 when none is.
	 */
	private int selectedItem = -1;
	/**
	 * Cell under the finger at ACTION_DOWN; later events of the same gesture report this index,
	 * not the cell now under the finger.
	 */
	private int PreSelected = -1;
	/**
	 * Height of one cell; 0 means it is derived from the measured height on first draw.
	 */
	private float cellHeight;
	private HashSet<Integer> notClickableIndex;
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public float getCellHeight() {
		return cellHeight;
	}

	public void setCellHeight(float cellHeight) {
		this.cellHeight = cellHeight;

	}

	public StaticListView(Context context) {
		this(context, null, 0);
	}

	public StaticListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StaticListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(true);
		paint = new Paint();
		// Reads android:lines as the cell count and android:height as the cell height, defaulting
		// to 1 and 0.
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				new int[] { android.R.attr.lines, android.R.attr.height });
		if (ta != null) {
			count = ta.getInteger(0, 1);
			cellHeight = ta.getDimension(1, 0);
			if (count < 1)
				count = 0;
		}
		notClickableIndex = new HashSet<Integer>(count);
		this.setOnTouchListener(this);
		float scale = context.getResources().getDisplayMetrics().density;
		// Corner radius of 12 dp in pixels.
		radius = 12 * scale;
	}

	@Override
	protected void onFinishInflate() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int height = 0;
		// A fixed cell height makes the height cellHeight*count whatever the spec says.
		if (getCellHeight() != 0) {
			height = (int) (getCellHeight() * count);
		} else {
			switch (mode) {
			case MeasureSpec.UNSPECIFIED:
				// UNSPECIFIED has zero mode bits, so the raw spec equals its size value.
				height = heightMeasureSpec;
				break;
			case MeasureSpec.AT_MOST:
				// Without a fixed cell height an AT_MOST parent gets 20 px; the width below falls
				// back to 100 px the same way.
				height = 20;
				break;
			case MeasureSpec.EXACTLY:
				height = MeasureSpec.getSize(heightMeasureSpec);
				break;
			}
		}
		mode = MeasureSpec.getMode(widthMeasureSpec);
		int width = 0;
		switch (mode) {
		case MeasureSpec.UNSPECIFIED:
			width = widthMeasureSpec;
			break;
		case MeasureSpec.AT_MOST:
			width = 100;
			break;
		case MeasureSpec.EXACTLY:
			width = MeasureSpec.getSize(widthMeasureSpec);
			break;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	}

	public void setItemSelected(int i) {
		// Touches go through here too, so cells in notClickableIndex stay unhighlighted.
		if (i <= count && !notClickableIndex.contains(i)) {
			selectedItem = i;
			invalidate();
		}
	}

	public void removeItemSelected() {
		selectedItem = -1;
		invalidate();
	}

	public void setOnItemSelectedListner(
			OnItemSelectedListener onItemSelectedListner) {
		this.onItemSelectedListner = onItemSelectedListner;
	}

	public void addNotClickableIndex(int index) {
		notClickableIndex.add(index);
	}

	public void removeNotClickableIndex(int index) {
		notClickableIndex.remove(index);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (cellHeight == 0) {
			// Computed once and stored, e.g. 300 px over 3 cells gives 100; later size changes
			// keep this value.
			cellHeight = (float) getMeasuredHeight() / (float) count;

		}
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		if (selectedItem != -1) {
			if (count == 1) {
				// A gradient between two equal colours gives a flat red fill; paint.reset() later
				// clears the shader.
				paint.setShader(new LinearGradient(0, 0, 0, cellHeight, Color
						.rgb(238, 17, 17), Color.rgb(238, 17, 17),
						Shader.TileMode.CLAMP));
				canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(),
						cellHeight), radius, radius, paint);
			} else if (count == 2) {
				if (selectedItem == 0) {
					paint.setShader(new LinearGradient(0, 0, 0, cellHeight,
							Color.rgb(238, 17, 17), Color.rgb(238, 17, 17),
							Shader.TileMode.CLAMP));
					// Red reaches radius into the second cell; the white rounded second cell
					// covers that overlap, and the plain rectangle squares off that cell's top
					// corners.
					canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(),
							cellHeight + radius), radius, radius, paint);
					paint.reset();
					paint.setAntiAlias(true);
					paint.setColor(Color.WHITE);
					canvas.drawRoundRect(
							new RectF(0, cellHeight, getMeasuredWidth(),
									cellHeight * 2), radius, radius, paint);
					canvas.drawRect(new RectF(0, cellHeight,
							getMeasuredWidth(), cellHeight + radius), paint);
				} else {
					paint.setShader(new LinearGradient(0, 0, 0, cellHeight,
							Color.rgb(238, 17, 17), Color.rgb(238, 17, 17),
							Shader.TileMode.CLAMP));
					// Mirror of the case above: red starts radius above the boundary and the plain
					// white rectangle squares off the first cell's bottom.
					canvas.drawRoundRect(new RectF(0, cellHeight - radius,
							getMeasuredWidth(), cellHeight * 2), radius,
							radius, paint);
					paint.reset();
					paint.setAntiAlias(true);
					paint.setColor(Color.WHITE);
					canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(),
							cellHeight), radius, radius, paint);
					canvas.drawRect(new RectF(0, cellHeight - radius,
							getMeasuredWidth(), cellHeight), paint);
				}
			} else {
				if (selectedItem == 0) {
					paint.setShader(new LinearGradient(0, 0, 0, cellHeight,
							Color.rgb(238, 17, 17), Color.rgb(238, 17, 17),
							Shader.TileMode.CLAMP));
					canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(),
							cellHeight + radius), radius, radius, paint);
					paint.reset();
					paint.setAntiAlias(true);
					paint.setColor(Color.WHITE);
					// The bottom cell is a white rounded block begun radius higher; the plain
					// rectangle over the middle cells hides its top corners and the red overlap.
					canvas.drawRoundRect(
							new RectF(0, cellHeight * (count - 1) - radius,
									getMeasuredWidth(), cellHeight * count),
							radius, radius, paint);
					canvas.drawRect(new RectF(0, cellHeight, getMeasuredWidth(),
							cellHeight * (count - 1)), paint);
				} else if (selectedItem == count - 1) {
					// Paint is plain white here. The top cell and the red bottom block each reach
					// radius past their cell, and the white rectangle over the middle cells covers
					// both rounded inner ends.
					canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(),
							cellHeight + radius), radius, radius, paint);
					paint.setShader(new LinearGradient(0, 0, 0, cellHeight,
							Color.rgb(238, 17, 17), Color.rgb(238, 17, 17),
							Shader.TileMode.CLAMP));
					canvas.drawRoundRect(
							new RectF(0, cellHeight * (count - 1) - radius,
									getMeasuredWidth(), cellHeight * count),
							radius, radius, paint);
					paint.reset();
					paint.setAntiAlias(true);
					paint.setColor(Color.WHITE);
					canvas.drawRect(new RectF(0, cellHeight, getMeasuredWidth(),
							cellHeight * (count - 1)), paint);
				} else {
					// Two white rounded blocks end radius past the selected cell's edges, and the
					// red plain rectangle over the cell hides their inner corners. Example:
					// cellHeight 50, radius 24, cell 2 of 4 gives white 0 to 124, white 126 to 200
					// and red 100 to 150.
					canvas.drawRoundRect(
							new RectF(0, 0, getMeasuredWidth(), cellHeight
									* selectedItem + radius), radius, radius,
							paint);
					canvas.drawRoundRect(
							new RectF(0, cellHeight * (selectedItem + 1)
									- radius, getMeasuredWidth(), cellHeight
									* count), radius, radius, paint);
					paint.setShader(new LinearGradient(0, 0, 0, cellHeight,
							Color.rgb(238, 17, 17), Color.rgb(238, 17, 17),
							Shader.TileMode.CLAMP));
					canvas.drawRect(new RectF(0, cellHeight * selectedItem,
							getMeasuredWidth(), cellHeight
									* (selectedItem + 1)), paint);
				}
			}
		} else {
			// Nothing selected: one rounded white block over the whole height.
			canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(),
					getMeasuredHeight()), radius, radius, paint);
		}
		paint.reset();
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(1);
		// Black separator at each of the count-1 cell boundaries.
		for (int i = 1; i < count; i++) {
			canvas.drawLine(0, cellHeight * i, getMeasuredWidth(), cellHeight
					* i, paint);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Truncates y over cell height; y 130 with 50 px cells is cell 2.
		int selected = (int) (event.getY() / cellHeight);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			PreSelected = selected;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// setItemSelected skips not-clickable cells, and the listener check repeats that rule.
			setItemSelected(PreSelected);
			if (onItemSelectedListner != null && !notClickableIndex.contains(PreSelected)) {
				onItemSelectedListner.onItemSelected(this, PreSelected);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			// Release clears the highlight, reports deselection and then a click, both for the
			// cell pressed at ACTION_DOWN.
			selectedItem = -1;
			invalidate();
			if (onItemSelectedListner != null && !notClickableIndex.contains(PreSelected))
				onItemSelectedListner.onItemDeSelected(this, PreSelected);
			if (onItemClickListener != null && !notClickableIndex.contains(PreSelected))
				onItemClickListener.onItemClicked(this, PreSelected);
			break;
		default:
			// Any other action, such as a cancel, clears the highlight and reports deselection
			// without a click.
			selectedItem = -1;
			invalidate();
			if (onItemSelectedListner != null && !notClickableIndex.contains(PreSelected))
				onItemSelectedListner.onItemDeSelected(this, PreSelected);
			break;
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	public interface OnItemSelectedListener {
		void onItemSelected(View v, int selectedIndex);

		void onItemDeSelected(View v, int PreSeletedIndex);
	}

	public interface OnItemClickListener {
		void onItemClicked(View v, int selectedIndex);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

}
