package gogo3.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.quavalio.ENPOINT;

import gogo3.encn.R;

/**
 * Draws one flag drawable with its top-left corner at (x, y). The default image is flag_search
 * until setFlagImageResource is called.
 */
public class FlagView extends View {
	private Drawable flag = null;
	private int x;
	private int y;

	public FlagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (flag == null)
			flag = getResources().getDrawable(R.drawable.flag_search);

		// draw the flag at two thirds of its intrinsic size
		flag.setBounds(0, 0, flag.getIntrinsicWidth()/3*2,flag.getIntrinsicHeight()/3*2);

		// The bitmap has the full intrinsic size, but the bounds are two thirds of it, so the flag
		// fills only the top-left part. For example, 90x60 gives a 60x40 flag inside a 90x60
		// bitmap, which is drawn unscaled at (x, y).
		Bitmap mBitmap = Bitmap.createBitmap(flag.getIntrinsicWidth(), flag.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(mBitmap);
		flag.draw(c);// 그리고 비트맵에 그려줌

		// A, R, G, B 만큼 영역을 확보한다.
		// width 와 height 변수 값은 원래의 drawable 이미지의 가로 세로 값이다.

		canvas.drawBitmap(mBitmap, null, new Rect(x, y, x + flag.getIntrinsicWidth(), y
				+ flag.getIntrinsicHeight()), null);

	}

	public void setFlagImageResource(int id) {
		flag = getResources().getDrawable(id);
		this.invalidate();
	}

	public void setFlag(int x, int y) {
		this.x = x;
		this.y = y;
		this.invalidate();
	}

	public void setFlag(ENPOINT pos) {
		this.setFlag(pos.x, pos.y);
	}

	/**
	 * Throws until flag is set by a draw or by setFlagImageResource.
	 */
	public int getInWidth() {
		return flag.getIntrinsicWidth();
	}

	public int getInHeight() {
		return flag.getIntrinsicHeight();
	}

}
