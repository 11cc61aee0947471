package gogo3;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ProbeMlTest {
	@Test
	public void probe() {
		AppHost.installMapData();
		EnNavCore2Activity main = (EnNavCore2Activity) AppHost.launch();
		Intent i = new Intent(main, EnNavCore2Activity.class);
		i.putExtra("lx", 11669462); i.putExtra("ly", 3953000); i.putExtra("name", "X");
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		main.startActivity(i);
		AppHost.follow();
		main.findViewById(R.id.browseMapTab).performClick();
		AppHost.follow();
		System.out.println("destroyed=" + main.mGLSurfaceView.isDestroyed());
		main.findViewById(R.id.btnInfoLeft).performClick();
		System.out.println("opening");
		Activity a = AppHost.follow();
		System.out.println(AppHost.screen(a));
	}
}
