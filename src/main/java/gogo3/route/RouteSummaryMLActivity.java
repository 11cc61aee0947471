/*
 * Shows a summary of the current route on a MirrorLink layout: destination, route option, total
 * and remaining distance, total and remaining time, arrival time and an estimated fuel cost.
 * onCreate and onConfigurationChanged both run setupView, setContents and updateViews in that
 * order, because setupView inflates the layout and rebinds every view field that the other two
 * then write into. updateViews computes the fuel cost from the highway and normal-road distances
 * and the fuel settings in Config, then picks a currency symbol by target app and currency index.
 * A dialog that is showing at a configuration restart is carried across and shown again. Back and
 * the title buttons either leave with a reverse slide or return to the main navigation activity.
 */
package gogo3.route;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.config.Config;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;

/**
 * Title bar hooks, GetConfig, GetPathIndex, applyLocale and remapKeyCodeForRotary are inherited,
 * not defined here.
 */
public class RouteSummaryMLActivity extends EnActivity {
	private TextView text_option, tvDest, tvTotalDist, tvFuelCost, tvETA, tvTimeToGo, tvDistToGo, tvTotalTime;
	
	/**
	 * Created in onCreate only when MODE_MIRRORLINK_ROTARY is set, so it stays null otherwise;
	 * onKeyDown hands it on only under that same flag.
	 */
	private RotaryFocusController cont;
	
	/**
	 * Read once in onCreate; updateViews takes fuel price, consumption, units and currency index
	 * from it, so it must be set before the first updateViews call.
	 */
	private Config config;

