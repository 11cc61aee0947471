/*
 * Paints a rounded, vertically graded backdrop behind its children and vertical separator lines
 * over them. onSizeChanged records the width and height that dispatchDraw uses, so any drawing
 * before the first layout uses zero for both.
 */
package gogo3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class LaneLinearLayout extends LinearLayout {

	private Paint paint;
	private RectF mRectF;

	private LinearGradient gradient;

	private int mLineCount;
	private int width, height;
	private final float radius = 9;

	public LaneLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		mRectF = new RectF();

	}

	public LaneLinearLayout(Context context) {
		this(context, null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		width = w;
		height = h;

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {

		Log.d("method", "width = " + width);
		Log.d("method", "height = " + height);

		mRectF.right = width;
		mRectF.bottom = height;

		paint.reset();
		gradient = new LinearGradient(0, 0, 0, height, Color.rgb(0, 0, 0), Color.rgb(0, 39, 119),
				Shader.TileMode.CLAMP);
		paint.setShader(gradient);
		canvas.drawRoundRect(mRectF, radius, radius, paint);

		// Children are drawn after the backdrop and before the lines, so the lines appear on top
		// of them.
		super.dispatchDraw(canvas);

		// one separator line between each pair of visible children
		int childCount = getChildCount();
		// Starts at -1, so the count ends as visible children minus one, the number of gaps; four
		// visible children give three lines.
		mLineCount = -1;
		for (int i = 0; i < childCount; ++i) {
			if (getChildAt(i).getVisibility() == View.VISIBLE)
				mLineCount++;
		}
		if (mLineCount > 0) {
			// Lines sit at equal fractions of the width, not at child edges: 3 lines on 300 px
			// fall at 75, 150 and 225.
			float StepWidth = (float) width / (mLineCount + 1);
			for (int i = 0; i < mLineCount; i++) {

				gradient = new LinearGradient(0, 0, 0, height, Color.rgb(31, 31, 31), Color.rgb(
						14, 51, 126), Shader.TileMode.CLAMP);
				paint.setShader(gradient);
				paint.setStrokeWidth(2);
				canvas.drawLine(StepWidth * (i + 1), 0, StepWidth * (i + 1), height, paint);
			}
		}
	}

}
