/*
 * Builds Google Places web-service URLs, downloads and parses their JSON results into Place
 * records, and sorts those records by name or by distance from the vehicle. Positions move between
 * two forms: degrees in the web requests and responses, and integers equal to degrees times 100000
 * in Place and the navigation core. A URL builder must run on the same instance before doSearch,
 * because it sets isTypeSearch, which picks the address field doSearch reads. Static helpers
 * derive the language tag for searches and speech input from the app package, the device locale
 * and the country name the navigation core reports at the current position, and they start the
 * system speech recognizer.
 */
package gogo3.googleplaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;

import com.quavalio.ENPOINT;
import com.quavalio.POSITIONING_RESULT;
import com.quavalio.POSITIONING_SOURCE;
import com.quavalio.PointInfo;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances carry per-search state (isTypeSearch and the open reader), so one instance should not
 * run two searches at the same time.
 */
public class GooglePlaceHelper {

	/**
	 * True after getTypeSearchUrlString and false after getSearchUrlString; doSearch reads
	 * "vicinity" when it is true and "formatted_address" when it is false, so the wrong value
	 * makes getString throw for the other response shape.
	 */
	public boolean isTypeSearch = false;

	/**
	 * Degrees-to-radians factor used by distance().
	 */
	private static double d2r = Math.PI / 180;
	// VOICE RECOG
	public static final int VOICE_REQ_CODE = 99;
	// SET LANGUAGE
	private static final String SEND_ENGLISH_AUSTRALIAN = "en-AU";
	/**
	 * Device locale tags that getLocaleForSearch sends unchanged; any other locale except zh-CN is
	 * cut to its two-letter language.
	 */
	private static final String SEND_ENGLISH_UK = "en-GB";
	private static final String SEND_PORTUGUESE_BRAZILIAN = "pt-BR";
	private static final String SEND_CHINESE = "zh-CN";
	// COUNTRY NAME
	private static final String DENMARK = "DENMARK";
	/**
	 * Country names are matched by exact, case-sensitive equals against the trimmed name from
	 * getCurrentCountryName, so spelling and spacing must match what the navigation core returns.
	 */
	private static final String SWEDEN = "SWEDEN";
	private static final String SWITZERLAND = "SWITZERLAND";
	private static final String UNITEDKINGDOM = "UNITED KINGDOM";
	private static final String BELGIUM = "BELGIUM";
	private static final String ESTONIA = "ESTONIA";
	private static final String FINLAND = "FINLAND";
	private static final String FRANCE = "FRANCE";
	private static final String GERMANY = "GERMANY";
	private static final String IRELAND = "IRELAND";
	private static final String ITALY = "ITALY";
	private static final String LATVIA = "LATVIA";
	private static final String LITHUANIA = "LITHUANIA";
	private static final String LUXEMBOURG = "LUXEMBOURG";
	private static final String NORWAY = "NORWAY";
	private static final String PORTUGAL = "PORTUGAL";
	private static final String SLOVENIA = "SLOVENIA";
	private static final String SPAIN = "SPAIN";
	private static final String AUSTRIA = "AUSTRIA";
	private static final String MALTA = "MALTA";
	private static final String NETHERLANDS = "NETHERLANDS";
	private static final String ISRAEL = "ISLAEL";
	private static final String EGYPT = "EGYPT";
	private static final String MOROCCO = "MOROCCO";
	private static final String BAHRAIN = "BAHRAIN";
	private static final String JORDAN = "JORDAN";
	private static final String KUWAIT = "KUWAIT";
	private static final String LEBANON = "LEBANON";
	private static final String OMAN = "OMAN";
	private static final String QATAR = "QATAR";
	private static final String SAUDIARABIA = "SAUDIARABIA";
	private static final String UNITEDARABEMIRATES = "UNITEDARABEMIRATES";
	private static final String PARAGUAY = "PARAGUAY";
	private static final String ARGENTINA = "ARGENTINA";
	private static final String URUGUAY = "URUGUAY";
	private static final String ALBANIA = "ALBANIA";
	private static final String AZERBAIJAN = "AZERBAIJAN";
	private static final String BELARUS = "BELARUS";
	private static final String BOSNIAANDHERZEGOVINA = "BOSNIA AND HERZEGOVINA";
	private static final String BULGARIA = "BULGARIA";
	private static final String CROATIA = "CROATIA";
	private static final String CZECH = "CZECH REPUBLIC";
	private static final String GREECE = "GREECE";
	private static final String HUNGARY = "HUNGARY";
	private static final String LESOTHO = "LESOTHO";
	private static final String MACEDONIA = "MACEDONIA";
	private static final String MOLDOVA = "MOLDOVA";
	private static final String MONTENEGRO = "MONTENEGRO";
	private static final String MOZAMBIQUE = "MOZAMBIQUE";
	private static final String NAMIBIA = "NAMIBIA";
	private static final String POLAND = "POLAND";
	private static final String ROMANIA = "ROMANIA";
	private static final String SERBIAKOSOVO = "SERBIA";
	private static final String SLOVAKIA = "SLOVAKIA";
	private static final String BOTSWANA = "BOTSWANA";
	private static final String SWAZILAND = "SWAZILAND";
	private static final String SOUTHAFRICA = "SOUTHAFRICA";
	private static final String TURKEY = "TURKEY";
	private static final String UKRAINE = "UKRAINE";
	/**
	 * Static, so every GooglePlaceHelper instance sees the same flag; it holds the outcome of
	 * whichever doSearch ran last.
	 */
	public static boolean isZeroResult = false;

