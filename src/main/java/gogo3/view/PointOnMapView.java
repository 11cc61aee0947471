/*
 * Draws a text balloon with a pointer under it and an optional dot at the pointer's tip, and
 * places it so the tip lands on a given screen point. The bottom padding reserves room under the
 * text for the pointer and half the dot, and the drawable setters adjust it when images change.
 * setCenter measures the view, shifts the balloon sideways to keep it on the display and stores
 * that shift in moveX. onDraw then uses moveX to put the pointer back over the target.
 */
package gogo3.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PointOnMapView extends TextView{
	private Drawable drawable;
	private Drawable redDot;
	private Drawable balloonBottom;
	/**
	 * When false, onDraw paints nothing; setCenter clears it when the pointer would fall outside
	 * the balloon's width.
	 */
	private Boolean isDraw = true;
	private int cX,cY;
	/**
	 * Offset of the pointer from the view's horizontal centre, set by setCenter so the tip stays
	 * over the target while the balloon is pushed back onto the display.
	 */
	private int moveX;

	private int redDotHeight = 0;
	private int triHeight = 30;
	private int triWidth = 30;
	private int triColor = Color.WHITE;
	private Display display;
	public PointOnMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reserves triHeight under the text for the default pointer.
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()+triHeight);
	}
	
	@Override
	public void setBackgroundColor(int color) {
	}
	
	/**
	 * Kept instead of being passed to the superclass, so onDraw can paint it only above the
	 * pointer and at partial opacity.
	 */
	@Override
	public void setBackgroundDrawable(Drawable d) {
		drawable = d;
	};
	
	@Override
	public void setBackgroundResource(int resid) {
		drawable = getResources().getDrawable(resid);
	}
	
	public void setRedDot(int resid) {
		Drawable d = getResources().getDrawable(resid);
		setRedDotDrawable(d);
	}
	
	public void setRedDotDrawable(Drawable d) {
		// The dot is centred on the pointer tip, so half its height hangs below it and is added to
		// the bottom padding; a replacement swaps the old half for the new one.
		if(d!=null){
			if(redDot!=null){
				setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()-redDot.getIntrinsicHeight()/2 + d.getIntrinsicHeight()/2);
			}else{
				setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()+d.getIntrinsicHeight()/2);
			}
			redDotHeight = d.getIntrinsicHeight();
		}else{
			// Clearing removes the half-height added earlier, using the stored redDotHeight.
			if(redDot!=null){
				setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()-redDotHeight/2);
				redDotHeight = 0;
			}
		}
		redDot = d;
		invalidate();
	}
	
	public void setBalloonBottom(int resid){
		Drawable d = getResources().getDrawable(resid);
		setBallonBottomDrawable(d);
	}
	
	public void setBallonBottomDrawable(Drawable d) {
		if(d!=null){
			// The image replaces the drawn triangle, so its height takes the place of triHeight,
			// or of the previous image's height, in the bottom padding.
			if(balloonBottom!=null){
				setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()-balloonBottom.getIntrinsicHeight() + d.getIntrinsicHeight());
			}else{
				setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()-triHeight + d.getIntrinsicHeight());
			}
			triHeight = d.getIntrinsicHeight();
			triWidth = d.getIntrinsicWidth();
		}else{
			if(balloonBottom!=null){
				// Clearing goes back to the default 30 by 30 triangle and its padding.
				setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()-balloonBottom.getIntrinsicHeight() + 30);
				triHeight = 30;
				triWidth = 30;
			} 
		}
		balloonBottom = d;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int pY,pX;
		if(isDraw) {
			// Measures with unspecified specs to get the wrap-content size, the same size
			// setCenter used for placement.
			measure(0, 0);
			// pY is the bottom of the balloon body, where the pointer starts; pX is the pointer's
			// horizontal centre.
			pY = getMeasuredHeight() - triHeight - redDotHeight/2;
			pX = getMeasuredWidth()/2+moveX;
	
			if(drawable!=null) {
				drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight() - triHeight - redDotHeight/2);
				Bitmap bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight() - triHeight - redDotHeight/2, Bitmap.Config.ARGB_8888);
			    Canvas c = new Canvas(bitmap);
			    drawable.draw(c);
			    Paint paint = new Paint();
			    paint.setAlpha(100);
			    canvas.drawBitmap(bitmap, null, new Rect(0, 0 ,getMeasuredWidth(),getMeasuredHeight() - triHeight - redDotHeight/2), paint);
			}
			super.onDraw(canvas);
			
			if(balloonBottom!=null) {
				balloonBottom.setBounds(0, 0, balloonBottom.getIntrinsicWidth(), balloonBottom.getIntrinsicHeight());
				Bitmap bitmap = Bitmap.createBitmap(balloonBottom.getIntrinsicWidth(), balloonBottom.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			    Canvas c = new Canvas(bitmap);
			    balloonBottom.draw(c);
			    canvas.drawBitmap(bitmap, null, new Rect(pX - balloonBottom.getIntrinsicWidth()/2, pY ,balloonBottom.getIntrinsicWidth()/2+pX,balloonBottom.getIntrinsicHeight()+pY), null);
			}else {
				Paint paint=new Paint();
				paint.setColor(triColor);
		        paint.setStrokeWidth(0.2f);
		        for(float i=0;i<triHeight;i+=0.1){
		        	canvas.drawLine(pX-(triHeight-i)*triWidth/(triHeight*2),pY+i,(triHeight-i)*triWidth/(triHeight*2)+pX, pY+i, paint);
		        }
			}
			if(redDot!=null) {
				redDot.setBounds(0, 0, redDot.getIntrinsicWidth(), redDot.getIntrinsicHeight());
				Bitmap bitmap = Bitmap.createBitmap(redDot.getIntrinsicWidth(), redDot.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			    Canvas c = new Canvas(bitmap);
			    redDot.draw(c);
			    // Centred on the tip at (pX, pY + triHeight), which is why half the dot height was
			    // added to the padding.
			    canvas.drawBitmap(bitmap, null, new Rect(pX - redDot.getIntrinsicWidth()/2, triHeight+pY - redDot.getIntrinsicHeight()/2, redDot.getIntrinsicWidth()/2+pX, triHeight+pY + redDot.getIntrinsicHeight()/2), null);
			}
		}
	}
	

	public void setTriHeight(int triHeight) {
		this.triHeight = triHeight;
		
	}
	
	public void setTriColor(int triColor) {
		this.triColor = triColor;
	}
	
	public void setTriWidth(int wid){
		this.triWidth=wid;
	}
	
	public void setCenter(int pX,int pY) {
		if(display==null){
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			display = wm.getDefaultDisplay();
		}
		cX = pX; cY = pY;
		measure(0, 0);
		// Free space right of the balloon if it were centred on cX; a negative value means it
		// overflows the right edge.
		moveX=display.getWidth() - (cX + getMeasuredWidth()/2);
		if(moveX>0) {
			// Fits on the right: if the left edge is also on screen no shift is needed, otherwise
			// moveX becomes the negative left overflow so the balloon starts at 0.
			moveX=cX-getMeasuredWidth()/2;
			if(moveX>0) moveX=0;
		}else {
			// Overflows on the right, so shift left by the overflow. Example: display 480, width
			// 200, cX 450 gives moveX 70 and left margin 280, with the pointer at 100+70=170 in
			// the view, screen x 450.
			moveX =-moveX;
		}
		isDraw = true;
		// A shift over half the width would put the pointer outside the balloon, so drawing is
		// turned off.
		if(Math.abs(moveX)>getMeasuredWidth()/2) {
			
		    isDraw=false;
		}
		// Only FrameLayout and RelativeLayout params are matched, by exact class name; other
		// parents leave the position unchanged. The top margin puts the view's bottom edge at cY.
		String layoutParamName = getLayoutParams().getClass().getName();
		if(layoutParamName.equals(FrameLayout.LayoutParams.class.getName())) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getLayoutParams());
			lp.setMargins(cX - moveX - getMeasuredWidth()/2, cY - getMeasuredHeight(), 0, 0);
			lp.gravity = Gravity.LEFT|Gravity.TOP; 
			setLayoutParams(lp);
		}
		else if(layoutParamName.equals(RelativeLayout.LayoutParams.class.getName())) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getLayoutParams());
			lp.setMargins(cX - moveX - getMeasuredWidth()/2, cY - getMeasuredHeight(), 0, 0);
			setLayoutParams(lp);
		}
		invalidate();
		
	}
	

}
