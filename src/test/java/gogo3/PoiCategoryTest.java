package gogo3;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PoiCategoryTest {

	@Test
	public void explore() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity a = menu(main, R.string.POICATE);
		System.out.println(AppHost.screen(a));
		pick((ListView) a.findViewById(R.id.list), a.getString(R.string.MEDICAL));
		a = AppHost.follow();
		System.out.println(AppHost.screen(a));
		pick((ListView) a.findViewById(R.id.list), a.getString(R.string.ALLMEDICAL));
		a = AppHost.follow();
		System.out.println(AppHost.screen(a));
		a.findViewById(R.id.bName).performClick();
		System.out.println(AppHost.screen(AppHost.follow()));
		((ListView) a.findViewById(R.id.list)).performItemClick(null, 0, 0);
		System.out.println(AppHost.screen(AppHost.follow()));
	}

	static Activity menu(EnNavCore2Activity main, int text) {
		main.findViewById(R.id.btnSlideLeft).performClick();
		AppHost.follow();
		pick((ListView) main.findViewById(R.id.listSlider_left), main.getString(text));
		return AppHost.follow();
	}

	static void pick(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (has(list.getAdapter().getView(i, null, list), text)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		fail("no row " + text);
	}

	static boolean has(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (has(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}
}