	/**
	 * Held in a field so doSearch can close it after parsing; it is replaced on every call.
	 */
	BufferedReader jsonBufferReader = null;

	public static class Place {
		public String strName;
		public String strFommatedAddress;
		/**
		 * Longitude times 100000 truncated to int, and m_y is latitude the same way; for example
		 * lng 126.97797 gives 12697797.
		 */
		public int m_x;
		public int m_y;
		/**
		 * Meters from the current position as computed by distance(); the four-argument
		 * constructor leaves it 0.
		 */
		public int distance;

		public Place(String strName, String strFommatedAddress, int x, int y) {
			this.strName = strName;
			this.strFommatedAddress = strFommatedAddress;
			m_x = x;
			m_y = y;
		}

		public Place(String strName, String strFommatedAddress, int x, int y,
				int dis) {
			this.strName = strName;
			this.strFommatedAddress = strFommatedAddress;
			m_x = x;
			m_y = y;
			distance = dis;
		}

		@Override
		public String toString() {
			return "[Place] strName = " + strName + ", strFommatedAddress = "
					+ strFommatedAddress + ", m_x = " + m_x + ", m_y = " + m_y;
		}

	}

	/**
	 * Orders by String.compareTo, which compares UTF-16 code units, so uppercase letters sort
	 * before lowercase and accented letters after plain ones; a null name throws
	 * NullPointerException.
	 */
	public class NameComparator implements Comparator<Place> {
		@Override
		public int compare(Place object1, Place object2) {
			int result = object1.strName.compareTo(object2.strName);
			return result;
		}
	}

	/**
	 * Non-static inner class, so it needs a GooglePlaceHelper instance; sortByDistanceList
	 * supplies one.
	 */
	public class DistComparator implements Comparator<Place> {
		long curX;
		long curY;

		/**
		 * The current location is read once here, so every comparison during one sort uses the
		 * same reference point and the ordering stays consistent.
		 */
		public DistComparator() {
			PointInfo pif = StringUtil.getCurrentLocationInfo();
			curX = pif.m_x;
			curY = pif.m_y;
		}

