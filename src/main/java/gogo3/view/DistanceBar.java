/*
 * Draws a level bar in three layers: a background inset 2 px, a fill image growing down from the
 * top in 20 equal steps, and a frame over the whole view. setProgress turns progress against max
 * into a step count and requests a redraw for onDraw. setMax only stores the limit, so call it
 * before setProgress.
 */
package gogo3.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import gogo3.encn.R;

public class DistanceBar extends View {

	private int max = 100; // max value
	private int progress = 0; // current progress
	private int cellCount = 0; // the count of cell need to fill
	private Drawable frame; // the bar frame
	private Drawable bg; // the bar background
	private Drawable fill; // the detail image used to fill the bar

	public DistanceBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		frame = getResources().getDrawable(R.drawable.bt_distance); // 距離之比例尺設計
		bg = getResources().getDrawable(R.drawable.bt_distance_bg); // 距離之比例尺設計
		fill = getResources().getDrawable(R.drawable.bt_distance_fill); // 距離之比例尺設計
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = 0;

		// An upper-limit spec gets a fixed 20 px height (and 100 px width below). An UNSPECIFIED
		// spec has zero mode bits, so the raw spec equals its size.
		switch (heightMode) {
		case MeasureSpec.AT_MOST:
			heightSize = 20;
			break;
		case MeasureSpec.EXACTLY:
			heightSize = MeasureSpec.getSize(heightMeasureSpec);
			break;
		case MeasureSpec.UNSPECIFIED:
			heightSize = heightMeasureSpec;
			break;
		}

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = 0;

		switch (widthMode) {
		case MeasureSpec.AT_MOST:
			widthSize = 100;
			break;
		case MeasureSpec.EXACTLY:
			widthSize = MeasureSpec.getSize(widthMeasureSpec);
			break;
		case MeasureSpec.UNSPECIFIED:
			widthSize = widthMeasureSpec;
			break;
		}

		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int padding_width = 2; // 左右預留2px的空間
		int padding_top = 5; // 所有圖片最上面需預留空間

		int fullHeight = height - padding_top * 2;
		// Twenty cells of 5% each span the height less top and bottom padding; a 110 px view gives
		// fullHeight 100 and cellHeight 5.
		float cellHeight = fullHeight * 0.05F;

		
		Bitmap bitmap;
		
		// draw img
		bg.setBounds(0, 0, width, height);
		// Each drawable is rendered into its own bitmap, then scaled into the target rectangle.
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas pCanvas = new Canvas(bitmap);
		bg.draw(pCanvas);

		canvas.drawBitmap(bitmap, null, new Rect(padding_width, padding_width,
				width - padding_width, height - padding_width), null);

		// fill detail
		if (cellCount > 0) {
			// The fill bitmap is padding_top taller than the area it is stretched into; with 7
			// cells of 5 px it renders 40 px tall and is drawn from y 5 to y 40.
			fill.setBounds(0, 0, width, (int) (cellCount * cellHeight)
					+ padding_top);
			bitmap = Bitmap.createBitmap(width, (int) (cellCount * cellHeight)
					+ padding_top, Bitmap.Config.ARGB_8888);
			pCanvas = new Canvas(bitmap);
			fill.draw(pCanvas);

			// cellCount 乘以 cellHeight 即為實際需畫在canvas的長度
			canvas.drawBitmap(bitmap, null, new RectF(padding_width,
					padding_top, width - padding_width, padding_top
							+ cellCount * cellHeight), null);
		}

		// draw img
		frame.setBounds(0, 0, width, height);
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		pCanvas = new Canvas(bitmap);
		frame.draw(pCanvas);

		canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
	}

	public void setMax(int x) {
		max = x;
	}

	public void setProgress(int x) {
		progress = x;
		// Rounds to the nearest of 20 cells: progress 37 of max 100 gives 7.4, so 7 cells.
		this.cellCount = (int) Math.round(((double) progress / (double) max) * 20);
		invalidate();
	} 

}
