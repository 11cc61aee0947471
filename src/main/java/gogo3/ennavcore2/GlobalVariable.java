package gogo3.ennavcore2;

import android.content.Context;

import com.config.Config;

import gogo3.download.DownloadURLAndListManager.FileList;
import gogo3.download.status.DownloadProcessStatus;
import gogo3.guidance.GuidanceMgr;
import gogo3.recentlist.RecentListFileMgr;
import gogo3.route.PathIndex;
import gogo3.sound.SoundMgr;
import gogo3.sound.TTSMgr;
import gogo3.textguidance.TextGuidanceMgr;
import gogo3.traffic.TrafficRSSFeed;

import java.util.ArrayList;

/**
 * 프로세스 전체에서 공유하는 값: 메인 액티비티와 그 매니저들
 */
public class GlobalVariable {

	private static GlobalVariable instance = null;
	private static Context application = null;

	public EnNavCore2Activity navCoreActivity;
	public Config config;
	public DownloadProcessStatus downloadstatus;
	public ArrayList<FileList> downloadFileList;
	public boolean[] googleCategorySelected = new boolean[9];	// GooglePlaceHelper.getTypeUrlString 0..8
	public PathIndex pathIndex;
	public RecentListFileMgr recentListFileMgr;
	public LocationMgr locationMgr;
	public GuidanceMgr guidanceMgr;
	public TextGuidanceMgr textGuidanceMgr;
	public TrafficRSSFeed trafficRSSFeed;
	public SoundMgr soundMgr;
	public TTSMgr ttsMgr;

	public static synchronized GlobalVariable getInstance(Context context) {
		// 애플리케이션(프로세스)마다 하나
		Context app = context.getApplicationContext();
		if (instance == null || application != app) {
			instance = new GlobalVariable();
			application = app;
		}
		return instance;
	}

	public void setConfig(Config config) { this.config = config; }
	public void setDownloadStatus(DownloadProcessStatus status) { this.downloadstatus = status; }
	public void setDownloadFileList(ArrayList<FileList> list) { this.downloadFileList = list; }
	public void setGoogleCategory(boolean[] selected) { this.googleCategorySelected = selected; }
	public void setPathIndex(PathIndex pathIndex) { this.pathIndex = pathIndex; }
}
