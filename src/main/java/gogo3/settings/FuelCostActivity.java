/*
 * Edits the fuel price, the fuel and consumption units, and the city and highway consumption,
 * writing each change straight into the shared Config object. Each value button flips in two
 * halves: btnClicked turns it edge-on, then a posted Switcher changes its text and the matching
 * config field before turning it back. Each decimal value is shown as four single-digit buttons
 * (tens, units, tenths, hundredths); Switcher rebuilds the float from them, and onResume splits
 * the stored float back into digits. How many currencies the currency button cycles through, and
 * their symbols, depend on Resource.TARGET_APP. In rotary mode a RotaryFocusController moves focus
 * in two steps, from the title buttons and list cover into the value buttons, and an open reset
 * dialog is reopened after a configuration change.
 */
package gogo3.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.config.Config;
import com.util.CustomDialog;
import com.util.LogUtil;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;
import gogo3.view.RotationAnimation;

/**
 * @class FuelCostActivity.
 * @brief Settings screen for fuel price, fuel unit and consumption values.
 */
public class FuelCostActivity extends AbstractSettingsActivity
{
	/**
	 * Shows the currency symbol; each click moves config.FUELCURRENCY to the next index, wrapping
	 * to 0.
	 */
	private Button fuelDaller;
	/**
	 * Fuel price digits: fuel1 holds the tens, fuel2 the units, fuel3 the tenths and fuel4 the
	 * hundredths of config.FUELPRICE.
	 */
	private Button fuel1;
	private Button fuel2;
	private Button fuel3;
	private Button fuel4;
	/**
	 * Switches config.FUELUNIT between 0, shown with the per-gallon label, and 1, shown with the
	 * per-liter label.
	 */
	private Button perGallon;
	/**
	 * City consumption digits, same tens-to-hundredths layout as the fuel price, stored in
	 * config.CONSUMPTIONCITY.
	 */
	private Button conCity1;
	private Button conCity2;
	private Button conCity3;
	private Button conCity4;
	/**
	 * Highway consumption digits, same layout, stored in config.CONSUMPTIONHWY.
	 */
	private Button conHigh1;
	private Button conHigh2;
	private Button conHigh3;
	private Button conHigh4;
	/**
	 * Switches config.CONSUMPTIONUNIT between 0 (miles per gallon label) and 1 (a metric label
	 * chosen by target).
	 */
	private Button milesPerGallon;
	/**
	 * Config fields are changed in place on every click; nothing in this class saves them in a
	 * separate step.
	 */
	private Config config;
	/**
	 * The reset dialog, kept so onRetainNonConfigurationInstance can tell whether it is open and
	 * dismiss it.
	 */
	private Dialog dialog;
	/**
	 * Created only in rotary mode and null otherwise, so every use sits behind a
	 * MODE_MIRRORLINK_ROTARY check.
	 */
	private RotaryFocusController cont;
	/**
	 * Overlay on the settings list for rotary navigation; while visible, the list is treated as
	 * closed.
	 */
	private ImageView listCover;
	
