/*
 * Shows the licence agreement in a WebView and requires the agree box to be checked before the
 * user can continue. A listener copies the checkbox state into a field that the Done handler
 * reads. When started with the "isSocialJoin" extra, Done returns RESULT_OK to the caller;
 * otherwise it opens NewAccountActivity. Either way the screen then finishes.
 */
package gogo3.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;

public class EULAActivity extends EnActivity implements View.OnClickListener {


	private WebView mWebEula = null;
	private CheckBox mCheckAgree = null;
	private Button mBtnDone = null;
	private boolean mIsCheckedBoxChecked = false;
	private boolean isFromSocialJoin = false;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.user_activity_eula);
		
		setTitleBarText(R.string.NEWACCOUNT);
		
		// 응용 프로그램의 패키지 이름
		String strPackeageName = getApplicationContext().getPackageName();
		
		setRightButtonVisibility(View.INVISIBLE);
		
		mWebEula = (WebView)findViewById(R.id.web_eula);
		mCheckAgree = (CheckBox)findViewById(R.id.check_agree);
		mBtnDone = (Button)findViewById(R.id.btn_done);
		mBtnDone.setOnClickListener(mClickListener);
		mCheckAgree.setOnCheckedChangeListener(mCheckedChangeListener);
		
		// Turns on JavaScript for the local EULA page, which is loaded from the app assets.
		mWebEula.getSettings().setJavaScriptEnabled(true);		/* enable javascript */
		
		/* Cluster 모드, gogo3.encn 패키지, 그 외의 경우에 따라 보여지는 eula를 분기합니다. */
		if( EnNavCore2Activity.MODE_DEMO_NAVLINK_CLUSTER ){
			mWebEula.loadUrl("file:///android_asset/EnGIS_EULA_Android_GuideMe_Cluster.htm");
		}
		else{
			if(strPackeageName.equals("gogo3.encn"))
				mWebEula.loadUrl("file:///android_asset/EnGIS_EULA_Android_China.htm");		/* loading eula */
			else
				mWebEula.loadUrl("file:///android_asset/EnGIS_EULA_Android_NAM-EU-AUNZ-BR.htm");		/* loading eula */
		}
		
		Intent aIntent = getIntent();
		// The value defaults to false when the extra is absent, which sends Done on to the
		// new-account screen.
		isFromSocialJoin = aIntent.getBooleanExtra("isSocialJoin", false); 
	}

	/**
	 * Keeps mIsCheckedBoxChecked equal to the checkbox state, so Done can check agreement without
	 * reading the view.
	 */
	CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked)
			{
				mIsCheckedBoxChecked = true;
			}
			else
			{
				mIsCheckedBoxChecked = false;
			}
		}
	};
	
	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId())
			{
			case R.id.btn_done:
			
				if (mIsCheckedBoxChecked)
				{
					
					if(isFromSocialJoin){
						// Hands back the intent that started this activity, so the caller receives
						// its own extras with RESULT_OK.
						setResult(RESULT_OK, getIntent());
						finish();						
					}else{
						Intent i = new Intent(EULAActivity.this, NewAccountActivity.class);
						startActivity(i);
						// Finishing here means Back from the new-account screen does not return to
						// the agreement.
						finish();						
					}

				}
				else
				{
					// Without agreement the user stays on this screen and only sees a short toast.
					Toast.makeText(EULAActivity.this, getString(R.string.NEED_EULACHECK), Toast.LENGTH_SHORT).show();
				}
				break;
			default:break;
			}	
		}
	};		

	/**
	 * Function that defines what will be happens when title left button is clicked
	 */	
	@Override
	public void titleLeftButtonClicked(){
		finish();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
}
