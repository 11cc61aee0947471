package gogo3.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Stands in for the map download servers (DownloadURLAndListManager, DownloadProcessHelperNew.DownloadMaps,
 * LanguageDownloadManager), made from stubs/data/map.txt, and for the device's side of a download.
 * <ul>
 * <li>http://www.mapdownload.example/iporder/CHN/iporder2.txt: the IP order file, one download host a line:
 * http://dl.mapdownload.example/CHN</li>
 * <li>dl.mapdownload.example/CHN/&lt;map version&gt;/AllFileList.txt (the version is map.txt's V|mapversion): one
 * line a file, "name version size headersize" (sizes in bytes of the zips below): CHN_world.zip, CHN_Base.zip, and
 * CHN_&lt;data set&gt;.zip for each D line</li>
 * <li>.../&lt;version&gt;/map/&lt;name&gt;: the zipped data. CHN_world.zip holds map.txt (the engine's map, unzipped to
 * &lt;data path&gt;/map/map.txt); CHN_Base.zip holds tmc/incidents.txt (the I lines); CHN_&lt;data set&gt;.zip holds
 * &lt;data set&gt;.map, that data set's D, C, S and P lines</li>
 * <li>.../&lt;version&gt;/mapheader/&lt;name&gt;: the zipped header &lt;map name&gt;.hdr (the V lines); empty for Base</li>
 * <li>dl.mapdownload.example/CHN/Language/&lt;ll-CC&gt;.zip: a voice pack, TTSDB30/SVOX/SYSTEM/Pro/&lt;ll-CC&gt;.pro and
 * TTSDB30/SVOX/SYSTEM/Data/&lt;ll-CC&gt;/&lt;ll-CC&gt;.dat; ko-KR and zh-CN also hold the PowerTTS database TTSPlayer loads those
 * languages from, TTSDB30/KorDB.Yujin30/ko-KR.db and TTSDB30/ChnDB.Xiaoling30/zh-CN.db</li>
 * </ul>
 * Anything else, and the paths a test puts in {@link #withheld}, answer 404. {@link #requests} keeps the paths
 * asked for. Each start() serves every file again and begins a new log. The device: Wi-Fi connected with a good signal (the sticky CONNECTIVITY_ACTION that a registered
 * NetworkConnectivityReceiver gets at once) and 8 GB free on the external storage.
 */
public class MapDownloadServer {

	public static final String NATION = "CHN";
	public static final String HOST = "dl.mapdownload.example";
	public static final Set<String> withheld = Collections.synchronizedSet(new HashSet<String>());
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private static final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	private static String version;

	public static synchronized void start() {
		if (version == null) {
			make();
			StubServers.route(false, "www.mapdownload.example", "/iporder/", new HttpHandler() {
				public void handle(HttpExchange ex) throws IOException {
					String path = ex.getRequestURI().getPath();
					if (path.equals("/iporder/" + NATION + "/iporder2.txt"))
						StubServers.reply(ex, 200, "text/plain", "http://" + HOST + "/" + NATION + "\n");
					else
						StubServers.reply(ex, 404, "text/plain", "not found");
				}
			});
			StubServers.route(false, HOST, "/", new HttpHandler() {
				public void handle(HttpExchange ex) throws IOException {
					String path = ex.getRequestURI().getPath();
					requests.add(path);
					String name = path.substring(path.lastIndexOf('/') + 1);
					byte[] data = files.get(path);
					if (data == null && path.equals("/" + NATION + "/Language/" + name) && name.matches("[a-z]{2}-[A-Z]{2}\\.zip"))
						data = voicePack(name.substring(0, 5));
					if (data == null || withheld.contains(path))
						StubServers.reply(ex, 404, "text/plain", "not found");
					else
						StubServers.reply(ex, 200, "application/octet-stream", data);
				}
			});
		}
		withheld.clear();
		requests.clear();
		device();
	}

	/** The files of the map version, from map.txt. */
	private static void make() {
		List<String> lines;
		try {
			lines = Files.readAllLines(new File(System.getProperty("user.dir"), "stubs/data/" + EngineMap.FILE).toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		StringBuilder values = new StringBuilder(), tmc = new StringBuilder(), map = new StringBuilder();
		Map<String, StringBuilder> datasets = new LinkedHashMap<String, StringBuilder>();	// name -> its lines
		Map<String, StringBuilder> byAbbr = new LinkedHashMap<String, StringBuilder>(), byCity = new LinkedHashMap<String, StringBuilder>();
		for (String line : lines) {
			String[] f = line.split("\\|");
			map.append(line).append('\n');
			if (f[0].equals("V")) {
				values.append(line).append('\n');
				if (f[1].equals("mapversion"))
					version = f[2];
			} else if (f[0].equals("I")) {
				tmc.append(line).append('\n');
			} else if (f[0].equals("D")) {
				StringBuilder sb = new StringBuilder(line).append('\n');
				datasets.put(f[6], sb);
				byAbbr.put(f[3], sb);
			} else if (f[0].equals("C")) {
				byCity.put(f[2], byAbbr.get(f[1]).append(line).append('\n'));
			} else if ((f[0].equals("S") && byCity.containsKey(f[1])) || (f[0].equals("P") && byCity.containsKey(f[3]))) {
				byCity.get(f[0].equals("S") ? f[1] : f[3]).append(line).append('\n');
			}
		}
		StringBuilder list = new StringBuilder();
		add(list, NATION + "_world.zip", zip("map.txt", map), zip("world.hdr", values));
		add(list, NATION + "_Base.zip", zip("tmc/incidents.txt", tmc), new byte[0]);
		for (Map.Entry<String, StringBuilder> d : datasets.entrySet())
			add(list, NATION + "_" + d.getKey() + ".zip", zip(d.getKey() + ".map", d.getValue()), zip(d.getKey() + ".hdr", values));
		files.put("/" + NATION + "/" + version + "/AllFileList.txt", list.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void add(StringBuilder list, String name, byte[] data, byte[] header) {
		files.put("/" + NATION + "/" + version + "/map/" + name, data);
		files.put("/" + NATION + "/" + version + "/mapheader/" + name, header);
		list.append(name).append(' ').append(version).append(' ').append(data.length).append(' ').append(header.length).append('\n');
	}

	private static byte[] voicePack(String lang) {
		String root = "TTSDB30/SVOX/SYSTEM/", text = "voice " + lang + " (stand-in)\n";
		String db = lang.equals("ko-KR") ? "TTSDB30/KorDB.Yujin30/" : lang.equals("zh-CN") ? "TTSDB30/ChnDB.Xiaoling30/" : null;
		if (db != null)
			return zip(root + "Pro/" + lang + ".pro", text, root + "Data/" + lang + "/" + lang + ".dat", text, db + lang + ".db", text);
		return zip(root + "Pro/" + lang + ".pro", text, root + "Data/" + lang + "/" + lang + ".dat", text);
	}

	/** A zip of (name, text) pairs, with an entry for each folder before its first file. */
	private static byte[] zip(Object... nameAndText) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			Set<String> folders = new HashSet<String>();
			for (int i = 0; i < nameAndText.length; i += 2) {
				String name = (String) nameAndText[i];
				for (int slash = name.indexOf('/'); slash >= 0; slash = name.indexOf('/', slash + 1)) {
					if (folders.add(name.substring(0, slash + 1))) {
						zip.putNextEntry(new ZipEntry(name.substring(0, slash + 1)));
						zip.closeEntry();
					}
				}
				zip.putNextEntry(new ZipEntry(name));
				zip.write(nameAndText[i + 1].toString().getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** Wi-Fi connected (as the sticky broadcast a receiver gets on registering) and free storage. */
	private static void device() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setRssi(-50);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 * 1024 * 1024, 2 * 1024 * 1024, 2 * 1024 * 1024);
	}
}
