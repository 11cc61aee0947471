package gogo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.config.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gogo3.download.VoiceDownloadData;
import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.settings.AboutActivity;
import gogo3.settings.LanguageActivity;
import gogo3.settings.LanguageItemList;
import gogo3.sound.TTSMgr;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;
import gogo3.stub.MapDownloadServer;

/**
 * Voice and text language. This build (gogo3.encn, Resource.TARGET_APP 6) shows one list, Chinese (the
 * default, bundled), English (US) and Korean, without the voice/text tabs: a row sets voice and text together, and
 * any row but the default downloads its voice pack from the language server first.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	private static final String PACK = "/CHN/Language/ko-KR.zip";

	@Before
	public void servers() {
		MapDownloadServer.start();
	}

	@Test
	public void koreanIsDownloadedThenVoiceTextAndEngineUseItAndResetGoesBackToChinese() throws Exception {
		EnNavCore2Activity main = Licence.licensedMainMap();
		LanguageActivity lang = open(main);
		assertEquals(Arrays.asList("Chinese (Default)", "English (US) (Installed)", "Korean"), rows(lang));	// a new user: the device's English

		tap(lang, 2);
		Licence.clickOk(lang.getString(R.string.CHANGELANGUAGEPACKMSG).trim());	// Yes: the current pack goes
		Licence.until("Korean installed", () -> rows(lang).contains("Korean (Installed)"));

		assertTrue(MapDownloadServer.requests.toString(), MapDownloadServer.requests.contains(PACK));
		File tts = new File(DeviceMemoryManager.loadMemoryPath(main), "localization/voice/tts/TTSDB30");
		assertTrue(new File(tts, "KorDB.Yujin30/ko-KR.db").isFile());				// unzipped where PowerTTS loads Korean
		assertTrue(new File(tts, "SVOX/SYSTEM/Pro/ko-KR.pro").isFile());
		assertFalse(new File(tts, "SVOX/SYSTEM/Pro/en-US.pro").exists());		// the download's voice goes
		assertFalse(new File(DeviceMemoryManager.loadMemoryPath(main), "temp_mapdata/ko-KR.zip").exists());
		assertEquals(2, main.GetConfig().TEXTLANGUAGE);
		assertEquals(2, main.GetConfig().VOICELANGUAGE);
		assertLanguage(main, "ko", 33, main.GetTTSMgr().ttsPlayListMaker_KO, 0);	// PowerTTS 0: Korean
		assertTrue(AppHost.screen(lang).contains("\nVoice & Text Language\n"));	// no translations: the English strings

		lang.findViewById(R.id.btn_left).performClick();							// Reset
		Licence.clickOk(lang.getString(R.string.RESETMSG));
		assertEquals(0, main.GetConfig().TEXTLANGUAGE);
		assertEquals(0, main.GetConfig().VOICELANGUAGE);
		assertLanguage(main, "zh", 30, main.GetTTSMgr().ttsPlayListMaker_CN, 2);	// PowerTTS 2: Chinese
		assertEquals(String.valueOf(new VoiceDownloadData(main).mDefaultIndex),
				main.getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS).getString("SELECTED_LANGUAGE_INDEX", null));

		lang.findViewById(R.id.rightButton).performClick();						// back to the map, still Chinese
		assertEquals(main, AppHost.follow());
		assertEquals("zh", main.getResources().getConfiguration().locale.getLanguage());
	}

	@Test
	public void withTheNetworkOffAVoiceAsksToCheckTheConnectionAndNothingChanges() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		LanguageActivity lang = open(main);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		tap(lang, 2);
		Licence.clickOk(lang.getString(R.string.CHECK_INTERNET));
		AppHost.follow();
		assertFalse(MapDownloadServer.requests.toString(), MapDownloadServer.requests.contains(PACK));
		assertEquals(1, main.GetConfig().VOICELANGUAGE);
		assertEquals(Arrays.asList("Chinese (Default)", "English (US) (Installed)", "Korean"), rows(lang));
		assertLanguage(main, "en", 0, main.GetTTSMgr().ttsPlayListMaker_EN, 107);	// PowerTTS 107: English (US)
	}

	/** Each row of the list gives, through its world-language index, the locale of its language and its voice pack;
	 *  and a device in that language starts on that row. Indexes past the list fall back to Chinese. */
	@Test
	public void eachRowsWorldLanguageIsItsLocaleItsPackAndItsDeviceLanguage() {
		EnActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
		List<LanguageItemList.LanguageListData> list = new LanguageItemList(false).getSettingList();
		String[] packs = new VoiceDownloadData(screen).getVoiceDownloadDataList();
		assertEquals(list.size(), packs.length);
		for (int i = 0; i < list.size(); i++) {
			EnActivity.applyLocale(screen, LanguageActivity.convertTextListIdxToWorldLangIdx(i));
			String code = Locale.getDefault().getLanguage();
			assertTrue(screen.getString(list.get(i).textID) + " " + code, screen.getString(list.get(i).textID).startsWith(
					new Locale(code).getDisplayLanguage(Locale.ENGLISH)));
			assertEquals(code, packs[i].substring(0, 2));
			assertEquals(code, i, Config.getLanguegeIdx(6, code, "", true));
		}
		assertEquals(30, LanguageActivity.convertTextListIdxToWorldLangIdx(list.size()));
		assertEquals(1, Config.getLanguegeIdx(6, "fr", "FR", true));	// another device language: English at first start
		assertEquals(0, Config.getLanguegeIdx(6, "", "", false));		// and Chinese on reset
	}

	// ---------------------------------------------------------------- helpers
	/** The right menu's Voice & Text Language; OK on its notice. */
	private static LanguageActivity open(EnNavCore2Activity main) {
		LanguageActivity lang = (LanguageActivity) SettingsTest.menu(main, R.string.VOICETEXTLANG);
		Licence.clickOk(lang.getString(R.string.DOWNLOADLANGUAGEMSG));
		return lang;
	}

	private static void tap(LanguageActivity lang, int row) {
		ListView list = (ListView) lang.findViewById(R.id.list_languageview);
		list.performItemClick(list.getChildAt(row), row, row);
	}

	private static List<String> rows(LanguageActivity lang) {
		List<String> rows = new ArrayList<String>();
		ListView list = (ListView) lang.findViewById(R.id.list_languageview);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text_settings)).getText().toString());
		return rows;
	}

	/** The app's locale, the engine's display and guidance language, the guidance's phrase maker, the PowerTTS language loaded. */
	private static void assertLanguage(EnNavCore2Activity main, String locale, int world, Object maker, int powerTts) {
		assertEquals(locale, Locale.getDefault().getLanguage());
		assertEquals(world, EngineMap.get().displayLanguage);
		assertEquals(world, EnNavCore2Activity.getLanguageStatus());
		TTSMgr tts = main.GetTTSMgr();
		assertEquals(maker, tts.getCurrentTTSPlayListMaker());
		try {
			Field f = tts.mTTSPlayer.getClass().getDeclaredField("m_iLang");
			f.setAccessible(true);
			assertEquals(powerTts, f.getInt(tts.mTTSPlayer));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		assertEquals(0, tts.getStatus());	// loaded
	}
}
