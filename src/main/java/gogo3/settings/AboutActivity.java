/*
 * Builds the About screen: a version line from a product prefix, a region label chosen by
 * Resource.TARGET_APP and the app version name, the map data version, and traffic and map-provider
 * text that depend on the target and feature flags. In rotary mode a RotaryFocusController moves
 * focus between the title buttons with a list cover and the scroll body, and listEnableForRotary
 * and listDisableForRotary switch between them. With isMirrorLinkConnected every label and value
 * is resized. The right title button returns to the main map after a delay.
 */
package gogo3.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.util.LogUtil;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;

public class AboutActivity extends EnActivity
{
	private TextView tvVersion, tlVersion, tvMapData, tlMapData, tvNavi, tlNavi;
	private TextView tvMapDataC, tlMapDataC, tvTTS;
	private TextView tlTTSfirst, tlTTSsecond;
	private TextView tvTmc, tlTmc, tvAllTrade;
	private ImageView img_logo;

	private ScrollView aboutbody_scroll;
	private ImageView listCover;

	private RotaryFocusController cont;

	/**
	 * Carries a trailing space so it sits between the product prefix and the version name in the
	 * version line.
	 */
	private String Country = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_about);

		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		setTitleBarText(R.string.ABOUT);

		aboutbody_scroll = (ScrollView) findViewById(R.id.aboutbody_scroll);
		listCover = (ImageView) findViewById(R.id.listCover);

		tvVersion = (TextView) findViewById(R.id.tvVersion);
		tvMapData = (TextView) findViewById(R.id.tvMapData);
		tvNavi = (TextView) findViewById(R.id.tvNavi);
		tvMapDataC = (TextView) findViewById(R.id.tvMapDataC);
		tvMapDataC.setText(R.string.ABOUT_MAPDATA_INFO_HERETRAFFIC);
		tlTmc = (TextView) findViewById(R.id.tlTmc);
		tvTmc = (TextView) findViewById(R.id.tvTmc);

		img_logo = (ImageView) findViewById(R.id.img_logo);
		img_logo.setImageResource(R.drawable.icon_logo_here);

		String strAppVersion = EnNavCore2Activity.g_nVersionName;

		// Codes with no case here, such as 1, 5 or 13 to 16, fall to the default label, which
		// matches case 0.
		switch(Resource.TARGET_APP)
		{	
		case 0 :
			Country = "USA & CAN ";
			break; 

		case 2 :
			Country = "WEU ";
			break;

		case 3 :
			Country = "EEU ";
			break;
			 
		case 4 :
			Country = "AUNZ ";
			break;

		case 6 :
			Country = "CHN ";					
			break;
			
		case 7 :
			Country = "BRA ";
			break;
			
		case 8 :
			Country = "MEX ";
			break;

		case 9 :
			Country = "SAM ";
			break;

		case 10 :
			Country = "SEA ";
			break;

		case 11 :
			Country = "MEA ";
			break;

		case 12 :
			Country = "RUS ";
			break;

		case 17 :
			Country = "OAU ";
			break;
			
		case 18 :
			Country = "IND ";
			break;
			
		case 19 :
			Country = "ISR ";
			break;
			
		case 20 :
			Country = "NAF ";
			break;
			
		default :
			Country = "USA & CAN ";
			break;
		}
		
		if(EnNavCore2Activity.MODE_DEMO_NAVLINK_CLUSTER)
		{
			// The line reads prefix, region label, then version name, e.g. the prefix followed by
			// "WEU " and the version name for case 2.
			tvVersion.setText("GuideMe Cluster " + Country + strAppVersion);
		}
		else
		{
			tvVersion.setText("BringGo Navigator " + Country + strAppVersion);
		}
		// An internal build shows its own map version only when that string is non-empty;
		// otherwise target 6 uses the CN constant and every other target the general one.
		if(EnNavCore2Activity.INTERNAL_APPLICATION && EnNavCore2Activity.INTERNAL_MAPVERSION.length() > 0)
		{
			tvMapData.setText(EnNavCore2Activity.INTERNAL_MAPVERSION);
		}
		else
		{
			if(Resource.TARGET_APP == 6)
				tvMapData.setText(EnNavCore2Activity.NAVTEQ_MAP_VERSION_CN);
			else
				tvMapData.setText(EnNavCore2Activity.NAVTEQ_MAP_VERSION);
		}
		
		byte[] ver = new byte[128]; 
		EnNavCore2Activity.getEngineVer(ver);

		// Targets 2 and 3 pick the traffic text by the traffic-source flag; of the rest only 7 and
		// 0 set tvTmc, 6 fills tvNavi instead, and any other target keeps the layout's text.
		if(Resource.TARGET_APP != 2 && Resource.TARGET_APP != 3)
		{
			if(Resource.TARGET_APP == 7)
			{
				tvTmc.setText(R.string.ABOUT_TRAFFICINFORMATION_HERETRAFFIC);
			}
			else if(Resource.TARGET_APP == 0)
			{
				tvTmc.setText(R.string.ABOUT_TRAFFICINFORMATION_NA);
			}
			else if(Resource.TARGET_APP == 6)
			{
				// The native calls fill fixed 24-byte buffers; trim() drops the unused zero bytes
				// because it removes every leading and trailing char up to U+0020.
				byte[] strISBN = new byte[24];
				byte[] strCNumber = new byte[24];
				byte[] szMapNumber = new byte[24];
				EnNavCore2Activity.getISBN(strISBN);
				EnNavCore2Activity.getCensoringNO(strCNumber);
				EnNavCore2Activity.getNaviMapNO(szMapNumber);
				
				com.util.LogUtil.logMethod("ISBN : " + new String(strISBN).trim() +", Censoring Number = " + new String(strCNumber).trim());
				
				tvNavi.setText("www.navinfo.com\n"
						+ "四维图新\n"
						+ "NavInfo Co.,Ltd.\n\n"
						+ "www.nav2.com.cn\n"
						+ "上海纳维信息技术有限公司\n"
						+ "NAV2(Shanghai)Co.,Ltd.\n\n"
						+ "导航电子地图-" + new String(szMapNumber).trim() + "\n"
						+ "ISBN : " + new String(strISBN).trim() + "\n"
						+ "审图号 : " + new String(strCNumber).trim() + "\n\n"
						+ "本产品地图上的各级界限示意性表示，不作为划界依据，台湾省详细资料暂缺.\n\n"
						+ "Navigation Software\n"
						+ "BringGo Navigation Software developed by Sample Mapworks.\n"
						+ "Copyright © 2016, Sample Mapworks, Inc.\n"
						+ "www.samplemapworks.example");
			}
		}
		else if(EnNavCore2Activity.TMC_ENABLE_HERE_TRAFFIC)
			tvTmc.setText(R.string.ABOUT_TRAFFICINFORMATION_HERETRAFFIC);
		else
			tvTmc.setText(R.string.ABOUT_TRAFFICINFORMATION_INRIX);
		
		// Runs after the text is chosen, so when traffic is unsupported both traffic rows are
		// hidden whatever text they hold.
		if(!EnNavCore2Activity.TMC_SUPPORTED)
		{
			tlTmc.setVisibility(View.GONE);
			tvTmc.setVisibility(View.GONE);
		}

		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
		{
			// Step 0 holds the title buttons and the list cover, step 2 the scroll body; the title
			// buttons point down to the cover and the cover points up to the left button.
			int[] firstid =
			{ getTitleLeftButtonID(), getTitleRightButtonID(), listCover.getId() };

			int[] secondid =
			{ aboutbody_scroll.getId() };

			setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());
			setTitleRightButtonNextFocus(0, 0, 0, listCover.getId());

			// Up from the scroll body stays on it, so a rotary up cannot leave the body through
			// focus search.
			aboutbody_scroll.setNextFocusUpId(aboutbody_scroll.getId());
			
			listCover.setNextFocusUpId(getTitleLeftButtonID());

			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 2);

			// The screen opens straight into the body step, as btnOpenList would put it.
			listEnableForRotary();
		}
		else
		{
			listCover.setVisibility(8);
		}
		
		if (EnNavCore2Activity.isMirrorLinkConnected)
		{
			setMirrorLinkFontSize();
		}
	}

	@Override
	public void titleLeftButtonClicked()
	{
		back();
	}
	
	@Override
	public void titleRightButtonClicked()
	{
		EnNavCore2Activity navcore = GlobalVariable.getInstance(this).navCoreActivity;

		EnNavCore2Activity.isLeftFromSlide = false;

		// btnSlideOff on the main activity runs only when slideMenuOut is above 1.
		if (EnNavCore2Activity.slideMenuOut > 1)
		{
			navcore.btnSlideOff();
		}

		// A Handler made without arguments posts to the calling thread's looper, here the UI
		// thread, so the navigation and finish run 400 ms later on that thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable(){
			public void run()
			{
				Intent intent = new Intent(AboutActivity.this, EnNavCore2Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();

				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
	}

	public void back()
	{
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bRtn = false;

		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont))
		{
			// A back key handled at the top step puts the list cover back; the screen closes only
			// when the left title button is not focused, otherwise the key is consumed.
			if (cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK)
			{
				listDisableForRotary();

				if (!findViewById(getTitleLeftButtonID()).isFocused())
				{
					back();
					return super.onKeyDown(keyCode, event);
				}
			}

			bRtn = true;
		}

		else
		{
			// Outside rotary handling, a back press finishes the screen and returns false; other
			// keys reach the superclass.
			if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
			{
				back();
				return bRtn;
			}

			bRtn = super.onKeyDown(keyCode, event);
		}

		return bRtn;
	}

	public void btnOpenList(View v)
	{
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
		{
			listEnableForRotary();
		}
	}

	/**
	 * Both toggles use cont, which is created only in rotary mode, so they must run only when
	 * MODE_MIRRORLINK_ROTARY is set; btnOpenList checks that flag.
	 */
	public void listEnableForRotary()
	{
		listCover.setVisibility(4);

		cont.setFocusFirst();
		cont.setNextStep();
	}

	public void listDisableForRotary()
	{
		listCover.setVisibility(0);
		
		cont.setFocusFirst();
		setFocusLeftButton();
	}

	// 미러링크 연결 시 폰트 사이즈만 수정
	public void setMirrorLinkFontSize()
	{
		// These label views are looked up only here, so their fields stay null unless
		// isMirrorLinkConnected was set in onCreate.
		tlVersion = (TextView) findViewById(R.id.tlVersion);
		tlMapData = (TextView) findViewById(R.id.tlMapData);
		tlNavi = (TextView) findViewById(R.id.tlNavi);
		tlMapDataC = (TextView) findViewById(R.id.tlMapDataC);
		
		tlTTSfirst = (TextView) findViewById(R.id.tlTTSfirst);
		tlTTSsecond = (TextView) findViewById(R.id.tlTTSsecond);
		tvTTS = (TextView) findViewById(R.id.tvTTS);

		tvAllTrade = (TextView) findViewById(R.id.tvAllTrade);

		// Each label and value gets the same size 30, including the traffic rows even when they
		// are hidden.
		StringUtil.changeSizeForMirrorLink(this, tlVersion, 30);
		StringUtil.changeSizeForMirrorLink(this, tvVersion, 30);

		StringUtil.changeSizeForMirrorLink(this, tlMapData, 30);
		StringUtil.changeSizeForMirrorLink(this, tvMapData, 30);

		StringUtil.changeSizeForMirrorLink(this, tlNavi, 30);
		StringUtil.changeSizeForMirrorLink(this, tvNavi, 30);

		StringUtil.changeSizeForMirrorLink(this, tlMapDataC, 30);
		StringUtil.changeSizeForMirrorLink(this, tvMapDataC, 30);
		

		StringUtil.changeSizeForMirrorLink(this, tlTTSfirst, 30);
		StringUtil.changeSizeForMirrorLink(this, tlTTSsecond, 30);
		StringUtil.changeSizeForMirrorLink(this, tvTTS, 30);
		
		StringUtil.changeSizeForMirrorLink(this, tlTmc, 30);
		StringUtil.changeSizeForMirrorLink(this, tvTmc, 30);
		
		StringUtil.changeSizeForMirrorLink(this, tvAllTrade, 30);
	}
}
