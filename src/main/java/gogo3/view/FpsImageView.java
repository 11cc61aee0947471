package gogo3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.util.LogUtil;

/**
 * A simple UI/drawable element that displays the number of frames rendered per second.
 */
public class FpsImageView extends ImageView {
	// The total frames rendered since mStartTime
	private int mCounter;

	// The number of frames rendered per second
	private int mFps;

	// The time we started to track
	private long mStartTime = -1;

	// The paint used to display the text
	private final Paint mPaint = new Paint();

	public FpsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaint.setColor(Color.WHITE);
		mPaint.setAntiAlias(true);

	}

	@Override
	public void draw(Canvas canvas) {
		// Keep track of time
		if (mStartTime == -1) {
			mStartTime = SystemClock.elapsedRealtime();
			mCounter = 0;
		}

		final long now = SystemClock.elapsedRealtime();
		final long delay = now - mStartTime;

		super.draw(canvas);

		// Shows the rate from the previous window, because the new count is stored only below.
		canvas.drawText(mFps + " fps", 20, 20, mPaint);
		LogUtil.logMethod(mFps + " fps");

		// The window closes after more than 1000 ms, so mFps counts frames over slightly more than
		// a second. The first window shows 0.
		if (delay > 1000) {
			mStartTime = now;
			mFps = mCounter;
			mCounter = 0;
		}

		// Counted after the reset, so the frame that closes a window is the first frame of the
		// next one.
		mCounter++;
	}
}