		@Override
		public int compare(Place object1, Place object2) {
			// Compares squared planar distances in the scaled integer units; skipping the square
			// root keeps the order unchanged. The int fields are promoted to long through curX and
			// curY before multiplying. Example: with the current point at (0,0), a place at (3,4)
			// scores 25 and one at (6,0) scores 36, so the first sorts earlier.
			double result = ((object1.m_x - curX) * (object1.m_x - curX) + (object1.m_y - curY)
					* (object1.m_y - curY))
					- ((object2.m_x - curX) * (object2.m_x - curX) + (object2.m_y - curY)
							* (object2.m_y - curY));
			// Maps the difference to -1, 0 or 1 instead of casting it, which would truncate large
			// long differences.
			return result > 0 ? 1 : result == 0 ? 0 : -1;
		}
	}

	/**
	 * Builds a Places text-search URL centered on fX,fY (written as "fX,fY" in the location
	 * parameter) with the given radius and language. An empty or null query is rejected before any
	 * key or URL work.
	 */
	public String getSearchUrlString(String query, double fX, double fY,
			int radius, String lang) throws Exception {
		isTypeSearch = false;
		if ((query == null) || (query.length() == 0)) {
			throw new IllegalArgumentException(
					"Query string must not be null value");
		}

		// change API key
		String api_key = null;
		// Picks one of three keys held by EnNavCore2Activity by its current index; an index other
		// than 1, 2 or 3 leaves api_key null.
		if (EnNavCore2Activity.mAPI_KEY_index == 1)
			api_key = EnNavCore2Activity.API_KEY1;
		else if (EnNavCore2Activity.mAPI_KEY_index == 2)
			api_key = EnNavCore2Activity.API_KEY2;
		else if (EnNavCore2Activity.mAPI_KEY_index == 3)
			api_key = EnNavCore2Activity.API_KEY3;

		// Uri.Builder percent-encodes each parameter value, so spaces or pipes in the query are
		// sent encoded.
		Uri uri = new Uri.Builder().scheme("https")
				.authority("maps.googleapis.com")
				.path("maps/api/place/textsearch/json")
				.appendQueryParameter("query", query).
				appendQueryParameter("location",fX + "," + fY).
				appendQueryParameter("radius", Integer.toString(radius)).
				appendQueryParameter("language", lang).
				appendQueryParameter("sensor", "false").
				appendQueryParameter("key", api_key).build();

		LogUtil.logMethod("[GooglePlaceHelper] Uri == "+uri.toString());
		return uri.toString();
	}

	/**
	 * Builds a nearby search by name within radius, filtered by type, which can be a
	 * pipe-separated list such as the output of getCategoryFullString.
	 */
	public String getTypeSearchUrlString(String name, double fX, double fY,
			int radius, String type, String lang) throws Exception {
		isTypeSearch = true;
		if ((name == null) || (name.length() == 0)) {
			throw new IllegalArgumentException(
					"Query string must not be null value");
		}
		
		// change API key
		String api_key = null;
		if (EnNavCore2Activity.mAPI_KEY_index == 1)
			api_key = EnNavCore2Activity.API_KEY1;
		else if (EnNavCore2Activity.mAPI_KEY_index == 2)
			api_key = EnNavCore2Activity.API_KEY2;
		else if (EnNavCore2Activity.mAPI_KEY_index == 3)
			api_key = EnNavCore2Activity.API_KEY3;

		// Uses the place/search endpoint, whose results carry "vicinity" rather than
		// "formatted_address"; that is why isTypeSearch is set true above.
		Uri uri = new Uri.Builder().scheme("https")
				.authority("maps.googleapis.com")
				.path("maps/api/place/search/json")
				.appendQueryParameter("name", name).
				appendQueryParameter("location",fX + "," + fY).
				appendQueryParameter("radius", Integer.toString(radius)).
				appendQueryParameter("types", type).appendQueryParameter("language", lang).
				appendQueryParameter("sensor", "false").
				appendQueryParameter("key", api_key).build();
		return uri.toString();
	}

