package gogo3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.HUDManager;
import gogo3.settings.LanguageActivity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineGuidance;
import gogo3.stub.EngineMap;
import gogo3.stub.EngineRoute;
import gogo3.stub.HeadUpDisplay;
import kr.co.hcilab.powertts.PowerTTS_Java;

@RunWith(RobolectricTestRunner.class)
public class GuidanceTest {
	@Test
	public void explore() throws Exception {
		EnNavCore2Activity main = Licence.licensedMainMap();
		File root = new File(DeviceMemoryManager.loadMemoryPath(main), "localization/voice");
		new File(root, "tts").mkdirs();
		new File(root, "nontts").mkdirs();
		Files.copy(new File("stubs/data/voice/TTS_EN.utx").toPath(), new File(root, "tts/TTS_EN.utx").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Files.copy(new File("stubs/data/voice/ENFemale.sdb").toPath(), new File(root, "nontts/ENFemale.sdb").toPath(), StandardCopyOption.REPLACE_EXISTING);
		HeadUpDisplay.start();
		HUDManager.IP_ADDRESS = "127.0.0.1";
		main.GetConfig().TTSONOFF = false;
		main.GetSoundMgr().initSDB(1);
		gogo3.stub.Speaker.start();
		PowerTTS_Java.spoken.clear();

		Activity a = PoiCategoryTest.category(PoiCategoryTest.menu(main, R.string.POICATE), R.string.MEDICAL, R.string.ALLMEDICAL);
		PoiCategoryTest.pick((ListView) a.findViewById(R.id.list), "Gaobeidian Hospital");
		AppHost.follow();
		main.findViewById(R.id.browseMapTab).performClick();
		AppHost.follow();
		System.out.println("MODE " + EnNavCore2Activity.mapMode + " route " + EnNavCore2Activity.IsRouteExist());
		for (int i = 0; i < EngineGuidance.GetPathLinkCount(); i++) {
			EngineRoute.Step s = EngineRoute.steps().get(i);
			System.out.println(i + " " + s.link.street.name + " len " + EngineGuidance.GetLinkLength(i) + " code " + EngineGuidance.GetGuidanceManeuverOfLink(i));
		}
		System.out.println("spoken so far " + PowerTTS_Java.spoken);
		main.findViewById(R.id.btnInfoRight).performClick();
		android.widget.GridView grid = main.grid_route_option;
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (PoiCategoryTest.has(grid.getAdapter().getView(i, null, grid), main.getString(R.string.SIMULMODE)))
				grid.performItemClick(null, i, i);
		AppHost.follow();
		System.out.println("MODE " + EnNavCore2Activity.mapMode + " sim " + EnNavCore2Activity.IsSimulationMode());
		EngineMap m = EngineMap.get();
		int hb = 0; boolean shown = false;
		for (int t = 0; t < 1500 && EnNavCore2Activity.IsRouteExist() != 0; t++) {
			int before = PowerTTS_Java.spoken.size();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Thread.sleep(2);
			if (gogo3.stub.Speaker.heard.size() != hb) { System.out.println(t + " remain " + EnNavCore2Activity.GetRemainLengthOfPath() + " HEARD " + gogo3.stub.Speaker.heard.subList(hb, gogo3.stub.Speaker.heard.size())); hb = gogo3.stub.Speaker.heard.size(); }
			if (EnNavCore2Activity.GetCurrentLinkIndex() == 8 && !shown) { shown = true; android.view.ViewGroup lp = (android.view.ViewGroup) main.findViewById(R.id.lanePanel); System.out.println("LANES vis " + lp.getVisibility() + " guid " + main.getResources().getResourceEntryName(shadowOf(((android.widget.ImageView) main.findViewById(R.id.guidanceImage)).getDrawable()).getCreatedFromResId()));
				for (int k = 0; k < lp.getChildCount(); k++) { android.view.View v = lp.getChildAt(k); System.out.println(" lane " + k + " " + v.getVisibility() + " " + (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null ? main.getResources().getResourceEntryName(shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId()) : "-")); } }
			if (PowerTTS_Java.spoken.size() != before)
				System.out.println(t + " remain " + EnNavCore2Activity.GetRemainLengthOfPath() + " link " + EnNavCore2Activity.GetCurrentLinkIndex() + " : " + PowerTTS_Java.spoken.subList(before, PowerTTS_Java.spoken.size()) + " | " + AppHost.screen(main).replace('\n', '/'));
		}
		System.out.println("END mode " + EnNavCore2Activity.mapMode + " hud " + HeadUpDisplay.frames.size() + " spoken " + PowerTTS_Java.spoken);
	}
}
