/*
 * Draws a vertical traffic bar for a route, with the route start at the bottom. setTrafficInfo
 * merges consecutive route items that share a speed level and incident type into Segment runs,
 * stopping once the summed length reaches about 30 miles in meters, and returns the formatted
 * total distance. onDraw scales each run by height over mTotalDist and paints it through drawRect.
 * With no runs it paints a single green bar instead. setTrafficInfo must run before a draw for
 * runs to appear.
 */
package gogo3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.quavalio.S_TRAFFIC_INFO;
import com.quavalio.S_TRAFFIC_ITEM;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.traffic.TrafficListActivity;

import java.util.ArrayList;

public class TrafficBarView extends TextView {

	private static final class Segment implements Comparable<Segment> {
		int mPosition = 0;
		int mLength = 0;
		int mIncident = 0;
		int mSFLevel = 0;
		boolean isTop;
		boolean isBottom;

		public Segment(int position, int length, int incident, int sfLevel) {
			mPosition = position;
			mLength = length;
			mIncident = incident;
			mSFLevel = sfLevel;
		}

		@Override
		public int compareTo(Segment another) {
			int iIncident = (mIncident > 0 ? 1 : 0);
			int iAIncident = (another.mIncident > 0 ? 1 : 0);
			int iDiffIncident = (iIncident - iAIncident) * 100;
			int iDiffSpeed = (int) (Math.signum(mSFLevel - another.mSFLevel) * 10);
			int iDiffPos = (int) Math.signum(another.mPosition - mPosition);
			return iDiffIncident + iDiffSpeed + iDiffPos;
		}

		@Override
		public String toString() {
			return "Segment [mPosition=" + mPosition + ", mLength=" + mLength + ", mIncident=" + mIncident + ", mSFLevel=" + mSFLevel
					+ "]";
		}
	}

	private ArrayList<Segment> mPQ;
	public float RADIUS = 15f;
	/**
	 * Items stop being read after the one that brings the running total to this value, so the
	 * total may exceed it by that item's length.
	 */
	private int mMaxDist = (int) StringUtil.MILE_TO_M(30);

	private int mTotalDist;
	private Paint mPaint;
	private RectF mInnerRect;
	private Path mClipPath;
	private RectF mClipRect;

	private int bgTraffic = Color.argb(0xff, 0xE1, 0x40, 0xEE);
	private int bgColor = Color.rgb(0x20, 0x2a, 0x40);