	/**
	 * Blocking network call, so it must not run on the Android main thread. resultList is cleared
	 * first, so if the download or parsing throws, the list is left empty or partly filled and the
	 * zero-result flag stays true.
	 */
	public void doSearch(String strUrl, ArrayList<Place> resultList)
			throws Exception {
		// Set to true before any work so that a failure part-way reports zero results rather than
		// the previous search's outcome.
		setZeroResult(true);
		JSONObject jobj;
		JSONArray jarray;
		resultList.clear();
		String result;
		URL url = new URL(strUrl);
		StringBuilder responseBuilder = new StringBuilder();
		// The body is read line by line and joined without line breaks, which is harmless for
		// JSON; the reader uses the platform default charset.
		jsonBufferReader = new BufferedReader(new InputStreamReader(
				url.openStream()));
		while ((result = jsonBufferReader.readLine()) != null) {
			responseBuilder.append(result);
		}

		jobj = new JSONObject(responseBuilder.toString());
		// getJSONArray throws JSONException when "results" is missing, for example in an error
		// response, and the exception propagates to the caller.
		jarray = jobj.getJSONArray("results");
		if (jarray.length() > 0) {
			JSONObject buffer;
			for (int i = 0; i < jarray.length(); i++) {
				buffer = jarray.getJSONObject(i);
				String name = new String(buffer.getString("name"));
				JSONObject locObj = buffer.getJSONObject("geometry")
						.getJSONObject("location");
				String address;
				// Depends on the URL builder that was last called on this instance.
				if (isTypeSearch) {
					address = new String(buffer.getString("vicinity"));
				} else {
					address = new String(buffer.getString("formatted_address"));
				}
				// Converts degrees to the scaled integer form and also computes the great-circle
				// distance, which queries the navigation core twice for each result.
				Place currentElem = new Place(name, address,
						(int) (locObj.getDouble("lng") * 100000),
						(int) (locObj.getDouble("lat") * 100000), distance(
								locObj.getDouble("lng"),
								locObj.getDouble("lat")));
				resultList.add(currentElem);
			}
			// Cleared only after every result parsed; any missing field throws before this line.
			setZeroResult(false);
		} else {
			setZeroResult(true);
		}

		// Reached only when parsing succeeds.
		if (jsonBufferReader != null) {
			jsonBufferReader.close();
		}
	}

	/**
	 * Sorts in place, nearest first, by planar distance from the location captured when the
	 * comparator is created.
	 */
	public void sortByDistanceList(ArrayList<Place> resultList) {
		Collections.sort(resultList, new DistComparator());
	}

	/**
	 * Sorts in place by name, using NameComparator.
	 */
	public void sortByNameList(ArrayList<Place> resultList) {
		Collections.sort(resultList, new NameComparator());
	}

	/**
	 * Joins the type lists of all selected category indexes with "|". For example,
	 * {true,false,true} gives getTypeUrlString(0) + "|" + getTypeUrlString(2). No selection yields
	 * an empty string.
	 */
	public static String getCategoryFullString(boolean[] selectedIndex) {
		String selectedString = "";
		for (int i = 0; i < selectedIndex.length; i++) {
			if (selectedIndex[i] == true) {
				if (selectedString.length() > 0) {
					selectedString = selectedString + "|" + getTypeUrlString(i);
				} else {
					selectedString = selectedString + getTypeUrlString(i);
				}
			}
		}
		return selectedString;
	}

	/**
	 * Maps a category index from 0 to 8 to its pipe-separated list of Places type names; any other
	 * index returns null.
	 */
	public static String getTypeUrlString(int index) {
		String returnedUrlString = null;
		switch (index) {
		case 0: // "Automotive",
			returnedUrlString = "car_dealer|car_rental|car_repair|car_wash|gas_station|park|parking|rv_park";
			break;
		case 1: // "Food & Drink",
			returnedUrlString = "bar|cafe|food|meal_delivery|meal_takeaway|night_club|restaurant";
			break;
		case 2: // "Travel",
			returnedUrlString = "airport|bus_station|campground|lodging|subway_station|taxi_stand|train_station|travel_agency";
			break;
		case 3: // "Shopping",
			returnedUrlString = "bakery|beauty_salon|bicycle_store|book_store|clothing_store|convenience_store|department_store|electronics_store|florist|furniture_store|grocery_or_supermarket|hair_care|hardware_store|home_goods_store|jewelry_store|laundry|liquor_store|movie_rental|pet_store|pharmacy|post_office|shoe_store|shopping_mall|store|veterinary_care";
			break;
		case 4: // "Finance",
			returnedUrlString = "accounting|atm|bank|finance|insurance_agency";
			break;
		case 5: // "Official Info",
			returnedUrlString = "church|city_hall|courthouse|doctor|embassy|establishment|fire_station|hindu_temple|hospital|library|local_government_office|mosque|museum|place_of_worship|police|school|synagogue|university";
			break;
		case 6: // "Spots",
			returnedUrlString = "amusement_park|aquarium|bowling_alley|gym|health|movie_theater|spa|stadium|zoo";
			break;
		case 7: // "Art & Culture",
			returnedUrlString = "art_gallery|casino";
			break;
		case 8: // "Professionals",
			returnedUrlString = "general_contractor|lawyer|moving_company|painter|real_estate_agency";
			break;
		default:
			break;
		}
		return returnedUrlString;
	}

