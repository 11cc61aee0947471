package gogo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.googleplaces.GooglePlaceHelper;
import gogo3.googleplaces.GooglePlaceHelper.Place;
import gogo3.googleplaces.GooglePlacesResultActivity;
import gogo3.stub.AppHost;
import gogo3.stub.EngineMap;
import gogo3.stub.GooglePlaces;
import gogo3.stub.HybridServer;

/** Online search from the main map's search bar: Google Places, the hybrid server, voice. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSearchTest {

	// the three Starbucks within 500 m of the car (Wangfujing): the stand-in's order, by distance
	private static final List<String> NEAR = Arrays.asList("Starbucks Dengshikou", "Starbucks Wangfujing", "Starbucks Donghuamen");
	private static final List<String> BY_DISTANCE = Arrays.asList("Starbucks Wangfujing", "Starbucks Donghuamen", "Starbucks Dengshikou");

	@Before
	public void servers() {
		GooglePlaces.start();
		GooglePlaces.requests.clear();
		HybridServer.start();
	}

	@After
	public void restore() {
		EnNavCore2Activity.ENABLE_HYBRID = false;
	}

	@Test
	public void typedNameListsTheNearbyPlacesAndThePickIsShownOnTheMap() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		search(main, "Starbucks");
		assertEquals(NEAR, rows(main.goSearch.list_google, R.id.text_name));
		assertTrue(GooglePlaces.requests.toString(), GooglePlaces.requests.get(0).startsWith(
				"/maps/api/place/textsearch/json?query=Starbucks&location=39.92%2C116.41&radius=500&"));

		pick(main.goSearch.list_google, 1);
		assertShown(main, "Starbucks Wangfujing", 11641000, 3991850);

		main.back();
		assertFalse(main.goSearch.googleResultLayout.isShown());
		assertTrue(main.goSearch.btnOpenSearch.isShown());
		assertNull(main.browseMapTab);
	}

	@Test
	public void theResultScreenSortsByDistanceOrNameAndItsPickIsShownAndRecent() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		search(main, "Starbucks");
		main.findViewById(R.id.btnResultList).performClick();
		GooglePlacesResultActivity result = (GooglePlacesResultActivity) AppHost.follow();
		assertEquals(BY_DISTANCE, rows(result.lv_result, R.id.tv_name));
		String distance = ((TextView) result.lv_result.getChildAt(0).findViewById(R.id.tv_distance)).getText().toString();
		assertTrue(distance, distance.matches("\\[1\\d\\d\\.\\d+m\\]"));	// about 170 m

		result.findViewById(R.id.bt_order_name).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("Starbucks Dengshikou", "Starbucks Donghuamen", "Starbucks Wangfujing"), rows(result.lv_result, R.id.tv_name));
		result.findViewById(R.id.bt_order_distance).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BY_DISTANCE, rows(result.lv_result, R.id.tv_name));

		pick(result.lv_result, 1);
		assertTrue(AppHost.top() == main);
		assertShown(main, "Starbucks Donghuamen", 11640700, 3991950);
		assertEquals("Starbucks Donghuamen", RecentDestinationsTest.saved(main).get(0));
	}

	@Test
	public void withHybridTheHybridServerAnswersTheSameSearches() {
		EnNavCore2Activity.ENABLE_HYBRID = true;
		EnNavCore2Activity main = Licence.licensedMainMap();
		search(main, "Louvre");
		assertTrue(dialogText(), dialogText().contains(main.getString(R.string.NORESULT)));
		ShadowDialog.getLatestDialog().findViewById(R.id.popup_ok).performClick();

		search(main, "Starbucks");
		// every Starbucks the server knows, nearest first (the list shows as many as fit)
		assertEquals(BY_DISTANCE, rows(main.goSearch.list_google, R.id.text_name).subList(0, 3));
		assertEquals(6, main.goSearch.list_google.getAdapter().getCount());
		pick(main.goSearch.list_google, 2);
		assertShown(main, "Starbucks Dengshikou", 11640850, 3992350);
		assertTrue(GooglePlaces.requests.isEmpty());
	}

	@Test
	public void aSpokenPhraseRunsTheSameSearch() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		ResolveInfo recogniser = new ResolveInfo();
		recogniser.activityInfo = new ActivityInfo();
		recogniser.activityInfo.packageName = "com.google.android.voicesearch";
		recogniser.activityInfo.name = "RecognitionActivity";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recogniser);

		main.findViewById(R.id.btnVoiceSearch).performClick();			// the search bar's microphone
		okOnNetworkDialog();
		IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		assertEquals(99, asked.requestCode);
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("Starbucks Wangfujing", "Starbucks Wangfu Jing")));
		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, heard);
		okOnNetworkDialog();
		AppHost.follow();

		assertEquals("Starbucks Wangfujing", main.goSearch.inputGoogleSearch.getText().toString());
		assertEquals(Arrays.asList("Starbucks Wangfujing"), rows(main.goSearch.list_google, R.id.text_name));
		assertShown(main, "Starbucks Wangfujing", 11641000, 3991850);
	}

	@Test
	public void anEmptyTextOrNoMatchGetsTheAppsOwnAnswer() {
		EnNavCore2Activity main = Licence.licensedMainMap();
		main.goSearch.btnOpenSearch.performClick();
		AppHost.follow();
		main.goSearch.inputGoogleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(main.getString(R.string.INPUTSEARCHWORD), ShadowToast.getTextOfLatestToast());
		assertTrue(GooglePlaces.requests.isEmpty());

		search(main, "Louvre");
		assertEquals(1, GooglePlaces.requests.size());
		assertTrue(dialogText(), dialogText().contains(main.getString(R.string.NORESULT)));
		assertFalse(main.goSearch.googleResultLayout.isShown());
	}

	// ---------------------------------------------------------------- the rules
	@Test
	public void placesJsonIsReadIntoPlacesWithTheirDistance() throws Exception {
		GooglePlaceHelper helper = new GooglePlaceHelper();
		ArrayList<Place> list = new ArrayList<Place>();
		helper.doSearch(helper.getSearchUrlString("bookstore", 39.92, 116.41, 500, "en"), list);
		assertFalse(helper.getZeroResult());
		assertEquals(1, list.size());
		Place p = list.get(0);
		assertEquals("Wangfujing Bookstore", p.strName);
		assertEquals("218 Wangfujing Dajie, Dongcheng, Beijing, China", p.strFommatedAddress);
		assertEquals(11641050, p.m_x, 1);
		assertEquals(3991600, p.m_y, 1);	// degrees x 100000, not rounded
		assertEquals(EngineMap.meters(11641000, 3992000, p.m_x, p.m_y), p.distance, 2);

		// by name and types (search/json): the address is the vicinity
		helper.doSearch(helper.getTypeSearchUrlString("Starbucks", 39.92, 116.41, 50000, GooglePlaceHelper.getTypeUrlString(1), "en"), list);
		assertEquals(5, list.size());
		assertEquals("36 Dengshikou Dajie, Dongcheng", list.get(0).strFommatedAddress);

		helper.doSearch(helper.getSearchUrlString("Starbucks", 39.136, 117.21, 500, "en"), list);
		assertTrue(helper.getZeroResult());
		assertTrue(list.isEmpty());
	}

	// ---------------------------------------------------------------- steps
	/** Opens the search bar, types the text and presses the keyboard's search key; goes on over mobile data. */
	private static void search(EnNavCore2Activity main, String text) {
		if (main.goSearch.btnOpenSearch.isShown()) {
			main.goSearch.btnOpenSearch.performClick();
			AppHost.follow();
		}
		main.goSearch.inputGoogleSearch.setText(text);
		main.goSearch.inputGoogleSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		okOnNetworkDialog();
		AppHost.follow();
	}

	/** "You are connected to a mobile network ... continue?": OK. */
	private static void okOnNetworkDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(dialogText(), dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.CONNECT3GMSG)));
		d.findViewById(R.id.popup_ok).performClick();
	}

	private static String dialogText() {
		StringBuilder sb = new StringBuilder();
		AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void pick(ListView list, int row) {
		list.performItemClick(list.getChildAt(row), row, row);
		AppHost.follow();
	}

	/** The texts of a view in the list's rows on screen. */
	private static List<String> rows(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).isShown())
				texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		return texts;
	}

	/** The place is the map's centre, flagged, its name on the tab that routes to it. */
	private static void assertShown(EnNavCore2Activity main, String name, int x, int y) {
		assertEquals(name, ((TextView) main.findViewById(R.id.tv_dest)).getText().toString());
		assertTrue(main.findViewById(R.id.browseMapTab).isShown());
		assertEquals(View.VISIBLE, main.flagImage.getVisibility());
		assertEquals(x, EngineMap.get().mapCenterX, 1);	// the app takes the degrees x 100000 without rounding
		assertEquals(y, EngineMap.get().mapCenterY, 1);
	}
}