	public TrafficBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_HORIZONTAL);
		mPQ = new ArrayList<TrafficBarView.Segment>();
	}

	/**
	 * Returns an ARGB color, not a resource id: levels 0 to 3 give green, yellow, red and black,
	 * and any other level gives gray.
	 */
	public static int getColorBySpeedLevel(int speedLevel) {
		int colorResId = 0;

		switch (speedLevel) {
		case 0:
			colorResId = (Color.rgb(180, 233, 50));
			break;

		case 1:
			colorResId = (Color.rgb(252, 239, 46));
			break;

		case 2:
			colorResId = (Color.rgb(236, 31, 46));
			break;

		case 3:
			colorResId = Color.argb(0xff, 0x00, 0x00, 0x00);
			break;

		default:
			colorResId = Color.argb(0xff, 0x7f, 0x7f, 0x7f);
			break;
		}

		return colorResId;

	}

	public String setTrafficInfo(S_TRAFFIC_INFO sInfo) {
		if (mPQ == null) {
			mPQ = new ArrayList<TrafficBarView.Segment>();
		}

		mPQ.clear();
		int position = 0;
		int length = 0;
		byte curSFLevel = -1;
		byte curIncident = -1;
		int iTotalDist = 0;
		boolean bChanged;
		boolean bEnd = false;
		for (int i = 0; i < sInfo.nItemCount && iTotalDist < mMaxDist; ++i) {
			S_TRAFFIC_ITEM s = sInfo.sItems[i];
			iTotalDist += s.lLength;

			// Marks the last item consumed, so the open run is flushed into mPQ.
			bEnd = (i == sInfo.nItemCount - 1 || iTotalDist >= mMaxDist);
			if (i == 0) {
				bChanged = false;
			} else {
				if (s.cSFLevel != curSFLevel || s.cIncidentType != curIncident) {
					bChanged = true;
				} else {
					bChanged = false;
				}
			}

			// Closes the previous run at its position, then starts a new run from this item; if
			// this is also the last item, that run is added at once.
			if (bChanged) {
				Segment seg = new Segment(position, length, curIncident, curSFLevel);
				mPQ.add(seg);
				position += length;

				length = s.lLength;
				curSFLevel = s.cSFLevel;
				curIncident = s.cIncidentType;
				if (bEnd) {
					Segment endSeg = new Segment(position, length, curIncident, curSFLevel);
					mPQ.add(endSeg);
				}
			} else {
				// First item.
				if (length == 0) {
					position = 0;
					curSFLevel = s.cSFLevel;
					curIncident = s.cIncidentType;
				}

				length = length + s.lLength;
				if (bEnd) {
					Segment seg = new Segment(position, length, curIncident, curSFLevel);
					mPQ.add(seg);
				}
			}
		}

		mTotalDist = iTotalDist;
		String distString = StringUtil.GetDistanceString((EnActivity) getContext(), mTotalDist, false);
		return distString;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		if (mInnerRect == null) {
			mInnerRect = new RectF(0, 0, width, height);
		} else {
			mInnerRect.set(0, 0, width, height);
		}

		if (mPaint == null) {
			mPaint = new Paint();
		}
		mPaint.reset();
		canvas.drawRect(mInnerRect, mPaint);

		mInnerRect.set(0, 0, width, height);

		int iSize = 0;

		int barWidth = width;
		int barHeight = height;

		if (mClipPath == null) {
			mClipPath = new Path();
		}

		if (mClipRect == null) {
			mClipRect = new RectF();
		}

		mClipRect.set(0, 0, width, height);
		mClipPath.reset();
		mClipPath.addRect(mClipRect, Path.Direction.CCW);
		canvas.save();
		canvas.clipPath(mClipPath);

		iSize = mPQ.size();
		if (mPQ != null && iSize > 0) {
			// Segments are drawn from last (top) to first, so each lower segment is painted after,
			// over the margin that the segment above extends down into it.
			for (int i = iSize - 1; i >= 0; --i) {
				Segment seg = mPQ.get(i);
				// Example: height 230, mTotalDist 1000, position 200, length 300 gives start = 230
				// − 500·0.23 = 115 and end = 230 − 46 = 184.
				float start = height - ((seg.mPosition + seg.mLength) * (barHeight / (float) mTotalDist));
				float end = height - (seg.mPosition * (barHeight / (float) mTotalDist));
				// Exact float checks: only a run ending at the total distance touches the top, and
				// only one at position 0 touches the bottom.
				if (start == 0)
					seg.isTop = true;
				if (end == height)
					seg.isBottom = true;
				drawRect(canvas, mInnerRect, mPaint, 0, start, barWidth, end, seg);
			}
		} else {
			// Fallback bar: the middle fifth of the width, from the top margin down to the bottom.
			mPaint.reset();
			mPaint.setAntiAlias(true);
			int margin = (int) getResources().getDimension(R.dimen.basic_margin_top_bottom);
			float realWidth = width / 5;
			float drawStart = realWidth * 2;
			float drawEnd = realWidth * 3;

			mInnerRect.set(drawStart, margin + 0, drawEnd, height);
			mPaint.setColor(Color.rgb(180, 233, 50));
			canvas.drawRoundRect(mInnerRect, RADIUS, RADIUS, mPaint);
		}
		// The TextView text is drawn last, over the bar.
		super.onDraw(canvas);
	}

	public void drawRect(Canvas canvas, RectF rect, Paint paint, float startX, float startY, float endX, float endY, Segment seg) {
		paint.reset();
		paint.setAntiAlias(true);
		// The corner radius scales with width, e.g. width 230 gives 30.
		RADIUS = 3 * endX / 23;
		int margin = (int) getResources().getDimension(R.dimen.basic_margin_top_bottom);
		int iImageSize = 20;
		int resId = 0;

		if (seg.mIncident > 0) {
			// An incident run shows an icon as wide as the bar, chosen by 14 minus the incident
			// value.
			iImageSize = (int) (endX - startX);
			resId = TrafficListActivity.getTmctypeImageResId(14 - seg.mIncident, 1);
		}

		// 교통 images 가 가려지는 상황 방지
		if ((endY - startY) < iImageSize) {
			// Grows the run upward so it is at least as tall as the icon (20 px when there is no
			// icon).
			startY = endY - iImageSize;
		}

		// margins
		if (!seg.isBottom) {
			// Every run except the bottom one extends down by the margin into the run below it.
			endY += margin;
		}

		// The bar fills the middle fifth, e.g. width 100 gives 40 to 60.
		float realWidth = endX / 5;
		float drawStart = realWidth * 2;
		float drawEnd = realWidth * 3;

		// A top run is backed across the full width; other runs only get the two side strips, and
		// the bottom run also gets a strip across its last margin.
		paint.setColor(bgColor);
		if (seg.isTop) {
			rect.set(startX, startY, endX, endY);
			canvas.drawRect(rect, paint);
		} else {
			// margins
			rect.set(startX, startY, drawStart, endY);
			canvas.drawRect(rect, paint);
			rect.set(drawEnd, startY, endX, endY);
			canvas.drawRect(rect, paint);
			if (seg.isBottom) {
				rect.set(drawStart, endY - margin, drawEnd, endY);
				canvas.drawRect(rect, paint);
			}
		}

		rect.set(drawStart, startY, drawEnd, endY);

		// Incident runs use bgTraffic in place of the speed color.
		if (resId != 0) {
			paint.setColor(bgTraffic);
			canvas.drawRoundRect(rect, RADIUS, RADIUS, paint);
		} else {
			paint.setColor(getColorBySpeedLevel(seg.mSFLevel));
			canvas.drawRoundRect(rect, RADIUS, RADIUS, paint);
		}

		if (resId != 0) {
			Drawable d = getResources().getDrawable(resId);
			// The icon is inset by the margin on both sides and has its bottom edge one margin
			// above endY.
			d.setBounds((int) startX + margin, (int) endY - iImageSize + margin, (int) endX - margin, (int) endY - margin);
			d.draw(canvas);
		}
	}
}
