package gogo3;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.guidance.GuideDestination;
import gogo3.settings.LanguageActivity;
import gogo3.sound.PlayListMaker_EN;
import gogo3.sound.TTSPlayListMaker_CN;
import gogo3.sound.TTSPlayListMaker_EN;
import gogo3.sound.TTSPlayListMaker_KO;
import gogo3.stub.AppHost;
import gogo3.stub.HeadUpDisplay;
import gogo3.stub.Speaker;
import kr.co.hcilab.powertts.PowerTTS_Java;

/** Turn-by-turn guidance in the simulation, with voice, signposts, lanes and the head-up display. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceTest {

	/**
	 * A new user chooses the English voice and routes to Gaobeidian Hospital: left into Dongchangan Jie after 1670 m,
	 * 5551 m on to the Guomao roundabout, its second exit 1234 m round it, 2135 m on the expressway to exit 5 (lanes,
	 * signpost), 1044 m to the right turn, 475 m to the hospital. Route options > Simulation drives it.
	 */
	@Test
	public void simulatedDriveIsGuidedInEnglishToTheHospital() throws Exception {
		HeadUpDisplay.start();
		EnNavCore2Activity main = Licence.licensedMainMap();
		installVoice(main);
		main.GetConfig().VOICELANGUAGE = 1;		// English, as the language screen sets it
		LanguageActivity.applyVoiceSetting(main);
		PowerTTS_Java.spoken.clear();
		routeToHospital(main);
		routeOption(main, R.string.SIMULMODE);
		assertEquals(2, EnNavCore2Activity.mapMode);

		String exitPanel = null;
		for (int s = 0; s < 1500 && EnNavCore2Activity.IsRouteExist() != 0; s++) {
			second(main);
			if (exitPanel == null && drawable(main, R.id.guidanceImage).equals("t02_a_exit_right")) {
				// on the expressway, the exit ahead: its arrow, distance, signpost and lanes
				exitPanel = ((TextView) main.findViewById(R.id.guidanceDist)).getText().toString();
				String screen = AppHost.screen(main);	// the signpost: the exit's lanes, and the lanes going on
				assertTrue(screen, screen.contains("Gaobeidian Lu Gaobeidian\nExit 5\n") && screen.contains("Jingtong Expressway\n"));
				ViewGroup lanes = (ViewGroup) main.findViewById(R.id.lanePanel);
				assertEquals(View.VISIBLE, lanes.getVisibility());
				assertEquals(asList("l001_000", "l001_000", "l005_004", "l004_004", "-"),
						asList(drawable(main, R.id.lane1), drawable(main, R.id.lane2), drawable(main, R.id.lane3), drawable(main, R.id.lane4), drawable(main, R.id.lane5)));
			}
		}
		assertEquals("2.1 km", exitPanel);
		assertEquals(asList(
				"after 1.7km, turn left", "after 1.5km, turn left", "after 300m, turn left", "turn left",
				"after 5.6km, enter the roundabout", "after 1.5km, enter the roundabout", "after 300m, enter the roundabout",
				"take the second exit",		// at the roundabout, for the exit that follows
				"take the second exit", "take the second exit",
				"after 2.1km, take exit, on the right", "after 1.5km, take exit, on the right", "take exit, on the right",
				"after 1km, turn right", "after 300m, turn right", "turn right",
				"after 500m, arrive at destination address, 60", "after 300m, arrive at destination address, 60",
				"you have reached your destination address, 60"), announcements());
		// arrived: the guidance ended, the route is gone
		assertEquals(0, EnNavCore2Activity.mapMode);
		assertEquals(0, EnNavCore2Activity.IsSimulationMode());
		assertEquals(View.GONE, main.findViewById(R.id.locationInformation).getVisibility());

		// the head-up display got each manoeuvre, the first with its distance
		List<String> hud = new ArrayList<String>();
		for (byte[] f : HeadUpDisplay.frames)
			if (hud.isEmpty() || !hud.get(hud.size() - 1).equals(String.valueOf(f[11])))
				hud.add(String.valueOf(f[11]));
		// HUDManager's icons: left (ID_TURN_R90), roundabout straight on, its exit bearing right (ID_TURN_90), exit right, right, destination (none)
		assertEquals(asList("8", "12", "5", "28", "5", "0"), hud);
		byte[] first = HeadUpDisplay.frames.get(0);
		assertTrue(StringUtil.bytesToInt(first, 7) > 1600 && StringUtil.bytesToInt(first, 7) <= 1670);
	}

	/** The recorded English voice (TTS off, as the language screen sets a recorded voice) says each manoeuvre, with the route's distances. */
	@Test
	public void recordedVoiceSaysEachManoeuvre() throws Exception {
		EnNavCore2Activity main = Licence.licensedMainMap();
		installVoice(main);
		Speaker.start();
		main.GetConfig().TTSONOFF = false;
		main.GetSoundMgr().initSDB(1);			// English, female
		PowerTTS_Java.spoken.clear();
		routeToHospital(main);
		routeOption(main, R.string.SIMULMODE);
		for (int s = 0; s < 1500 && EnNavCore2Activity.IsRouteExist() != 0; s++)
			second(main);
		second(main);
		String heard = String.join(" ", Speaker.heard);
		for (String said : asList("drive one point seven kilometers then turn left", "in one point five kilometers turn left",
				"kilometers then enter the roundabout", "take the second exit",
				"drive two point one kilometers then take the exit on the right", "drive one kilometer then turn right",
				"you will reach your destination", "you have reached your destination"))
			assertTrue(said + " in: " + heard, heard.contains(said));
		assertTrue(heard, heard.indexOf("turn left") < heard.indexOf("enter the roundabout")
				&& heard.lastIndexOf("take the second exit") < heard.indexOf("take the exit on the right")
				&& heard.lastIndexOf("take the exit on the right") < heard.indexOf("turn right")
				&& heard.lastIndexOf("turn right") < heard.indexOf("you will reach your destination"));
		assertTrue(heard, heard.endsWith("you have reached your destination"));
		assertEquals(asList(), PowerTTS_Java.spoken);
	}

	/** Sound off (Config.MUTE, as the head unit's SOUND_OFF sets it): the guidance goes on and says nothing. */
	@Test
	public void mutedGuidancePlaysNothing() throws Exception {
		EnNavCore2Activity main = Licence.licensedMainMap();
		installVoice(main);
		Speaker.start();
		main.GetConfig().VOICELANGUAGE = 1;
		LanguageActivity.applyVoiceSetting(main);
		main.GetConfig().MUTE = true;
		PowerTTS_Java.spoken.clear();
		routeToHospital(main);
		routeOption(main, R.string.SIMULMODE);
		while (EnNavCore2Activity.GetCurrentLinkIndex() < 2)	// past the left turn
			second(main);
		second(main);
		assertEquals("t12_a_turn_rotary", drawable(main, R.id.guidanceImage));	// the roundabout ahead
		assertEquals(asList(), PowerTTS_Java.spoken);
		main.GetConfig().TTSONOFF = false;
		main.GetSoundMgr().initSDB(1);
		while (EnNavCore2Activity.GetCurrentLinkIndex() < 6)	// past the roundabout's entry
			second(main);
		assertEquals(asList(), Speaker.heard);
		assertEquals(asList(), PowerTTS_Java.spoken);
	}

	/** An underpass ahead is announced by the TTS voice, also as the manoeuvre that follows ("then"), and by the recorded voice. */
	@Test
	public void anUnderpassAheadIsAnnounced() throws Exception {
		EnNavCore2Activity main = Licence.licensedMainMap();
		installVoice(main);
		Speaker.start();
		main.GetConfig().VOICELANGUAGE = 1;
		LanguageActivity.applyVoiceSetting(main);
		EnNavCore2Activity.m_bGuidanceShoudBeGiven = EnNavCore2Activity.isPlayable = EnNavCore2Activity.isPlayableTTS = true;	// as when guiding
		EnNavCore2Activity.m_nGuidanceType = 0;
		main.guideOf(33, false).guideMe(33, 500, 0, 17, "", "", "", "", "", "", "", "", "", true, false, 0, 0, 0, false);
		main.guideOf(33, true).guideMe(33, 0, 0, 17, "", "", "", "", "", "", "", "", "", true, false, 0, 0, 0, true);
		assertEquals("after 500m, enter underpass then enter underpass", main.GetTTSMgr().strRecentTTSPlayLists.toString().replaceAll("\\s+", " ").trim());
		main.GetConfig().TTSONOFF = false;
		main.GetSoundMgr().initSDB(1);
		main.guideOf(33, false).guideMe(33, 0, 0, 17, "", "", "", "", "", "", "", "", "", true, false, 0, 0, 0, false);
		second(main);
		assertEquals("enter the underpass", String.join(" ", Speaker.heard));
	}

	/** The voice language the user picks (this build: 0 Chinese, 1 English, 2 Korean) chooses the TTS announcements; a recorded voice, its .sdb. */
	@Test
	public void voiceLanguageChoosesTheAnnouncements() throws Exception {
		AppHost.installMapData();
		EnNavCore2Activity main = (EnNavCore2Activity) AppHost.launch();
		installVoice(main);
		main.GetConfig().VOICELANGUAGE = 0;
		LanguageActivity.applyVoiceSetting(main);
		assertSame(TTSPlayListMaker_CN.class, main.GetTTSMgr().getCurrentTTSPlayListMaker().getClass());
		assertEquals(30, EnNavCore2Activity.getLanguageStatus());
		main.GetConfig().VOICELANGUAGE = 2;
		LanguageActivity.applyVoiceSetting(main);
		assertSame(TTSPlayListMaker_KO.class, main.GetTTSMgr().getCurrentTTSPlayListMaker().getClass());
		main.GetConfig().VOICELANGUAGE = 1;
		LanguageActivity.applyVoiceSetting(main);
		assertSame(TTSPlayListMaker_EN.class, main.GetTTSMgr().getCurrentTTSPlayListMaker().getClass());
		assertEquals(0, EnNavCore2Activity.getLanguageStatus());
		assertTrue(main.GetConfig().TTSONOFF);
		assertEquals("turn left", main.GetTTSMgr().ttsTextMgr.getText(13));	// TTS_EN.utx
		main.GetSoundMgr().initSDB(1);			// a recorded voice: English, female
		assertSame(PlayListMaker_EN.class, main.GetSoundMgr().getCurrentPlayListMaker().getClass());
	}

	/** Each manoeuvre code of the engine is shown by its Guide* with its arrow on the main map; codes without one have none. */
	@Test
	public void eachManoeuvreCodeHasItsGuide() {
		AppHost.installMapData();
		EnNavCore2Activity main = (EnNavCore2Activity) AppHost.launch();
		EnNavCore2Activity.m_bGuidanceShoudBeGiven = false;	// no route: shown, not said
		EnNavCore2Activity.m_nGuidanceType = 0;
		int[][] codeAngle = { { 1, -900 }, { 2, 900 }, { 3, -300 }, { 4, 300 }, { 5, -1400 }, { 6, 1400 }, { 7, 0 }, { 8, 0 }, { 9, 1800 },
				{ 10, -400 }, { 11, 400 }, { 13, -400 }, { 14, 400 }, { 16, -900 }, { 18, 900 }, { 27, 0 }, { 28, 0 }, { 31, 0 }, { 39, 0 }, { 41, 0 }, { 43, 0 } };
		List<String> arrows = new ArrayList<String>();
		for (int[] c : codeAngle) {
			main.guideOf(c[0], false).guideMe(c[0], 500, c[1], c[0] - 16, "", "", "", "", "", "", "", "", "", true, false, 0, 0, 0, false);
			arrows.add(drawable(main, R.id.guidanceImage));
		}
		assertEquals(asList("t09_a_turn_left", "t03_a_turn_right", "t10_a_bearleft", "t02_a_bearright", "t07_a_sharpleft", "t05_a_sharpright",
				"t10_a_bearleft", "t02_a_bearright", "t06_a_uturn", "t10_a_exit_left", "t02_a_exit_right", "t10_a_exit_left", "t02_a_exit_right",
				"t03_a_turn_rotary", "t03_a_turn_right", "t13_a_enter_lefthighway", "t13_a_enter_righthighway", "t12_a_enter_tunnel",
				"t00_a_tollgate", "t00_a_viapoint", "t00_a_destination"), arrows);
		assertEquals("500 m", ((TextView) main.findViewById(R.id.guidanceDist)).getText().toString());
		assertSame(GuideDestination.class, main.guideOf(43, false).getClass());
		assertNull(main.guideOf(0, false));
		assertNull(main.guideOf(12, false));
	}

	// ---------------------------------------------------------------- the user's hands
	/** The voice data as the app's data download leaves it: TTS texts, recorded English voice. */
	static void installVoice(EnNavCore2Activity main) throws Exception {
		File voice = new File(DeviceMemoryManager.loadMemoryPath(main), "localization/voice");
		new File(voice, "tts").mkdirs();
		new File(voice, "nontts").mkdirs();
		Files.copy(new File("stubs/data/voice/TTS_EN.utx").toPath(), new File(voice, "tts/TTS_EN.utx").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Files.copy(new File("stubs/data/voice/ENFemale.sdb").toPath(), new File(voice, "nontts/ENFemale.sdb").toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Favorites > POI categories > Medical > All Medical > Gaobeidian Hospital, then Start Guidance: the route, guided. */
	static void routeToHospital(EnNavCore2Activity main) {
		Activity a = PoiCategoryTest.category(PoiCategoryTest.menu(main, R.string.POICATE), R.string.MEDICAL, R.string.ALLMEDICAL);
		AddressSearchTest.tap((ListView) a.findViewById(R.id.list), "Gaobeidian Hospital");
		assertSame(main, AppHost.follow());
		main.findViewById(R.id.browseMapTab).performClick();
		assertSame(main, AppHost.follow());
		assertEquals(3, EnNavCore2Activity.mapMode);
	}

	/** The route options (the bottom bar's right button) and one of them; returns the screen then on top. */
	static Activity routeOption(EnNavCore2Activity main, int text) {
		main.findViewById(R.id.btnInfoRight).performClick();
		GridView grid = main.grid_route_option;
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (AddressSearchTest.shows(grid.getAdapter().getView(i, null, grid), main.getString(text)))
				grid.performItemClick(null, i, i);
		return AppHost.follow();
	}

	/**
	 * A second of the simulated drive on the main looper's clock. The speech engine speaks on a thread of its own: a
	 * prompt's end (TTS_END) is let back in at the moment the prompt began, so the drive goes the same way each run.
	 */
	static void second(EnNavCore2Activity main) throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			for (long end = System.currentTimeMillis() + 5000; main.GetTTSMgr().mTTSPlayer.isTTSPlaying && System.currentTimeMillis() < end;) {
				Thread.sleep(1);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	/** What the speech engine said, one announcement each (TTSMgr ends each with " . "), spaces made single. */
	static List<String> announcements() {
		List<String> l = new ArrayList<String>();
		for (String s : String.join("", PowerTTS_Java.spoken).split(" \\. "))
			if (s.trim().length() > 0)
				l.add(s.trim().replaceAll("\\s+", " "));
		return l;
	}

	/** The name of the drawable an ImageView shows, "-" for none. */
	static String drawable(Activity a, int id) {
		ImageView v = (ImageView) a.findViewById(id);
		return v.getVisibility() != View.VISIBLE || v.getDrawable() == null ? "-" : a.getResources().getResourceEntryName(shadowOf(v.getDrawable()).getCreatedFromResId());
	}
}