	/**
	 * Its width is reset on every setupView call, because each rebuild inflates a new instance.
	 */
	private LinearLayout summary_root;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// A dialog that is showing at a configuration restart is dismissed here and passed to the
		// next instance, which shows it again in onCreate; returning null means nothing is
		// restored.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			return dialog;
		}
		return null;
	}
	
	/**
	 * Assigned only in onCreate from the retained instance, so it is null unless a dialog survived
	 * a restart.
	 */
	private Dialog dialog;
	/**
	 * The title labels are looked up again on each setupView and are only resized under a
	 * MirrorLink connection.
	 */
	TextView tvTotalDistanceTitle;
	TextView tvDistanceReminingTitle;
	TextView tvTotalTimeTitle;
	TextView tvTimeReminingTitle;
	TextView tvFuelCostTitle;
	TextView tvExpectedArrivalTimeTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Entry slides in from the right; back() and onNewIntent use the reverse pair.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		
		setTitleBarText(R.string.ROUTESUMMARY);
		
		config = GetConfig();
		
		// setupView must come first: the other two write into view fields that are null until it
		// has run.
		setupView();
		setContents();
		updateViews();

		// The cast expects the retained object to be an AlertDialog; setOwnerActivity points the
		// old dialog at this new instance before it is shown again.
		dialog = (AlertDialog) getLastNonConfigurationInstance();
		if (dialog != null) {
			dialog.setOwnerActivity(this);
			dialog.show();
		}
		
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			//Title bar가 있는 경우 left, right 가 0,1 이 된다.
			int[] firstid = {getTitleLeftButtonID(), getTitleRightButtonID()};
			cont = new RotaryFocusController(this, firstid, 0);
		}	
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		changeOrientation();
		
		// The layout is inflated afresh on a configuration change, so the new views start empty
		// and setContents and updateViews must refill them afterwards.
		setupView();
		setContents();
		updateViews();
		
	}
	
	private void setContents() {
		// Only route types 1, 2 and 3 set a label; any other value leaves the text that the layout
		// itself supplies.
		switch (EnNavCore2Activity.currentRouteType) {
		case 1:
			text_option.setText(R.string.RECOMMENDED);
			break;
		case 2:
			text_option.setText(R.string.SHORTERDISTANCE);
			break;
		case 3:
			text_option.setText(R.string.ECOROUTE);
			break;
		}
	}

	private void setupView() {
		// Runs before setContentView, ahead of every view lookup in each rebuild.
		applyLocale(this);
		
			// Inflating again replaces the whole view tree, which is why every field below is
			// looked up anew each time.
			setContentView(R.layout.route_activity_summary_mirrorlink);

			summary_root = (LinearLayout) findViewById(R.id.summary_root);
			summary_root.getLayoutParams().width = StringUtil.getDisplayWidthDiv(this, 1);
			
			tvTotalDistanceTitle = (TextView) findViewById(R.id.tvTotalDistance);
			tvDistanceReminingTitle = (TextView) findViewById(R.id.tvDistanceRemining);
			tvTotalTimeTitle = (TextView) findViewById(R.id.tvTotalTime);
			tvTimeReminingTitle = (TextView) findViewById(R.id.tvTimeRemining);
			tvFuelCostTitle = (TextView) findViewById(R.id.tvFuelCost);
			tvExpectedArrivalTimeTitle = (TextView) findViewById(R.id.tvExpectedArrivalTime);
			
			text_option = (TextView) findViewById(R.id.text_option);
			
			tvDest = (TextView) findViewById(R.id.tv_summary_dest);
			tvTotalDist = (TextView) findViewById(R.id.tv_total_distance);
			tvFuelCost = (TextView) findViewById(R.id.tv_fuel_cost);
			tvETA = (TextView) findViewById(R.id.tv_eta);
			tvTimeToGo = (TextView) findViewById(R.id.tv_time_to_go);
			tvDistToGo = (TextView) findViewById(R.id.tv_distance_to_go);
			tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
			
			// The destination name is set here rather than in updateViews, so it refreshes only
			// when the layout is rebuilt.
			tvDest.setText(GetPathIndex().GetDestName());
			
			// Text sizes change only under a MirrorLink connection: titles get 30 and values 23
			// through changeSizeForMirrorLink; otherwise the layout's own sizes stay.
			if(EnNavCore2Activity.isMirrorLinkConnected){
			TextView text_optiontitle = (TextView) findViewById(R.id.text_optiontitle);
			TextView text_colon = (TextView) findViewById(R.id.text_colon);
			
			StringUtil.changeSizeForMirrorLink(this, tvDest, 23);
			StringUtil.changeSizeForMirrorLink(this, text_optiontitle, 30);
			StringUtil.changeSizeForMirrorLink(this, text_colon, 30);
			StringUtil.changeSizeForMirrorLink(this, text_option, 30);

			StringUtil.changeSizeForMirrorLink(this, tvTotalDistanceTitle, 30);
			StringUtil.changeSizeForMirrorLink(this, tvTotalDist, 23);
			StringUtil.changeSizeForMirrorLink(this, tvDistanceReminingTitle, 30);
			StringUtil.changeSizeForMirrorLink(this, tvDistToGo, 23);
			StringUtil.changeSizeForMirrorLink(this, tvTotalTimeTitle, 30);
			StringUtil.changeSizeForMirrorLink(this, tvTotalTime, 23);
			StringUtil.changeSizeForMirrorLink(this, tvTimeReminingTitle, 30);
			StringUtil.changeSizeForMirrorLink(this, tvTimeToGo, 23);
			StringUtil.changeSizeForMirrorLink(this, tvFuelCostTitle, 30);
			StringUtil.changeSizeForMirrorLink(this, tvFuelCost, 23);
			StringUtil.changeSizeForMirrorLink(this, tvExpectedArrivalTimeTitle, 30);
			StringUtil.changeSizeForMirrorLink(this, tvETA, 23);
			}
	}

	public void updateViews() {
		// The one-element arrays act as out-parameters: GetTotalDistanceOfHighwayAndNormal writes
		// the highway and normal-road distances into index 0.
		int[] piDistHighway = new int[1];
		int[] piDistNormal = new int[1];
		EnNavCore2Activity.GetTotalDistanceOfHighwayAndNormal(piDistHighway, piDistNormal);
		// CONSUMPTIONUNIT 0 divides each distance by its consumption setting (distance per
		// volume); any other value multiplies by it (volume per distance).
		if (config.CONSUMPTIONUNIT == 0) {
			// 연비 단위
			double fuel = config.FUELPRICE * ((piDistHighway[0] / config.CONSUMPTIONHWY) + (piDistNormal[0] / config.CONSUMPTIONCITY));
			
			// Example: price 3, highway 160934.4, CONSUMPTIONHWY 25, normal 0 gives 3 × 6437.376 =
			// 19312.128, and dividing by 1609.344 (meters in a mile) gives 12.0.
			fuel /= 1609.344;
			// FUELUNIT 1 scales by 3.785, so 12.0 becomes 45.42; the other branch instead divides
			// by 3.785 when FUELUNIT is 0.
			if (config.FUELUNIT == 1) {
				fuel *= 3.785;
			}

			// Stays empty when no case matches the target and currency index, so the output is
			// then only the number once trimmed.
			String fuelCost = "";

			// Symbols are chosen per Resource.TARGET_APP; targets 0, 2, 3, 4, 7 and the final else
			// share the same seven symbols, while the other tables differ, so the same currency
			// index can mean a different currency per target.
			if (Resource.TARGET_APP == 0) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					fuelCost = "¥";
					break;
				}
			} else if (Resource.TARGET_APP == 2 || Resource.TARGET_APP == 3) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					fuelCost = "¥";
					break;
				}
			} else if (Resource.TARGET_APP == 7) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					fuelCost = "¥";
					break;
				}
			} else if (Resource.TARGET_APP == 4) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					fuelCost = "¥";
					break;
				}
			} else if (Resource.TARGET_APP == 6) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					// Target 6 differs from the common table only at index 6.
					fuelCost = "元";
					break;
				}
			} else if (Resource.TARGET_APP == 8) {
				// Only two entries here; any index from 2 up gives no symbol.
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "M$";
					break;
				case 1:
					fuelCost = "$";
					break;
				}
			} else if (Resource.TARGET_APP == 9) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "₲";
					break;
				case 1:
					fuelCost = "URU$";
					break;
				case 2:
					fuelCost = "ARG$";
					break;
				case 3:
					fuelCost = "R$";
					break;
				}
			} else if (Resource.TARGET_APP == 10) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "฿";
					break;
				}
			} else if (Resource.TARGET_APP == 11) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "JD";
					break;
				case 2:
					fuelCost = "ر.ق";
					break;	
				case 3:
					fuelCost = "BHD";
					break;
				case 4:
					fuelCost = "OMR";
					break;
				case 5:
					fuelCost = "KWD";
					break;	
				case 6:
					fuelCost = "SAR";
					break;
				case 7:
					fuelCost = "AED";
					break;
				}
			} else if (Resource.TARGET_APP == 12) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					// Target 12 differs from the common table only at index 6.
					fuelCost = "руб";
					break;
				}
			} else if (Resource.TARGET_APP == 17) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "P";
					break;
				case 4:
					fuelCost = "M";
					break;
				case 5:
					fuelCost = "MT";
					break;
				case 6:
					fuelCost = "S$";
					break;
				case 7:
					fuelCost = "N$";
					break;
				case 8:
					fuelCost = "R";
					break;
				case 9:
					fuelCost = "E";
					break;
				}
			} else if (Resource.TARGET_APP == 18) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "₹";
					break;
				case 1:
					fuelCost = "$";
					break;
				case 2:
					fuelCost = "€";
					break;
				}
			} else if (Resource.TARGET_APP == 19) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "₪";
					break;
				case 1:
					fuelCost = "$";
					break;
				case 2:
					fuelCost = "€";
					break;
				}
			} else if (Resource.TARGET_APP == 20) {
				switch (config.FUELCURRENCY) {
				case 0:
					// This symbol ends in a space, so the text shows two spaces before the amount;
					// trim only removes outer whitespace.
					fuelCost = "E£ ";
					break;
				case 1:
					fuelCost = "$";
					break;
				case 2:
					fuelCost = "€";
					break;	
				case 3:
					fuelCost = "LD";
					break;
				case 4:
					fuelCost = "DH";
					break;
				case 5:
					fuelCost = "SDG";
					break;
				case 6:
					fuelCost = "DT";
					break;
				}
			} else {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					fuelCost = "¥";
					break;
				}
			}

			// The symbol becomes part of the format pattern, so any symbol added must not contain
			// a percent sign; %.2f rounds to two decimals in the default locale, e.g. "€" and 12.0
			// give "€ 12.00", and an empty symbol gives " 12.00", trimmed to "12.00".
			fuelCost = String.format(fuelCost + " %.2f", fuel);

			// Trip figures come from the navigation activity held in GlobalVariable, not from the
			// static distance call used for fuel.
			EnNavCore2Activity enNavCore2Activity = GlobalVariable.getInstance(RouteSummaryMLActivity.this).navCoreActivity;

			// Both fuel branches end with the same six setText calls, so a change to the displayed
			// fields has to be made in both.
			tvTotalDist.setText(StringUtil.GetDistanceString(RouteSummaryMLActivity.this, enNavCore2Activity.m_lTotalDistance, false).trim());
			tvFuelCost.setText(fuelCost.trim());
			// ETA and time to go both derive from m_lRemainSec; total time reuses getRemainTime on
			// m_lTotalSec.
			tvETA.setText(StringUtil.getETA(RouteSummaryMLActivity.this, enNavCore2Activity.m_lRemainSec).trim());
			tvTimeToGo.setText(StringUtil.getRemainTime(RouteSummaryMLActivity.this, enNavCore2Activity.m_lRemainSec).trim());
			tvDistToGo.setText(StringUtil.GetDistanceString(RouteSummaryMLActivity.this, enNavCore2Activity.m_lRemainDistance, false).trim());
			tvTotalTime.setText(StringUtil.getRemainTime(RouteSummaryMLActivity.this, enNavCore2Activity.m_lTotalSec).trim());

			
		} else {
			// 실연비 단위
			double fuel = config.FUELPRICE * (piDistHighway[0] * config.CONSUMPTIONHWY + piDistNormal[0] * config.CONSUMPTIONCITY);
			// Example: price 1.5, highway 100000, CONSUMPTIONHWY 8, normal 0 gives 1.5 × 800000 =
			// 1200000, divided by 100000 is 12.0; with FUELUNIT 0 it becomes 12.0 / 3.785 ≈ 3.17.
			fuel /= 100000.0f;
			if (config.FUELUNIT == 0) {
				fuel /= 3.785;
			}

			String fuelCost = "";

			// This chain has no branch for targets 2 and 3; they reach the final else, which maps
			// the same seven symbols.
			if (Resource.TARGET_APP == 0) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					fuelCost = "¥";
					break;
				}
			} else if (Resource.TARGET_APP == 4) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					fuelCost = "¥";
					break;
				}
			} else if (Resource.TARGET_APP == 7) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					fuelCost = "¥";
					break;
				}
			} else if (Resource.TARGET_APP == 6) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					fuelCost = "元";
					break;
				}
			} else if (Resource.TARGET_APP == 8) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "M$";
					break;
				case 1:
					fuelCost = "$";
					break;
				}
			} else if (Resource.TARGET_APP == 9) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "₲";
					break;
				case 1:
					fuelCost = "URU$";
					break;
				case 2:
					fuelCost = "ARG$";
					break;
				case 3:
					fuelCost = "R$";
					break;
				}
			} else if (Resource.TARGET_APP == 10) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "฿";
					break;
				}
			} else if (Resource.TARGET_APP == 11) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "JD";
					break;
				case 2:
					fuelCost = "ر.ق";
					break;	
				case 3:
					fuelCost = "BHD";
					break;
				case 4:
					fuelCost = "OMR";
					break;
				case 5:
					fuelCost = "KWD";
					break;	
				case 6:
					fuelCost = "SAR";
					break;
				case 7:
					fuelCost = "AED";
					break;
				}
			} else if (Resource.TARGET_APP == 12) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					fuelCost = "руб";
					break;
				}
			}else if (Resource.TARGET_APP == 17) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "P";
					break;
				case 4:
					fuelCost = "M";
					break;
				case 5:
					fuelCost = "MT";
					break;
				case 6:
					fuelCost = "S$";
					break;
				case 7:
					fuelCost = "N$";
					break;
				case 8:
					fuelCost = "R";
					break;
				case 9:
					fuelCost = "E";
					break;
				}
			}else if (Resource.TARGET_APP == 18) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "₹";
					break;
				case 1:
					fuelCost = "$";
					break;
				case 2:
					fuelCost = "€";
					break;
				}
			} else if (Resource.TARGET_APP == 19) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "₪";
					break;
				case 1:
					fuelCost = "$";
					break;
				case 2:
					fuelCost = "€";
					break;
				}
			} else if (Resource.TARGET_APP == 20) {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "E£ ";
					break;
				case 1:
					fuelCost = "$";
					break;
				case 2:
					fuelCost = "€";
					break;	
				case 3:
					fuelCost = "LD";
					break;
				case 4:
					fuelCost = "DH";
					break;
				case 5:
					fuelCost = "SDG";
					break;
				case 6:
					fuelCost = "DT";
					break;
				}
			} else {
				switch (config.FUELCURRENCY) {
				case 0:
					fuelCost = "$";
					break;
				case 1:
					fuelCost = "€";
					break;
				case 2:
					fuelCost = "£";
					break;
				case 3:
					fuelCost = "kr";
					break;
				case 4:
					fuelCost = "R$";
					break;
				case 5:
					fuelCost = "A$";
					break;
				case 6:
					fuelCost = "¥";
					break;
				}
			}

			// Same pattern rule as the other branch: the symbol must not contain a percent sign.
			fuelCost = String.format(fuelCost + " %.2f", fuel);

			EnNavCore2Activity enNavCore2Activity = GlobalVariable.getInstance(RouteSummaryMLActivity.this).navCoreActivity;

			tvTotalDist.setText(StringUtil.GetDistanceString(RouteSummaryMLActivity.this, enNavCore2Activity.m_lTotalDistance, false).trim());
			tvFuelCost.setText(fuelCost.trim());
			tvETA.setText(StringUtil.getETA(RouteSummaryMLActivity.this, enNavCore2Activity.m_lRemainSec).trim());
			tvTimeToGo.setText(StringUtil.getRemainTime(RouteSummaryMLActivity.this, enNavCore2Activity.m_lRemainSec).trim());
			tvDistToGo.setText(StringUtil.GetDistanceString(RouteSummaryMLActivity.this, enNavCore2Activity.m_lRemainDistance, false).trim());
			tvTotalTime.setText(StringUtil.getRemainTime(RouteSummaryMLActivity.this, enNavCore2Activity.m_lTotalSec).trim());
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Coming back to this activity slides in from the left, the reverse of the entry
		// animation.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	public void back() {
		// The transition is overridden right after finish so the reverse slide applies to this
		// exit.
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In rotary mode the remap runs first and a true result consumes the key; cont is non-null
		// here because both depend on the same flag.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont)) {
			return true; 
		} else
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
					// Back on ACTION_DOWN closes through back() and returns false without calling
					// super, so the default back handling does not also run.
					back();
				return false;
			}
		}
		// All other keys, and back on other actions, go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void titleLeftButtonClicked() {
		back();
	}
	
	@Override
	public void titleRightButtonClicked() {
		// The right title button skips back to the main navigation activity instead of the
		// previous screen.
		close();
	}
	
	public void close(){
		Intent i = new Intent(this, EnNavCore2Activity.class);
		// CLEAR_TOP with SINGLE_TOP finishes activities above an existing EnNavCore2Activity in
		// the task and delivers this intent to it through onNewIntent instead of creating another
		// instance.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
		// Finishing here ends this screen even if it is not in the part of the stack that
		// CLEAR_TOP removes.
		finish();
		return;
	}
}
