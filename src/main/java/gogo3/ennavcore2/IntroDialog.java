/*
 * Shows a full-screen, non-cancelable splash image, plus a text label in demo builds. A background
 * thread dismisses it once lTime milliseconds have passed since construction, which runs the
 * caller's dismiss listener.
 */
package gogo3.ennavcore2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class IntroDialog extends Dialog implements android.content.DialogInterface.OnShowListener{
	private ImageView 	mIntroView;
	private TextView	tvIntro;
	/**
	 * startTime is taken in the constructor, so time spent before setDismissRequest counts toward
	 * mlTime.
	 */
	private long startTime, mlTime;
	public IntroDialog(Context context, int theme, int imgResId, long lTime, android.content.DialogInterface.OnDismissListener dismissListener) 
	{
		super(context, theme);
		
		setContentView(R.layout.intro);
		mIntroView = (ImageView)findViewById(R.id.ivIntro);
		mIntroView.setImageResource(imgResId);
		tvIntro = (TextView)findViewById(R.id.tvIntro);
		if(EnNavCore2Activity.DEMO_APPLICATION){
			tvIntro.setVisibility(View.VISIBLE);
		}
		mlTime = lTime;
		startTime = System.currentTimeMillis();
		setCancelable(false);
		setOnShowListener(this);
		setOnDismissListener(dismissListener);
		
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width 		= WindowManager.LayoutParams.MATCH_PARENT;
		lp.height		= WindowManager.LayoutParams.MATCH_PARENT;

		Window window 	= getWindow();
		window.setAttributes(lp);
	}
	
	public void setDismissRequest(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// 생성 후 mlTime 이 지날 때까지 대기
				while(true){
					// For example, lTime 2000 with setDismissRequest called 500 ms after
					// construction leaves about 1500 ms of looping.
					if(System.currentTimeMillis() - startTime > mlTime)
						break;
				}
				dismiss();
				// With the view cleared, setBackgroundAfterShow does nothing after dismissal.
				mIntroView = null;
			}
		}).start();
	}

	@Override
	public void onShow(DialogInterface dialog) {
	}
	
	
	
	/**
	 * Swaps the image only while the view reference is still set, then reapplies full-screen width
	 * and height; the context argument is not read.
	 */
	public void setBackgroundAfterShow(Context context, int imgRes){
		if(mIntroView != null){
			

			mIntroView.setImageResource(imgRes);
			
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(getWindow().getAttributes());
			lp.width 		= WindowManager.LayoutParams.MATCH_PARENT;
			lp.height		= WindowManager.LayoutParams.MATCH_PARENT;

			Window window 	= getWindow();
			window.setAttributes(lp);
		}
	}
}
