package gogo3.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;

/**
 * Terms and policies: the EULA page as EULAActivity shows it, without the agree box.
 */
public class TermsAndPoliciesActivity extends EnActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_eula);
		setTitleBarText(R.string.TERMS);
		setRightButtonVisibility(View.INVISIBLE);

		findViewById(R.id.check_agree).setVisibility(View.GONE);
		findViewById(R.id.btn_done).setVisibility(View.GONE);

		WebView web = (WebView) findViewById(R.id.web_eula);
		if (EnNavCore2Activity.MODE_DEMO_NAVLINK_CLUSTER)
			web.loadUrl("file:///android_asset/EnGIS_EULA_Android_GuideMe_Cluster.htm");
		else if (getPackageName().equals("gogo3.encn"))
			web.loadUrl("file:///android_asset/EnGIS_EULA_Android_China.htm");
		else
			web.loadUrl("file:///android_asset/EnGIS_EULA_Android_NAM-EU-AUNZ-BR.htm");
	}

	@Override
	public void titleLeftButtonClicked() {
		finish();
	}
}