	/**
	 * @fn onRetainNonConfigurationInstance
	 * @brief preserve dialog for restoring in onCreate method.
	 * @return preserved resource.
	 */
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		// Null means no reset dialog needs restoring; onCreate only checks whether the returned
		// value is non-null.
		Object tmp = null;
		if (dialog != null && dialog.isShowing())
		{
			// The dialog belongs to the instance being replaced, so it is dismissed here and
			// rebuilt by the new instance.
			dialog.dismiss();
			tmp = Boolean.TRUE;
		}
		return tmp;
	}


	/**
	 * @fn onCreate
	 * @brief This method is called when Activity is launched first time.
	 * @param savedInstanceState the Activity's previously frozen state, if there was one.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_activity_fuelcost);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		// Fetched before any views are set up because Switcher and onResume read and write this
		// object.
		config = GetConfig();

		setTitleBarText(R.string.FUELCOST);

		listCover = (ImageView)findViewById(R.id.listCover);
		fuelDaller = (Button) findViewById(R.id.fuelDaller);
		fuel1 = (Button) findViewById(R.id.fuel1);
		fuel2 = (Button) findViewById(R.id.fuel2);
		fuel3 = (Button) findViewById(R.id.fuel3);
		fuel4 = (Button) findViewById(R.id.fuel4);
		perGallon = (Button) findViewById(R.id.perGallon);
		conCity1 = (Button) findViewById(R.id.conCity1);
		conCity2 = (Button) findViewById(R.id.conCity2);
		conCity3 = (Button) findViewById(R.id.conCity3);
		conCity4 = (Button) findViewById(R.id.conCity4);
		conHigh1 = (Button) findViewById(R.id.conHigh1);
		conHigh2 = (Button) findViewById(R.id.conHigh2);
		conHigh3 = (Button) findViewById(R.id.conHigh3);
		conHigh4 = (Button) findViewById(R.id.conHigh4);
		milesPerGallon = (Button) findViewById(R.id.milesPerGallon);

		// Read now, but the dialog is only reopened at the end of onCreate, because btnReset uses
		// cont in rotary mode and cont must exist first.
		boolean restoreDialog = getLastNonConfigurationInstance() != null;
		
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
		{
			// First focus step: the two title buttons, the left button and the list cover.
			int[] firstid = {
					getTitleLeftButtonID(), getTitleRightButtonID(), R.id.btn_left, listCover.getId()
			};
					
			// Second focus step: all fifteen value buttons, entered once the cover is lifted.
			int[] secondid = {
					fuelDaller.getId(), fuel1.getId(), fuel2.getId(), fuel3.getId(), fuel4.getId(),
					perGallon.getId(), conCity1.getId(), conCity2.getId(), conCity3.getId(), conCity4.getId(),
					conHigh1.getId(), conHigh2.getId(), conHigh3.getId(), conHigh4.getId(), milesPerGallon.getId()
			};
			cont = new RotaryFocusController(this, firstid, 0);
			cont.addFocusList(secondid, 0);
			// Opens the list at once, so rotary focus starts inside the value buttons.
			listEnableForRotary();
		}
		else
		{
			// Without rotary navigation the cover has no use, so it is removed from layout.
			listCover.setVisibility(View.GONE);
		}

		if(restoreDialog)
		{
			// Rebuilds the reset dialog that was open before the configuration change; btnReset
			// never reads its argument, so null is fine.
			btnReset(null);
		}
	}
	

	/**
	 * @fn onPause
	 * @brief This method is called when Activity is going to the background.
	 */
	@Override
	protected void onPause()
	{
		// Nothing is saved here; config was already changed on each click.
		super.onPause();
	}


	/**
	 * @fn applyRotation
	 * @brief apply rotation animation on view instance.
	 * @param v the View instance which must be rotated.
	 * @param start start degree.
	 * @param end end degree.
	 */
	private void applyRotation(View v, float start, float end)
	{
		// Find the center of image 
		float centerX = v.getWidth() / 2.0f;
		// The pivot is the view's center, so the button turns about its own middle.
		float centerY = v.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final RotationAnimation rotation =
		    new RotationAnimation(1, start, end, centerX, centerY, 150.0f, true);
		// Fill-after keeps the button edge-on at 90 degrees until Switcher starts the return half.
		rotation.setDuration(100);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener chains the second half, which changes the value.
		rotation.setAnimationListener(new RotationListener(v));
		v.startAnimation(rotation);
	}


	/**
	 * @class RotationListener<br>
	 * Listen the animation event.
	 */
	private class RotationListener implements Animation.AnimationListener
	{
		private View v;

		public RotationListener(View v)
		{
			this.v = v;
		}

		@Override
		public void onAnimationEnd(Animation animation)
		{
			// Posting puts the value change and the return animation on the view's message queue,
			// so they run after this animation callback returns.
			v.post(new Switcher(v));
		}

		@Override
		public void onAnimationRepeat(Animation animation)
		{
		}

		@Override
		public void onAnimationStart(Animation animation)
		{
		}
	}


	/**
	 * @class Switcher<br>
	 * actual operation to rotate button.
	 */
	private class Switcher implements Runnable
	{
		private View v;

		public Switcher(View v)
		{
			this.v = v;
		}

		@Override
		public void run()
		{
			// Chooses the config field to change from the clicked button's id; an unlisted id only
			// replays the return rotation.
			switch (v.getId())
			{
				case R.id.fuelDaller:
					// the number of selectable currencies depends on the target app
					if (Resource.TARGET_APP == 8)
					{
						// The modulus is the number of currencies cycled for this target; with 3,
						// index 2 becomes (2+1)%3 = 0 and wraps back to the first symbol.
						config.FUELCURRENCY = (config.FUELCURRENCY + 1) % 2;
					}
					else if(Resource.TARGET_APP == 10 || Resource.TARGET_APP == 19 || Resource.TARGET_APP == 18)
					{
						config.FUELCURRENCY = (config.FUELCURRENCY + 1) % 3;
					}
					else if (Resource.TARGET_APP == 9)
					{
						config.FUELCURRENCY = (config.FUELCURRENCY + 1) % 4;
					}
					else if(Resource.TARGET_APP == 20)
					{
						config.FUELCURRENCY = (config.FUELCURRENCY + 1) % 5;
					}
					else if(Resource.TARGET_APP == 11)
					{
						config.FUELCURRENCY = (config.FUELCURRENCY + 1) % 8;
					}
					else if(Resource.TARGET_APP == 17)
					{
						config.FUELCURRENCY = (config.FUELCURRENCY + 1) % 10;
					}
					else
					{
						config.FUELCURRENCY = (config.FUELCURRENCY + 1) % 7;
					}						
					// Refreshes the symbol from the new index.
					setCurrency(config.FUELCURRENCY);
					break;

				case R.id.fuel1:
				case R.id.fuel2:
				case R.id.fuel3:
				case R.id.fuel4:
					((Button) v).setText(String.valueOf((Integer.parseInt(((Button) v).getText().toString()) + 1) % 10));
					config.FUELPRICE =
					    (float) (Integer.parseInt(fuel1.getText().toString()) * 10
					        + Integer.parseInt(fuel2.getText().toString()) * 1
					        + Integer.parseInt(fuel3.getText().toString()) * 0.1 + Integer.parseInt(fuel4.getText()
					        .toString()) * 0.01);
					break;

				case R.id.perGallon:
					// Toggles the unit and shows the label for the new value.
					if (config.FUELUNIT == 0)
					{
						perGallon.setText(R.string.PERLITER);
						config.FUELUNIT = 1;
					}
					else
					{
						String gallon = getResources().getString(R.string.PERGALLON);
						// Splits at "(" so a label such as "abc (def)" becomes "abc " and "def)",
						// then shows as "abc \n(def)" on two lines; a label without "(" is shown
						// as it is.
						String[] parts = gallon.split("\\(");
						
						if(parts.length > 1)
						{
							String gallon_result = new StringBuilder(parts[0])
									                   .append("\n")
									                   .append("(")
									                   .append(parts[1]).toString();
							perGallon.setText(gallon_result);
						}
						else
						{
							perGallon.setText(gallon);
						}

						config.FUELUNIT = 0;
					}
					break;

				case R.id.conCity1:
				case R.id.conCity2:
				case R.id.conCity3:
				case R.id.conCity4:
					((Button) v).setText(String.valueOf((Integer.parseInt(((Button) v).getText().toString()) + 1) % 10));
					config.CONSUMPTIONCITY =
					    (float) (Integer.parseInt(conCity1.getText().toString()) * 10
					        + Integer.parseInt(conCity2.getText().toString()) * 1
					        + Integer.parseInt(conCity3.getText().toString()) * 0.1 + Integer.parseInt(conCity4.getText()
					        .toString()) * 0.01);
					break;

				case R.id.conHigh1:
				case R.id.conHigh2:
				case R.id.conHigh3:
				case R.id.conHigh4:
					((Button) v).setText(String.valueOf((Integer.parseInt(((Button) v).getText().toString()) + 1) % 10));
					config.CONSUMPTIONHWY =
					    (float) (Integer.parseInt(conHigh1.getText().toString()) * 10
					        + Integer.parseInt(conHigh2.getText().toString()) * 1
					        + Integer.parseInt(conHigh3.getText().toString()) * 0.1 + Integer.parseInt(conHigh4.getText()
					        .toString()) * 0.01);
					break;

				case R.id.milesPerGallon:
					if (config.CONSUMPTIONUNIT == 0)
					{
						// Target 7 labels the metric unit KILOPERLITER and other targets use
						// LITERSPERKILO; onResume makes the same choice.
						if (Resource.TARGET_APP == 7)
							milesPerGallon.setText(R.string.KILOPERLITER);
						else
							milesPerGallon.setText(R.string.LITERSPERKILO);
						config.CONSUMPTIONUNIT = 1;
					}
					else
					{
						milesPerGallon.setText(R.string.MILESPERGALLON);
						config.CONSUMPTIONUNIT = 0;
					}
					break;
			}
			
			// Find the center of image 
			float centerX = v.getWidth() / 2.0f;
			float centerY = v.getHeight() / 2.0f;

			// Rotate the button back into view
			final RotationAnimation rotation =
			    new RotationAnimation(1, -90, 0, centerX, centerY, 150.0f, false);
			rotation.setDuration(100);
			rotation.setFillAfter(true);
			// Decelerating, mirroring the accelerating first half.
			rotation.setInterpolator(new DecelerateInterpolator());
			v.startAnimation(rotation);					
		}
	}


	/**
	 * @fn btnClicked
	 * @brief click button and run rotate animation.
	 * @param v the View instance of clicked button.
	 */
	public void btnClicked(View v)
	{
		// Starts only the first half; the value changes in Switcher after the 100 ms turn ends.
		applyRotation(v, 0, 90);
	}


	/**
	 * @fn setCurrency
	 * @brief sets the current currency.
	 * @param currency the id of current currency.
	 */
	private void setCurrency(int currency)
	{
		// When called from Switcher or onResume, the config value and the argument are equal.
		LogUtil.logMethod("[setCurrency] config.FUELCURRENCY = " + config.FUELCURRENCY + " --> currency = " + currency);
		// Picks a symbol table by target; an index without a case in the chosen table leaves the
		// current text unchanged.
		if (Resource.TARGET_APP == 0)
		{
			switch (currency)
			{
				case 0:
					fuelDaller.setText("$");
					break;
				case 1:
					fuelDaller.setText("€");
					break;
				case 2:
					fuelDaller.setText("£");
					break;
				case 3:
					fuelDaller.setText("kr");
					break;
				case 4:
					fuelDaller.setText("R$");
					break;
				case 5:
					fuelDaller.setText("A$");
					break;
				case 6:
					fuelDaller.setText("¥");
					break;
			}
		}
		else if (Resource.TARGET_APP == 2 || Resource.TARGET_APP == 3)
		{
			switch (currency)
			{
				case 0:
					fuelDaller.setText("$");
					break;
				case 1:
					fuelDaller.setText("€");
					break;
				case 2:
					fuelDaller.setText("£");
					break;
				case 3:
					fuelDaller.setText("kr");
					break;
				case 4:
					fuelDaller.setText("R$");
					break;
				case 5:
					fuelDaller.setText("A$");
					break;
				case 6:
					fuelDaller.setText("¥");
					break;
			}
		}
		else if (Resource.TARGET_APP == 7)
		{
			switch (currency)
			{
				case 0:
					fuelDaller.setText("$");
					break;
				case 1:
					fuelDaller.setText("€");
					break;
				case 2:
					fuelDaller.setText("£");
					break;
				case 3:
					fuelDaller.setText("kr");
					break;
				case 4:
					fuelDaller.setText("R$");
					break;
				case 5:
					fuelDaller.setText("A$");
					break;
				case 6:
					fuelDaller.setText("¥");
					break;
			}
		}
		else if (Resource.TARGET_APP == 4)
		{
			switch (currency)
			{
				case 0:
					fuelDaller.setText("$");
					break;
				case 1:
					fuelDaller.setText("€");
					break;
				case 2:
					fuelDaller.setText("£");
					break;
				case 3:
					fuelDaller.setText("kr");
					break;
				case 4:
					fuelDaller.setText("R$");
					break;
				case 5:
					fuelDaller.setText("A$");
					break;
				case 6:
					fuelDaller.setText("¥");
					break;
			}
		}
		else if (Resource.TARGET_APP == 6)
		{
			switch (currency)
			{
				case 0:
					fuelDaller.setText("$");
					break;
				case 1:
					fuelDaller.setText("€");
					break;
				case 2:
					fuelDaller.setText("£");
					break;
				case 3:
					fuelDaller.setText("kr");
					break;
				case 4:
					fuelDaller.setText("R$");
					break;
				case 5:
					fuelDaller.setText("A$");
					break;
				case 6:
					fuelDaller.setText("元");
					break;
			}
		}
		else if (Resource.TARGET_APP == 8)
		{
			// Two entries, matching the modulus of 2 that Switcher uses for target 8.
			switch (currency)
			{
				case 0:
					fuelDaller.setText("M$");
					break;
				case 1:
					fuelDaller.setText("$");
					break;
			}
		}
		else if (Resource.TARGET_APP == 9)
		{
			// Four entries, matching the modulus of 4 for target 9.
			switch (currency)
			{
				case 0:
					fuelDaller.setText("₲");
					break;
				case 1:
					fuelDaller.setText("URU$");
					break;
				case 2:
					fuelDaller.setText("ARG$");
					break;
				case 3:
					fuelDaller.setText("R$");
					break;
					
			}
		}
		else if (Resource.TARGET_APP == 10)
		{
			switch (currency)
			{
				case 0:
					fuelDaller.setText("$");
					break;
				case 1:
					fuelDaller.setText("€");
					break;
				case 2:
					fuelDaller.setText("฿");
					break;
			}			
		}
		else if (Resource.TARGET_APP == 11)
		{
			// Eight entries, matching the modulus of 8 for target 11.
			switch (currency)
			{
			case 0:
				fuelDaller.setText("$");
				break;
			case 1:
				fuelDaller.setText("JD");
				break;
			case 2:
				fuelDaller.setText("ر.ق");
				break;
			case 3:
				fuelDaller.setText("BHD");
				break;
			case 4:
				fuelDaller.setText("OMR");
				break;
			case 5:
				fuelDaller.setText("KWD");
				break;
			case 6:
				fuelDaller.setText("SAR");
				break;
			case 7:
				fuelDaller.setText("AED");
				break;
			}										
		}
		else if (Resource.TARGET_APP == 12)
		{
			switch (currency)
			{
				case 0:
					fuelDaller.setText("$");
					break;
				case 1:
					fuelDaller.setText("€");
					break;
				case 2:
					fuelDaller.setText("£");
					break;
				case 3:
					fuelDaller.setText("kr");
					break;
				case 4:
					fuelDaller.setText("R$");
					break;
				case 5:
					fuelDaller.setText("A$");
					break;
				case 6:
					fuelDaller.setText("руб");
					break;
			}
		}
		else if (Resource.TARGET_APP == 17)
		{
			// Ten entries, matching the modulus of 10 for target 17.
			switch (currency)
			{
				case 0:
					fuelDaller.setText("$");
					break;
				case 1:
					fuelDaller.setText("€");
					break;
				case 2:
					fuelDaller.setText("£");
					break;
				case 3:
					fuelDaller.setText("P");
					break;
				case 4:
					fuelDaller.setText("M");
					break;
				case 5:
					fuelDaller.setText("MT");
					break;
				case 6:
					fuelDaller.setText("S$");
					break;
				case 7:
					fuelDaller.setText("N$");
					break;
				case 8:
					fuelDaller.setText("R");
					break;
				case 9:
					fuelDaller.setText("E");
					break;										
			}

		}
		else if (Resource.TARGET_APP == 18)
		{
			switch (currency)
			{
				case 0:
					fuelDaller.setText("₹");
					break;
				case 1:
					fuelDaller.setText("$");
					break;
				case 2:
					fuelDaller.setText("€");
					break;
			}

		}
		else if (Resource.TARGET_APP == 19)
		{
			switch (currency)
			{
				case 0:
					fuelDaller.setText("₪");
					break;
				case 1:
					fuelDaller.setText("$");
					break;
				case 2:
					fuelDaller.setText("€");
					break;
			}

		}
		else if (Resource.TARGET_APP == 20)
		{
			switch (currency)
			{
				case 0:
					fuelDaller.setText("$");
					break;
				case 1:
					fuelDaller.setText("€");
					break;
				case 2:
					fuelDaller.setText("£");
					break;
				case 3:
					fuelDaller.setText("kr");
					break;
				case 4:
					fuelDaller.setText("R$");
					break;
				case 5:
					fuelDaller.setText("A$");
					break;
				case 6:
					fuelDaller.setText("¥");
					break;
			}
		}
		else
		{
			switch (currency)
			{
				case 0:
					fuelDaller.setText("$");
					break;
				case 1:
					fuelDaller.setText("€");
					break;
				case 2:
					fuelDaller.setText("£");
					break;
				case 3:
					fuelDaller.setText("kr");
					break;
				case 4:
					fuelDaller.setText("R$");
					break;
				case 5:
					fuelDaller.setText("A$");
					break;
				case 6:
					fuelDaller.setText("¥");
					break;
			}
		}
	}

	/**
	 * @fn onResume
	 * @brief This method is called when Activity is going go visiable state.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		// All labels and digits are rebuilt from config on each resume, so they show its values,
		// not whatever the buttons showed before.
		setCurrency(config.FUELCURRENCY);

		if (config.FUELUNIT == 0)
		{
			// Same two-line per-gallon formatting that Switcher uses.
			String gallon = getResources().getString(R.string.PERGALLON);
			String[] parts = gallon.split("\\(");
			
			if(parts.length > 1)
			{
				String gallon_result = new StringBuilder(parts[0])
						                   .append("\n")
						                   .append("(")
						                   .append(parts[1]).toString();
				perGallon.setText(gallon_result);
			}
			else
			{
				perGallon.setText(gallon);
			}
		}
		else
		{
			perGallon.setText(R.string.PERLITER);
		}

		// Same target-7 choice of metric label that Switcher uses.
		if (Resource.TARGET_APP == 7)
		{
			if (config.CONSUMPTIONUNIT == 0)
				milesPerGallon.setText(R.string.MILESPERGALLON);
			else
				milesPerGallon.setText(R.string.KILOPERLITER);
		}
		else
		{
			if (config.CONSUMPTIONUNIT == 0)
				milesPerGallon.setText(R.string.MILESPERGALLON);
			else
				milesPerGallon.setText(R.string.LITERSPERKILO);
		}

		// Splits the float into digits by truncating casts: tens (f/10)%10, units f%10, tenths
		// (f*10)%10, hundredths (f*100)%10; e.g. 12.5 gives 1, 2, 5, 0. i stays 1, so it leaves
		// the factors unchanged.
		float f = config.FUELPRICE;
		int i = 1;
		fuel1.setText(String.valueOf((int) (f / (10 * i)) % 10));
		fuel2.setText(String.valueOf((int) (f / (1 * i)) % 10));
		fuel3.setText(String.valueOf((int) (f * (10 * i)) % 10));
		fuel4.setText(String.valueOf((int) (f * (100 * i)) % 10));

		// Same digit split for city consumption.
		f = config.CONSUMPTIONCITY;
		i = 1;
		conCity1.setText(String.valueOf((int) (f / (10 * i)) % 10));
		conCity2.setText(String.valueOf((int) (f / (1 * i)) % 10));
		conCity3.setText(String.valueOf((int) (f * (10 * i)) % 10));
		conCity4.setText(String.valueOf((int) (f * (100 * i)) % 10));

		// Same digit split for highway consumption.
		f = config.CONSUMPTIONHWY;
		i = 1;
		conHigh1.setText(String.valueOf((int) (f / (10 * i)) % 10));
		conHigh2.setText(String.valueOf((int) (f / (1 * i)) % 10));
		conHigh3.setText(String.valueOf((int) (f * (10 * i)) % 10));
		conHigh4.setText(String.valueOf((int) (f * (100 * i)) % 10));
	}


	/**
	 * @fn btnReset
	 * @brief button for reset.
	 * @param v the View instance of clickd button.
	 */
	public void btnReset(View v)
	{
		// Stores the dialog in the field so onRetainNonConfigurationInstance can find it.
		dialog = SettingListOnlyActivity.resetConfig(this,15);

		// In rotary mode the dialog's keys go to the controller: a key is consumed only when it is
		// a key-down, not back, and remapKeyCodeForRotary returns true; other keys get the
		// dialog's default handling.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
			cont.setDialogRotaryEvent(this, (CustomDialog)dialog, new DialogInterface.OnKeyListener() 
			{
		        @Override
		        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
		        {
		            return   (event.getAction() == KeyEvent.ACTION_DOWN && 
		            			        keyCode != KeyEvent.KEYCODE_BACK        &&
		            		remapKeyCodeForRotary(keyCode, event, cont) );
		        }
		    });
		
		StringUtil.registerDialogForMySpin(dialog);
	}


	/**
	 * @fn back
	 * @brief method for going the previous Activity.
	 */
	public void back()
	{
		// Finishes first, then plays the reverse of the slide used when the screen opened.
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}


	/**
	 * @fn onKeyDown
	 * @brief handles rotary keys and goes back on the back key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{		
		// Rotary mode tries first; when the controller takes a back key at the top step, the cover
		// is shown again and focus moves to the title left button instead of leaving.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont))
		{
			if(cont.isTopStepUI() && keyCode == KeyEvent.KEYCODE_BACK)
			{
				listDisableForRotary();		
			}
			
			return true;
		}
		else if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (keyCode)
			{
				case KeyEvent.KEYCODE_BACK:
					// Back key-down leaves the screen here; the false return is passed back to the
					// system.
					back();
					return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * @fn TitleLeftButtonClicked
	 * @brief goes back to the previous Activity.
	 */
	@Override
	public void titleLeftButtonClicked()
	{
		back();
	}
	
	/**
	 * @fn TitleRightButtonClicked
	 * @brief returns to the main navigation Activity.
	 */
	@Override
	public void titleRightButtonClicked()
	{	
		// Closes the slide menu when slideMenuOut is above 1, then posts the return to the main
		// activity.
		EnNavCore2Activity navcore = GlobalVariable.getInstance(FuelCostActivity.this).navCoreActivity;
		EnNavCore2Activity.isLeftFromSlide = false;
		if(EnNavCore2Activity.slideMenuOut > 1) navcore.btnSlideOff();
		Handler handler = new Handler();
		// Runs 400 ms later on this Handler's thread; CLEAR_TOP with SINGLE_TOP brings the
		// existing main activity forward and finishes the activities above it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent nextActivity = new Intent(FuelCostActivity.this, EnNavCore2Activity.class);
				nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
							          Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(nextActivity);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		}, 400);
	}
	
	/** 
	* @fn btnOpenList
	* @brief open the list in FuelCost_activity
	*/
	public void btnOpenList(View v) 
	{
		// Without rotary mode, cont and the cover are not in use, so the click does nothing.
		if(EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) 
		{
			listEnableForRotary();
		}
  }
	
	/**
	 * Hides the cover, focuses the first item and moves the controller to the value-button step.
	 */
	public void listEnableForRotary() 
	{
		listCover.setVisibility(View.INVISIBLE);
		cont.setFocusFirst();
		cont.setNextStep();			
	}
	
	/**
	 * Reverses listEnableForRotary: shows the cover, points the title left button's next focus at
	 * it, and returns focus to the left button.
	 */
	public void listDisableForRotary() 
	{
		listCover.setVisibility(View.VISIBLE);

		setTitleLeftButtonNextFocus(0 ,0 ,0 ,listCover.getId());
		cont.setFocusFirst();
		setFocusLeftButton();
	}
}
