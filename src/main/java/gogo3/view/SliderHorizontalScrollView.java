/*
 * Horizontal scroller that ignores touch, so it moves only when code calls CustomSmoothScrollTo,
 * which steps toward a target x on a countdown timer over half a second.
 */
package gogo3.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class SliderHorizontalScrollView  extends HorizontalScrollView {
	public SliderHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public SliderHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SliderHorizontalScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false here and below leaves every touch to other views.
		return false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	public void CustomSmoothScrollTo(final int now_x,final int x ,int y) {
		
		final long move_x;
		if(x > now_x){
			// Per-step distance, rounded up so 250 steps of 2 ms cover it; 0 to 1000 gives 5 px
			// per step.
			move_x=(x-now_x)/250 + 1;
		}
		else
			move_x=(x == now_x) ? 0 : -((now_x - x)/250 + 1);
		
		final long moveStep=move_x;
		
	    new CountDownTimer(500,2) {
			@Override
			public void onTick(long millisUntilFinished) {
				// The step comes from elapsed time, so late ticks still land where they should.
				int step = (int)((500 - millisUntilFinished)/2);
				long position = now_x + moveStep * step;
				// only scroll while the position has not passed the target
				if(position>=0 && (x<=now_x || position <= x) && (x>=now_x || position>=x)){
					smoothScrollTo((int) position, 0);
				}
			}

			@Override
			public void onFinish() {
				// Snaps to the exact target, since the stepped position can stop short.
				smoothScrollTo(x, 0);
			}
		}.start();
	}
}