	/**
	 * Writes the static flag, so the value is shared by all instances.
	 */
	public void setZeroResult(boolean zeroresult) {
		isZeroResult = zeroresult;
	}

	public boolean getZeroResult() {
		return isZeroResult;
	}

	/**
	 * Returns the current latitude in degrees by dividing the core's scaled y by 100000; 3756789
	 * gives 37.56789.
	 */
	public static double getMyLatitude() {
		double dLat = 0;
		POSITIONING_RESULT mostAccurateCurrentPositioningResult = new POSITIONING_RESULT();
		// The second argument is 1 when IsSimulationMode() returns 0 and 0 otherwise.
		EnNavCore2Activity.GetCurrentPosResult(
				mostAccurateCurrentPositioningResult,
				(EnNavCore2Activity.IsSimulationMode() == 0 ? 1 : 0));
		// Integer division is avoided by casting to double before dividing.
		dLat = (double) mostAccurateCurrentPositioningResult.ptResult.y / 100000;
		return dLat;
	}

	public static double getMyLongitude() {
		double dLon = 0;
		POSITIONING_RESULT mostAccurateCurrentPositioningResult = new POSITIONING_RESULT();
		EnNavCore2Activity.GetCurrentPosResult(
				mostAccurateCurrentPositioningResult,
				(EnNavCore2Activity.IsSimulationMode() == 0 ? 1 : 0));
		dLon = (double) mostAccurateCurrentPositioningResult.ptResult.x / 100000;
		return dLon;
	}
	
	/**
	 * Example: en_AU becomes en-AU and is kept; zh_CN becomes zh-CN and is kept; fr_FR becomes
	 * fr-FR and is cut to fr; a bare "de" is returned as is.
	 */
	public static String getLocaleForSearch(Context pContext) {
		// Locale.toString() separates with '_', the search API expects '-'
		String locale = pContext.getResources().getConfiguration().locale.toString().replace('_', '-');
		if (locale.equals(SEND_ENGLISH_AUSTRALIAN)
				|| locale.equals(SEND_ENGLISH_UK)
				|| locale.equals(SEND_PORTUGUESE_BRAZILIAN)) {
			// send as it is
		} else if (locale.equals(SEND_CHINESE)) {
			// keep 'zh-CN' for CN only
			locale = SEND_CHINESE;
		} else if (locale.length() > 2) {
			// Keeps only the two-letter language part.
			locale = locale.substring(0, 2);
		}
		return locale;
	}

	/**
	 * Asks the package manager whether any activity handles the speech-recognition intent. Callers
	 * should check this first, because startActivityForResult throws ActivityNotFoundException
	 * when nothing handles the intent.
	 */
	public static boolean isVoiceRecognitionAvailable(Activity pActivity) {
		PackageManager pm = pActivity.getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(
				new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() == 0) {
			return false;
		} else {
			return true;
		}
	}

