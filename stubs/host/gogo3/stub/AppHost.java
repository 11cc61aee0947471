package gogo3.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import gogo3.download.DownloadURLAndListManager.FileList;
import gogo3.download.ExpansionFileManager;
import gogo3.download.status.DownloadProcessStatus;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.HUDManager;
import gogo3.hybrid.HybridResources;

/**
 * The host: stands in for the device that starts the app. It starts the manifest's launcher activity as the
 * launcher would, lets the main looper run, opens the activities the app starts (and returns their results,
 * and brings an existing activity forward as its launch mode and the intent's flags say), drops those that
 * finish, and prints what the screen shows: the activity on top, the texts of its visible views, and the
 * visible dialogs. Run: mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 * (-Dgogo3.mapdata=present: start with the map data installed, as a finished download leaves it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	private static final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();
	private static final List<IntentForResult> openedBy = new ArrayList<IntentForResult>();

	@Test
	public void start() {
		AccountServer.start();	// a fresh install's download list asks it for the map version
		MapDownloadServer.start();
		if ("present".equals(System.getProperty("gogo3.mapdata")))
			installMapData();
		System.out.println(screen(launch()));
	}

	/** Starts the launcher activity as a device would and follows the app; returns the activity on top. */
	public static Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		// the addresses the app's own settings name are never called: they point at this machine's stand-ins
		HUDManager.IP_ADDRESS = "127.0.0.1";
		HybridResources.IP = "127.0.0.1";
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);	// the user tapped the launcher
		screens.clear();
		openedBy.clear();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		open(new IntentForResult(intent, -1, null));
		return follow();
	}

	/**
	 * Lets the app run as on a device (the main looper's clock goes on with real time, so the app's own threads
	 * and delayed tasks get their turn), opens what the app starts, drops what finishes, until the screen has
	 * stayed the same for two seconds (at most 30 s); returns the activity on top (null once the app quit).
	 */
	public static Activity follow() {
		long start = System.currentTimeMillis(), still = start;
		String shown = "";
		while (System.currentTimeMillis() - still < 2000 && System.currentTimeMillis() - start < 30000) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			boolean dropped = dropFinished();
			if (screens.isEmpty())
				return null;	// the app quit
			if (!dropped) {
				IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
				if (next != null && next.intent.getComponent() != null)
					open(next);
			}
			String now = screen(top());
			if (!now.equals(shown)) {
				shown = now;
				still = System.currentTimeMillis();
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return top();
	}

	public static Activity top() {
		return screens.get(screens.size() - 1).get();
	}

	private static void open(IntentForResult start) {
		try {
			Intent intent = start.intent;
			PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
			int launchMode = pm.getActivityInfo(intent.getComponent(), 0).launchMode;
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			int found = -1;
			for (int i = 0; i < screens.size(); i++)
				if (screens.get(i).get().getClass() == cls)
					found = i;
			boolean clearTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
			boolean toFront = (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0;
			boolean singleTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
			if (found >= 0 && (clearTop || toFront || (singleTop && found == screens.size() - 1))) {
				ActivityController<? extends Activity> c = screens.get(found);
				if (found < screens.size() - 1) {
					if (toFront && !clearTop) {
						screens.get(screens.size() - 1).pause().stop();
						screens.add(screens.remove(found));
						openedBy.add(openedBy.remove(found));
					} else {
						while (screens.size() > found + 1)
							close(screens.size() - 1);
					}
					c.newIntent(intent).restart().resume();
				} else {
					c.pause().newIntent(intent).resume();
				}
			} else {
				if (!screens.isEmpty())
					screens.get(screens.size() - 1).pause();
				screens.add(Robolectric.buildActivity(cls, intent).setup());
				openedBy.add(start);
				if (screens.size() > 1)
					screens.get(screens.size() - 2).stop();
			}
		} catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Drops the finished activities; the one then on top gets the result it asked for and comes back. */
	private static boolean dropFinished() {
		boolean dropped = false;
		for (int i = screens.size() - 1; i >= 0; i--) {
			if (!screens.get(i).get().isFinishing())
				continue;
			boolean wasTop = i == screens.size() - 1;
			Activity finished = screens.get(i).get();
			IntentForResult start = openedBy.get(i);
			close(i);
			dropped = true;
			if (screens.isEmpty())
				return false;
			if (wasTop) {
				Activity below = top();
				if (start.requestCode >= 0)
					shadowOf(below).receiveResult(start.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
				screens.get(screens.size() - 1).restart().resume();
			}
		}
		return dropped;
	}

	private static void close(int i) {
		if (i == screens.size() - 1 && screens.get(i).get().isResumed())	// the screens under it were stopped already
			screens.get(i).pause().stop();
		screens.remove(i).destroy();
		openedBy.remove(i);
	}

	/** What the screen shows: the activity, the texts of its visible views, its dialogs that show. */
	public static String screen(Activity activity) {
		StringBuilder sb = new StringBuilder("== ").append(activity.getClass().getName()).append('\n');
		texts(activity.getWindow().getDecorView(), sb);
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			Context owner = d.getContext();
			while (owner instanceof ContextWrapper && !(owner instanceof Activity))
				owner = ((ContextWrapper) owner).getBaseContext();
			if (d.isShowing() && owner == activity) {
				sb.append("-- dialog ").append(d.getClass().getSimpleName()).append('\n');
				texts(d.getWindow().getDecorView(), sb);
			}
		}
		return sb.toString();
	}

	/** The texts on screen under a view, one a line; a clickable view without text shows its id name. */
	public static void texts(View v, StringBuilder sb) {
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect()))
			return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() != null ? "[" + t.getHint() + "]" : "";
			if (text.length() > 0)
				sb.append(text.replace('\n', ' ')).append('\n');
		} else if (v.isClickable() && v.getId() != View.NO_ID) {
			sb.append('<').append(v.getResources().getResourceEntryName(v.getId())).append(">\n");
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), sb);
	}

	/**
	 * The map data as a finished download leaves it: the storage path chosen, the map files under its map/,
	 * the map version recorded, the download lists (all downloaded) and the download status 990.
	 */
	public static void installMapData() {
		Application app = RuntimeEnvironment.getApplication();
		File path = new File(Environment.getExternalStorageDirectory(), DeviceMemoryManager.PATH_FILE);	// the app's own choice
		DeviceMemoryManager.saveMemoryPath(app, path.getPath());
		try {
			File map = new File(path, "map");
			map.mkdirs();
			Files.copy(new File(System.getProperty("user.dir"), "stubs/data/" + EngineMap.FILE).toPath(),
					new File(map, EngineMap.FILE).toPath(), StandardCopyOption.REPLACE_EXISTING);
			File voice = new File(path, "localization/voice/tts/TTSDB30/SVOX/SYSTEM");	// and the download's voice, English (US)
			for (String f : new String[] { "Pro/en-US.pro", "Data/en-US/en-US.dat" }) {
				new File(voice, f).getParentFile().mkdirs();
				Files.write(new File(voice, f).toPath(), "voice en-US (stand-in)\n".getBytes());
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		String version = EngineMap.get().value("mapversion");
		app.getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS).edit().putString("VERSION", version)
				.putString("SELECTED_LANGUAGE_INDEX", "1").commit();	// the voice downloaded: English (US)
		DownloadProcessStatus status = new DownloadProcessStatus(app);
		status.DOWNLOADSTATUS = 990;
		status.MAP_VERSION = version;
		status.OBB_VERSION = ExpansionFileManager.VERSION_CODE;
		// the download lists, every file downloaded: the base files (world, Base), then one map a data set
		status.ORIGINAL_LIST = new ArrayList<FileList>();
		List<String> names = new ArrayList<String>(Arrays.asList("CHN_world.zip", "CHN_Base.zip"));
		for (EngineMap.Dataset d : EngineMap.get().datasets)
			names.add("CHN_" + d.name + ".zip");
		for (String name : names) {
			FileList f = new FileList(status.ORIGINAL_LIST.size(), name, "zip", version, 0, 0);
			f.isDownload = true;
			status.ORIGINAL_LIST.add(f);
		}
		status.BASE_LIST = new ArrayList<FileList>(status.ORIGINAL_LIST.subList(0, 2));
		status.saveStatus(app);
	}
}