	// VOICERECOG
	public static void startVoiceRecognition(Activity pActivity) {
		// The recognizer's result comes back to the activity's onActivityResult with
		// VOICE_REQ_CODE.
		Intent intent = new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		// The language tag is chosen from the app package by getLocaleCode.
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, getLocaleCode(pActivity));
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// Asks for up to five candidate transcriptions.
		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				pActivity.getString(R.string.VOICESEARCH));
		pActivity.startActivityForResult(intent, VOICE_REQ_CODE);
	}

	/**
	 * Fixed tags are used for single-market packages; multi-country packages defer to
	 * getCountryCode, which looks up the country at the current position.
	 */
	public static String getLocaleCode(Activity pActivity) {
		String currentcountry = "";
		String packagename = pActivity.getApplicationContext().getPackageName();
		if (packagename.equals("gogo3.enau")) {
			currentcountry = "en-AU";
		} else if (packagename.equals("gogo3.enbr")) {
			currentcountry = "pt-BR";
		} else if (packagename.equals("gogo3.encn")) {
			currentcountry = "zh-CN";
		} else if (packagename.equals("gogo3.ennavcore2")) {
			currentcountry = "en-US";
		} else if (packagename.equals("gogo3.enwe")) {
			// Several packages share this position-based lookup, so the language can change as the
			// vehicle crosses a border.
			currentcountry = getCountryCode(pActivity);
		} else if (packagename.equals("gogo3.enee")) {
			currentcountry = getCountryCode(pActivity);
		} else if (packagename.equals("gogo3.enmx")) {
			currentcountry = "es-MX";
		} else if (packagename.equals("gogo3.ensa")) {
			currentcountry = getCountryCode(pActivity);
		} else if (packagename.equals("gogo3.ense")) {
			currentcountry = getCountryCode(pActivity);
		} else if (packagename.equals("gogo3.enth")) {
			currentcountry = "th-TH";
		} else if (packagename.equals("gogo3.enru")) {
			currentcountry = "ru-RU";
		} else if (packagename.equals("gogo3.enme")) {
			currentcountry = getCountryCode(pActivity);
		} else {
			// Locale.toString() uses an underscore, for example en_US, unlike the hyphenated tags
			// returned by the other branches.
			currentcountry = Locale.getDefault().toString();
		}
		return currentcountry;
	}

	/**
	 * Package-specific country tables are checked first; within those package branches an unlisted
	 * country leaves the result null. Only other packages reach the shared country table, and they
	 * use the default locale string when no country matches.
	 */
	public static String getCountryCode(Activity pActivity) {
		String packagename = pActivity.getApplicationContext().getPackageName();
		String currentcountry = getCurrentCountryName();
		String returnedvalue = null;

		// Each lookup calls getCurrentCountryName, which queries the navigation core for the
		// current position and its administrative area.
		if (packagename.equals("gogo3.ensa")) {
			if (currentcountry.equals(ARGENTINA)) {
				returnedvalue = "es-RA";
			} else if (currentcountry.equals(PARAGUAY)) {
				returnedvalue = "es-PY";
			} else if (currentcountry.equals(URUGUAY)) {
				returnedvalue = "es-UY";
			}
		} else if (packagename.equals("gogo3.enoa")) {
			if (currentcountry.equals(SOUTHAFRICA)) {
				returnedvalue = "za-ZA";
			} else if (currentcountry.equals(LESOTHO)) {
				returnedvalue = "ls-LS";
			} else if (currentcountry.equals(SWAZILAND)) {
				returnedvalue = "sz-SZ";
			} else if (currentcountry.equals(MOZAMBIQUE)) {
				returnedvalue = "mz-MZ";
			} else if (currentcountry.equals(NAMIBIA)) {
				returnedvalue = "na-NA";
			} else if (currentcountry.equals(BOTSWANA)) {
				returnedvalue = "bw-BW";
			}
		} else if (packagename.equals("gogo3.enme")) {
			if (currentcountry.equals(BAHRAIN)) {
				returnedvalue = "bh-BH";
			} else if (currentcountry.equals(JORDAN)) {
				returnedvalue = "jo-JO";
			} else if (currentcountry.equals(KUWAIT)) {
				returnedvalue = "kw-KW";
			} else if (currentcountry.equals(LEBANON)) {
				returnedvalue = "lb-LB";
			} else if (currentcountry.equals(OMAN)) {
				returnedvalue = "om-OM";
			} else if (currentcountry.equals(QATAR)) {
				returnedvalue = "qa-QA";
			} else if (currentcountry.equals(SAUDIARABIA)) {
				returnedvalue = "sa-SA";
			} else if (currentcountry.equals(UNITEDARABEMIRATES)) {
				returnedvalue = "ae-AE";
			}
		} else if (packagename.equals("gogo3.enil")) {
			returnedvalue = "il-IL";
		} else if (packagename.equals("gogo3.ennf")) {
			if (currentcountry.equals(EGYPT)) {
				returnedvalue = "eg-EG";
			} else if (currentcountry.equals(MOROCCO)) {
				returnedvalue = "ma-MA";
			}
		} else if (currentcountry.equals(AUSTRIA)) {
			// Shared table for packages not handled above.
			returnedvalue = "de-AT";
		} else if (currentcountry.equals(BELGIUM)) {
			returnedvalue = "fr-BE";
		} else if (currentcountry.equals(DENMARK)) {
			returnedvalue = "da-DK";
		} else if (currentcountry.equals(FINLAND)) {
			returnedvalue = "fi-FI";
		} else if (currentcountry.equals(FRANCE)) {
			returnedvalue = "";
		} else if (currentcountry.equals(GERMANY)) {
			returnedvalue = "de-DE";
		} else if (currentcountry.equals(IRELAND)) {
			returnedvalue = "en-IE";
		} else if (currentcountry.equals(ITALY)) {
			returnedvalue = "it-IT";
		} else if (currentcountry.equals(LUXEMBOURG)) {
			returnedvalue = "de-LU";
		} else if (currentcountry.equals(MALTA)) {
			returnedvalue = "mt-MT";
		} else if (currentcountry.equals(NETHERLANDS)) {
			returnedvalue = "nl-NL";
		} else if (currentcountry.equals(NORWAY)) {
			returnedvalue = "no-NO";
		} else if (currentcountry.equals(PORTUGAL)) {
			returnedvalue = "pt-PT";
		} else if (currentcountry.equals(SPAIN)) {
			returnedvalue = "es-ES";
		} else if (currentcountry.equals(SWEDEN)) {
			returnedvalue = "sv-SE";
		} else if (currentcountry.equals(SWITZERLAND)) {
			returnedvalue = "de-CH";
		} else if (currentcountry.equals(UNITEDKINGDOM)) {
			returnedvalue = "en-GB";
		} else if (currentcountry.equals(ALBANIA)) {
			returnedvalue = "sq-AL";
		} else if (currentcountry.equals(AZERBAIJAN)) {
			returnedvalue = "az-AZ";
		} else if (currentcountry.equals(BELARUS)) {
			returnedvalue = "be-BY";
		} else if (currentcountry.equals(BOSNIAANDHERZEGOVINA)) {
			returnedvalue = "bs-BA";
		} else if (currentcountry.equals(BULGARIA)) {
			returnedvalue = "bg-BG";
		} else if (currentcountry.equals(CROATIA)) {
			returnedvalue = "hr-HR";
		} else if (currentcountry.equals(CZECH)) {
			returnedvalue = "cs-CZ";
		} else if (currentcountry.equals(ESTONIA)) {
			returnedvalue = "et-EE";
		} else if (currentcountry.equals(GREECE)) {
			returnedvalue = "el-GR";
		} else if (currentcountry.equals(HUNGARY)) {
			returnedvalue = "hu-HU";
		} else if (currentcountry.equals(LATVIA)) {
			returnedvalue = "lv-LV";
		} else if (currentcountry.equals(LITHUANIA)) {
			returnedvalue = "lt-LT";
		} else if (currentcountry.equals(MACEDONIA)) {
			returnedvalue = "mk-MK";
		} else if (currentcountry.equals(MOLDOVA)) {
			returnedvalue = "ro-RO";
		} else if (currentcountry.equals(MONTENEGRO)) {
			returnedvalue = "sr-SP";
		} else if (currentcountry.equals(POLAND)) {
			returnedvalue = "pl-PL";
		} else if (currentcountry.equals(ROMANIA)) {
			returnedvalue = "ro-RO";
		} else if (currentcountry.equals(SERBIAKOSOVO)) {
			returnedvalue = "sr-SP";
		} else if (currentcountry.equals(SLOVAKIA)) {
			returnedvalue = "sk-SK";
		} else if (currentcountry.equals(SLOVENIA)) {
			returnedvalue = "sl-SI";
		} else if (currentcountry.equals(TURKEY)) {
			returnedvalue = "tr-TR";
		} else if (currentcountry.equals(UKRAINE)) {
			returnedvalue = "uk-UA";
		} else {
			// Fallback when no listed country matches, in underscore form such as de_DE.
			returnedvalue = Locale.getDefault().toString();
		}
		return returnedvalue;
	}

	/**
	 * Reads the current positioning source from the navigation core, turns its coordinates into an
	 * ENPOINT and asks the core for the country and state names at that point.
	 */
	public static String getCurrentCountryName() {
		String returnedCountryName;
		double dLat = 0;
		double dLon = 0;
		// Buffer sized by the core's sizeof for the positioning-source structure, then decoded by
		// StringUtil.
		byte[] pPositioningSource = new byte[EnNavCore2Activity.sizeof(16)];
		EnNavCore2Activity.GetCurrentPosSource(pPositioningSource);
		POSITIONING_SOURCE currentPositioningSource = StringUtil
				.bytes2POSITIONING_SOURCE(pPositioningSource, 0);
		// Coordinates are converted to degrees here and scaled back to integers below, so ENPOINT
		// receives the same scaled form again, possibly off by one from floating-point truncation.
		dLat = (double) currentPositioningSource.ptLocation.y / 100000;
		dLon = (double) currentPositioningSource.ptLocation.x / 100000;

		ENPOINT currentEnpoint = new ENPOINT((int) (dLon * 100000),
				(int) (dLat * 100000));
		byte[] pointByte = StringUtil.ENPOINT2Byte(currentEnpoint);

		byte[] pszCountry = new byte[256];
		byte[] pszState = new byte[256];
		// Fixed 256-byte buffers are filled by the core.
		if (EnNavCore2Activity.getAdminAreaNameUsingCoordinate(pointByte,
				pszCountry, pszState) == 0) {
			// new String uses the default charset; trim removes trailing NUL bytes and spaces,
			// because trim strips every char up to U+0020.
			returnedCountryName = (new String(pszCountry)).trim();
		} else {
			returnedCountryName = (new String(pszCountry)).trim();
		}
		return returnedCountryName;
	}


	/**
	 * Haversine great-circle distance in meters from the current position to the given point in
	 * degrees, using an Earth radius of 6378 km. Example: a point one degree of latitude due north
	 * gives about 6378 * 0.017453 = 111.317 km, returned as 111317.
	 */
	public static int distance(double destPointLongitude, double destPointLatitude)
			throws Exception {
		double myPointLongitude = getMyLongitude();
		double myPointLatitude = getMyLatitude();
		double distance;
		int iDistance = 0;

		// Both longitude and latitude differences are converted to radians before the
		// trigonometry.
		double dLon = (destPointLongitude - myPointLongitude) * d2r;
		double a = Math.pow(Math.sin((destPointLatitude - myPointLatitude)
				* d2r / 2), 2)
				+ Math.cos(d2r * myPointLatitude)
				* Math.cos(d2r * destPointLatitude)
				* Math.pow(Math.sin(dLon / 2), 2);
		// atan2(sqrt(a), sqrt(1-a)) is the central angle divided by two, so multiplying by 2 and
		// the radius gives kilometers.
		double distA = 6378 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		distance = distA; // km
		// Converts to meters and truncates toward zero into an int.
		iDistance = (int) (distance * 1000); // m
		return iDistance;
	}
}
