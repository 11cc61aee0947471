/*
 * Runs a resumable, multi-stage data install on Android: expansion (OBB) data, base data, map
 * files and optionally a voice-language pack. Each stage is downloaded and unzipped by async
 * helpers whose callbacks chain into the next stage. Progress is kept in a DownloadProcessStatus
 * whose DOWNLOADSTATUS code (30–39) records the stage, so StartDownloadProcess can resume after a
 * pause or a relaunch by switching on it. A NetworkConnectivityReceiver gates the work: the chain
 * starts only once a non-mobile connection is reported or the user accepts mobile data, and losing
 * connectivity cancels the running tasks through pauseDownload. Errors from any stage go to
 * exceptionProcess, which classifies them and shows one managed dialog; most dialogs end with
 * result 2, while a finished run returns result 1 or, from settings, asks for a restart.
 */
package gogo3.download;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.config.Config;
import com.util.CustomDialog;
import com.util.ExceptionSendMail;
import com.util.NetworkConnectivityReceiver;
import com.util.NetworkConnectivityReceiver.NetworkCallback;
import com.util.OrientationControl;

import gogo3.download.DownloadProcessHelperNew.CacheDeleteCallback;
import gogo3.download.DownloadProcessHelperNew.DeleteFilesAndFolders;
import gogo3.download.DownloadProcessHelperNew.DownloadMaps;
import gogo3.download.DownloadProcessHelperNew.DownloadProcessCallback;
import gogo3.download.DownloadURLAndListManager.FileList;
import gogo3.download.ExpansionFileManager.ObbProcessCallback;
import gogo3.download.FileDeCompresser.OnUnZipCallback;
import gogo3.download.FileDeCompresser.UnZipMapDatas;
import gogo3.download.LanguageDownloadManager.LanguageDownloadProcessCallback;
import gogo3.download.status.DownloadProcessStatus;
import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.DataFormatException;
import java.util.zip.ZipException;

import org.apache.http.conn.ConnectTimeoutException;

public class DownloadProcessActivity extends EnActivity {

	// Map Download 
	public TextView download_name;
	public ProgressBar download_progress;
	public TextView download_progress_text;

	// Use for Display Memory
	public TextView tvFreeBody;
	public TextView tvNeedBody;
	
	// Variables
	public static int MAX_STEP = 3;
	/**
	 * Step numbers shown as "(n/MAX_STEP)" in the titles. MAX_STEP is raised to NOW_STEP_LANG in
	 * onCreate when a voice pack is needed, and because it is static it keeps that value for later
	 * instances in the same process.
	 */
	public static int NOW_STEP_OBB = 1;
	public static int NOW_STEP_BASE = 2;
	public static int NOW_STEP_MAP = 3;
	public static int NOW_STEP_LANG = 4;
	
	// Use for Download
	public String DOWNLOAD_URL; 
	public String MAP_VERSION;
	/**
	 * Persisted state shared by every stage: the DOWNLOADSTATUS stage code, the file lists, the
	 * OBB version and the TTS flag. Each stage change is followed by saveStatus, so a later launch
	 * resumes from that stage.
	 */
	public DownloadProcessStatus statusManager;
	/**
	 * Handles of the running tasks, kept so that pauseDownload can cancel them.
	 */
	public DownloadMaps downloadAsync;
	public UnZipMapDatas downloadDeComAsync;
	public FileDeCompresser deCompresser;
	/**
	 * Voice-pack file name attached to zip-crash reports. The error branches that are not tied to
	 * a specific file clear it.
	 */
	public static String additionalInfo_FILENAME = null;
	public final String STRING_RETURN = "\n";
	/**
	 * Short code appended to some dialog messages; onCreateDialog resets it to empty after
	 * building a dialog.
	 */
	public String errorCode = "";
	public int errorCount = 0;
	/**
	 * Exception text built by exceptionProcess. It is sent when the user taps YES in a reporting
	 * dialog, and is cleared after sending.
	 */
	public String errorLog = null;
	
	// Use for Dialog
	public CustomDialog mCustomDialog;
	/**
	 * Dialog ids passed to showDialog; dismissDialogs tries to dismiss each of them.
	 */
	public final int DIALOG_STOP_PROCESS = 10;
	public final int DIALOG_NEED_RESTART = 11;
	public final int DIALOG_ALERT_MOBILE = 12;
	public final int DIALOG_NETWORK_WAIT = 13;
	public final int DIALOG_NETWORK_STOP = 20;
	public final int DIALOG_SERVER_ERROR = 21;
	public final int DIALOG_TIMEOUT = 22;
	public final int DIALOG_ALERT_MEMORY = 30;
	public final int DIALOG_DEVICE_BUSY = 31;
	public final int DIALOG_ZIP_CRASH = 32;
	public Dialog dialog;
	/**
	 * Progress dialog shown during decompression and deletion. Each stage dismisses any dialog
	 * still showing before it creates a new one.
	 */
	public CustomDialog download_dialog = null;
	
	// Use for Network Receiver
	public boolean isNetworkAvaliable = false;
	/**
	 * isNetworkAvaliable and isProcessStarted together gate StartDownloadProcess.
	 * isNeedObbDownload holds the result of expansionFilesDelivered.
	 */
	public boolean isNeedObbDownload = false;
	public boolean isProcessStarted = false;
	public boolean isNeedTTSDownload = false;
	public boolean isFromSetting = false;
	/**
	 * Set by pauseDownload so that the next RefreshSpaceInfo call keeps the free-space text
	 * unchanged once.
	 */
	public boolean isNotRefreshFreeSpace = false;
	/**
	 * Set by EndDownloadProcess; onResume then shows the restart dialog again.
	 */
	public boolean isProcessEnded = false;
	public NetworkConnectivityReceiver receiver = null;
	public IntentFilter filter = null;
	
	// Use for Map data download 
	public long allMapSize = 0;
	/**
	 * Byte counters for the map stage. allMapSize is the sum of fileSize+headerSize over mapList,
	 * nowMapSize counts the bytes of maps already finished, and stepMapSize holds the bytes of the
	 * current file.
	 */
	public long nowMapSize = 0;
	public long stepMapSize = 0;
	
	// Use for Base data
	public ArrayList<FileList> baseList = new ArrayList<FileList>();
	/**
	 * Filled from the intent or, if either intent list is missing, from statusManager.
	 */
	public ArrayList<FileList> mapList = new ArrayList<FileList>();
	public VoiceDownloadData mVoiceDownloadData = null;
	/**
	 * Voice-pack file names, indexed by the configured voice language.
	 */
	public String[] mFileName = null;
	public LanguageDownloadManager langManager;
	public LanguageDownloadManager.DownloadFileAsync languageAsync;
	public LanguageDownloadManager.UnZipDatas languageDeComAsync;
	public ArrayList<FileList> langList = null;
	
    // OBB data
    public ExpansionFileManager obbManager;
    /**
     * Receives the result of the OBB unzip started in StartObbUnzip. On success it saves a fixed
     * OBB version before moving on.
     */
    ObbProcessCallback obbCallback = new ObbProcessCallback() {
		@Override
		public void onErrorOccoured(Exception e) {
			e.printStackTrace();
			exceptionProcess(e);
		}
		@Override
		public void onProcessSuccess(EnActivity activity) {
			statusManager.OBB_VERSION = 2550L;
			statusManager.saveStatus(activity);
			
			// StartBaseDownload itself skips to the map stage when base data already exists.
			if(mapList != null || baseList != null) {
				StartBaseDownload();
			} else {
				EndDownloadProcess();
			}
		}
    };
    
    /****************************************************
	 * First Method for Activity 
	 ****************************************************/
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	OrientationControl.fixOrientation(this, true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_process_activity);
		setTitleBarVisibility(View.GONE);
		
		// isFromSetting changes the run: the locale check is skipped, no voice pack is downloaded,
		// and completion asks for a restart instead of returning.
		isFromSetting = getIntent().getBooleanExtra("isFromSetting", false);
		
		// Load Views
		download_progress = (ProgressBar)findViewById(R.id.download_progress);
		// The bar works in percent; every stage resets it to 0 of 100.
		download_progress.setMax(100);
		download_progress.setProgress(0);
		download_name = (TextView)findViewById(R.id.download_name);
		download_progress_text = (TextView)findViewById(R.id.download_progress_text);
		tvFreeBody = (TextView) findViewById(R.id.tvFreeBody);
		tvNeedBody = (TextView) findViewById(R.id.tvNeedBody);
		
		// Check OBB file
		obbManager = new ExpansionFileManager(this, download_name, tvNeedBody, download_dialog, download_progress, obbCallback);
		// Whether expansion files are delivered decides, in StartObbUnzip, between unzipping the
		// OBB and returning RESULT_CANCELED.
		isNeedObbDownload = obbManager.expansionFilesDelivered();
		
		// Load Intents
		Intent intent = getIntent();
		// The lists arrive serialized in the intent; the unchecked casts assume
		// ArrayList<FileList>.
		Serializable baseData = intent.getSerializableExtra("baseList");
		Serializable mapData = intent.getSerializableExtra("mapList");
		baseList = (ArrayList<FileList>)baseData;
		mapList = (ArrayList<FileList>)mapData;
		
		// This is ZIP Utility
		deCompresser = new FileDeCompresser(this);
		
		statusManager = GetDownloadStatus();
		// The first run stores the current language. A later language change outside settings
		// stores the new one and closes the activity with result 2.
		if(statusManager.RECENT_LOCALE == null) {
			statusManager.RECENT_LOCALE = Locale.getDefault().getLanguage();
			statusManager.saveStatus(this);
		} else {
			if(!statusManager.RECENT_LOCALE.equals(Locale.getDefault().getLanguage()) && !isFromSetting) {
				statusManager.RECENT_LOCALE = Locale.getDefault().getLanguage();
				statusManager.saveStatus(this);
				setResult(2);
				finish();
			}
		}
		
		// Keeps DOWNLOADSTATUS inside this activity's 30–39 range. For example, 12 becomes 30, and
		// 990 left by a settings run also becomes 30, which restarts at the OBB check.
		if(statusManager.DOWNLOADSTATUS < 30) {
			statusManager.DOWNLOADSTATUS = 30;
			statusManager.saveStatus(this);
		}
		
		if(statusManager.DOWNLOADSTATUS > 39) {
			statusManager.DOWNLOADSTATUS = 30;
			statusManager.saveStatus(this);
		}
		
		// If either intent list is missing, both come from the saved status, so a resumed run uses
		// the lists of the earlier session.
		if(baseList == null || mapList == null) {
			baseList = statusManager.BASE_LIST;
			mapList = statusManager.DOWNLOAD_LIST;
		}
		
		DOWNLOAD_URL = statusManager.DOWNLOAD_URL;
		
		mVoiceDownloadData = new VoiceDownloadData(getApplicationContext());
		mFileName = mVoiceDownloadData.getVoiceDownloadDataList();
		
		Config cfg = GetConfig();
		// A voice pack is needed only when the configured voice language differs from the default
		// index. Settings runs never need one.
		if(mVoiceDownloadData.mDefaultIndex == cfg.VOICELANGUAGE) {
			isNeedTTSDownload = false;
		} else {
			isNeedTTSDownload = true;
		}
		if(isFromSetting) isNeedTTSDownload = false;
		// Saved so that StartDownloadProcess and StartMapDownload, which read the status copy, see
		// the same choice after a resume.
		statusManager.NEED_TTS_DOWNLOAD = isNeedTTSDownload;
		statusManager.saveStatus(this);
		
		if(isNeedTTSDownload) {
			MAX_STEP = NOW_STEP_LANG;
		}
		
		// isNetworkAvaliable is still false here, and it only becomes true in the receiver
		// callback or in the mobile-data dialog. So this call does nothing, and the chain actually
		// starts from one of those two places.
		StartNetworkReceiver();
		StartDownloadProcess();
	}
	
	/**
	 * Unregisters the receiver while paused. The exception thrown when the receiver is not
	 * registered is swallowed; this can happen because onResume registers only after a delay.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(receiver != null) {
			try {
				unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Registration is delayed by 500 ms, so network callbacks, and with them the start of the
		// download chain, arrive only after that.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(receiver != null && filter != null) {
					registerReceiver(receiver, filter);
				}
			}
		}, 500);
		
		// After the process has ended, returning to the activity shows the restart dialog again
		// after 2 s.
		if(isProcessEnded) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
			        runOnUiThread(new Runnable() {
						@Override
						public void run() {
							executeDialogs(DIALOG_NEED_RESTART);
						}
					});
				}
			}, 2000);
		}
	}
	
	/**
	 * Back on ACTION_DOWN opens the stop confirmation. super.onKeyDown is not called for back, so
	 * only that dialog appears.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;		
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				back();
				result = false;
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}		
		return result;
	}

	/**
	 * Same confirmation as the back key; YES finishes with result 2.
	 */
	public void back() {
		executeDialogs(DIALOG_STOP_PROCESS);
	}

	/****************************************************
	 * Methods for Check the Network Status
	 ****************************************************/
	public void StartNetworkReceiver() {
		// Network receiver setting
		receiver = new NetworkConnectivityReceiver();
		// Connectivity drives the run. Losing the network or switching to mobile data cancels
		// running tasks and shows a dialog. A non-mobile connection clears the dialogs and starts
		// or resumes from the saved stage.
		receiver.setCallback(new NetworkCallback() {
			@Override
			public void onNetworkDisconnected() {
				isNetworkAvaliable = false;
				isProcessStarted = false;
				pauseDownload();
				executeDialogs(DIALOG_NETWORK_WAIT);
			}
			
			@Override
			public void onNetworkConnected(int network) {
				if(network == NetworkConnectivityReceiver.NETWORK_MOBILE) {
					// Mobile data is treated like no network until the user confirms in
					// DIALOG_ALERT_MOBILE.
					isNetworkAvaliable = false;
					isProcessStarted = false;
					pauseDownload();
					executeDialogs(DIALOG_ALERT_MOBILE);
				} else {
					dismissDialogs();
					isNetworkAvaliable = true;
					// The isProcessStarted check stops repeated connect events from starting a
					// second chain.
					if(!isProcessStarted) {
						StartDownloadProcess();
					}
				}
			}
		});
		// Kept in a field so that onResume can register the receiver with it.
		filter = new IntentFilter();
        filter.addAction(NetworkConnectivityReceiver.ACTION_STRING);
	}
	
	/****************************************************
	 * Below From now File Downloading and extract process
	 ****************************************************/
	public void setTitleText(final String title) {
        // Posts to the UI thread so that the title can be set from any thread.
        runOnUiThread(new Runnable() {
			@Override
			public void run() {
				download_name.setText(title);
			}
		});
	}
	
	/**
	 * Clamps to 100 before updating the bar and the percentage text; for example, 105 shows 100%.
	 * Values below 0 pass through unchanged.
	 */
	public void setDownloadProgress(int progress) {
		if(progress > 100) progress = 100;
		download_progress.setProgress(progress);
		download_progress_text.setText(progress+"%");
	}
	
	/**
	 * Free space is re-read unless pauseDownload suppressed it, and that suppression lasts for one
	 * call only. The needed size comes from the list, or from a fixed byte value when there is no
	 * list (the OBB step).
	 */
	public void RefreshSpaceInfo(ArrayList<FileList> downList) {
		// Setting Convenient Unit
		if(!isNotRefreshFreeSpace) {
			tvFreeBody.setText(DownloadProcessHelperNew.setUnitForSizeDisplay(DeviceMemoryManager.getRemainMemorySize(DeviceMemoryManager.loadMemoryPath(this)))); 
		}
		isNotRefreshFreeSpace = false;
		if(downList != null) tvNeedBody.setText(DownloadProcessHelperNew.getRequredSizeText(this, downList, null, null));
		else  tvNeedBody.setText(DownloadProcessHelperNew.setUnitForSizeDisplay(13956040f));
	}
	
	/**
	 * Resumes the chain from DOWNLOADSTATUS, and the cases fall through. With status 30 and no OBB
	 * change the base check runs, and if base data exists the map stage starts; for example,
	 * status 32 with base present goes straight to StartMapDownload. Statuses 36–37 lead to the
	 * voice pack or cleanup, and 38–39 lead only to cleanup.
	 */
	public void StartDownloadProcess() {
		if(isNetworkAvaliable == true && isProcessStarted == false) {
			// Set before any stage starts, so a second call cannot start a parallel chain.
			// pauseDownload and the network callbacks clear it.
			isProcessStarted = true;
			switch (statusManager.DOWNLOADSTATUS) {
			case 30:
			case 31:
				// OBB Download case
				if(statusManager.isObbVersionChange()) {
					StartObbUnzip();
					break;
				}
			case 32:
			case 33:
				// Base Download case
				if(!statusManager.isBaseExist()) {
					StartBaseDownload();
					break;
				}
			case 34:
			case 35:
				// Map Download case
				StartMapDownload();
				break;
			case 36:
			case 37:
				// Language Data Download
				if(statusManager.NEED_TTS_DOWNLOAD) {
					StartLanguageDownload();
					break;
				} else {
					DeleteCacheFiles();
					break;
				}
			case 38:
			case 39:
				// All Done. 
				DeleteCacheFiles();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Cancels only tasks that are RUNNING and drops their references; tasks in other states are
	 * kept. The saved DOWNLOADSTATUS is left unchanged, so the next StartDownloadProcess restarts
	 * the interrupted stage.
	 */
	public void pauseDownload() {
		isProcessStarted = false;
		isNotRefreshFreeSpace = true;
		if(downloadAsync != null) {
			if(downloadAsync.getStatus().equals(AsyncTask.Status.RUNNING)) {
				downloadAsync.cancel(true);
				downloadAsync = null;
			}
		}
		if(downloadDeComAsync != null) {
			if(downloadDeComAsync.getStatus().equals(AsyncTask.Status.RUNNING)) {
				downloadDeComAsync.cancel(true);
				downloadDeComAsync = null;
			}
		}
		if(languageAsync != null) {
			if(languageAsync.getStatus().equals(AsyncTask.Status.RUNNING)) {
				languageAsync.cancel(true);
				languageAsync = null;
			}
		}
		if(languageDeComAsync != null) {
			if(languageDeComAsync.getStatus().equals(AsyncTask.Status.RUNNING)) {
				languageDeComAsync.cancel(true);
				languageDeComAsync = null;
			}
		}
	}
	
	/**
	 * When the OBB version changed and expansion files are delivered, unzips them through
	 * obbManager, which reports to obbCallback. When the files are not delivered, it returns
	 * RESULT_CANCELED with an intent naming ExpansionDataDownloaderActivity and finishes. Without
	 * an OBB change it moves on to base data.
	 */
	public void StartObbUnzip() {
		if(statusManager.isObbVersionChange()) {
			setTitleText("Expansion Data" + " (" + NOW_STEP_OBB + "/" +  MAX_STEP + ")");
			RefreshSpaceInfo(null);
			statusManager.DOWNLOADSTATUS = 30;
			statusManager.saveStatus(this);
			if(isNeedObbDownload) {
				obbManager.startObbUnzipProcess();
			} else {
				Intent i = new Intent(this, ExpansionDataDownloaderActivity.class);
				setResult(RESULT_CANCELED, i);
				finish();
			}
		} else {
			StartBaseDownload();
		}
	}
	
	/**
	 * Downloads the base files when base data is missing, creating map/ and mapheader/ under the
	 * storage path first; mkdir creates only the last folder level. onProcessStart saves status 32
	 * and success leads to unZipBaseDownload. With base data present it skips to the map stage.
	 */
	public void StartBaseDownload() {
		if(!statusManager.isBaseExist()) {
			download_progress.setMax(100);
			download_progress.setProgress(0);
			if(baseList != null) {
				File dataDir = new File(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(this))+"map/");
				if(!dataDir.exists()) {
					dataDir.mkdir();
				}
				File headerDir = new File(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(this))+"mapheader/");
				if(!headerDir.exists()) {
					headerDir.mkdir();
				}
				RefreshSpaceInfo(baseList);
				downloadAsync = new DownloadMaps(this, DOWNLOAD_URL, baseList, new DownloadProcessCallback() {
					@Override
					public void onUpdateProgress(Long[] Progress) {
						// Percentage from the first two values; for example, {250, 1000} gives 25.
						// The multiply happens on long values before the int cast.
						setDownloadProgress((int)(Progress[0]*100/Progress[1]));
					}
					@Override
					public void onProcessSuccess() {
						unZipBaseDownload();
					}
					@Override
					public void onProcessStart() {
						statusManager.DOWNLOADSTATUS = 32;
						statusManager.saveStatus(DownloadProcessActivity.this);
					}
					@Override
					public void onErrorOccoured(Exception e) {
						e.printStackTrace();
						exceptionProcess(e);
					}
					@Override
					public void onUpdateFile(String Progress) {
						setTitleText(getString(R.string.BASERESOURCEDOWNLOAD)+ " - " + DownloadProcessHelperNew.getBaseDataRealName(DownloadProcessActivity.this, Progress) + "("+NOW_STEP_BASE+"/"+MAX_STEP+")");
					}
				});
				downloadAsync.execute(null, null, null);
			}
		} else {
			StartMapDownload();
		}
	}
	
	/**
	 * Unzips all base files as one task behind a non-cancelable progress dialog. On success it
	 * marks the base entries downloaded, saves status 33, empties the cache folder and then starts
	 * the map stage.
	 */
	public void unZipBaseDownload() {
		downloadDeComAsync = deCompresser.FileUnZip(baseList, new OnUnZipCallback() {
			@Override
			public void onUnZipStart() {
				if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
				download_dialog = new CustomDialog(DownloadProcessActivity.this);
				download_dialog.setCancelable(false);
        		download_dialog.setMessage(getString(R.string.text_decompressing));
        		download_dialog.show();
			}
			@Override
			public void onUnZipEnd() {
				if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
				// indexOrigin links each entry to its slot in ORIGINAL_LIST, where executeDownload
				// later checks the downloaded flag.
				for(int i = 0; i < baseList.size(); i++) {
					statusManager.ORIGINAL_LIST.get(baseList.get(i).indexOrigin).isDownload = true;
				}
				if(statusManager.BASE_LIST != null) {
					for(int j = 0; j < statusManager.BASE_LIST.size(); j++) {
						statusManager.BASE_LIST.get(j).isDownload = true;
					}
				}
				if(statusManager.ORIGINAL_LIST != null && statusManager.BASE_LIST != null) {
					for(int j = 0; j < statusManager.BASE_LIST.size(); j++) {
						statusManager.ORIGINAL_LIST.get(statusManager.BASE_LIST.get(j).indexOrigin).isDownload = true;
					}
				}
				statusManager.DOWNLOADSTATUS = 33;
				statusManager.saveStatus(DownloadProcessActivity.this);
				DeleteCacheInSteps(new CacheDeleteCallback() {
					@Override
					public void onProcessSuccess() {
						StartMapDownload();
					}
				});
			}
			@Override
			public void onErrorOccured(Exception e) {
				if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
				e.printStackTrace();
				exceptionProcess(e);
			}
		});
		downloadDeComAsync.execute(null, null, null);
	}
	
	/**
	 * Resets the byte counters, sums fileSize+headerSize of every map into allMapSize, saves
	 * status 34 and walks the list from index 0. An empty or missing list skips to the voice pack
	 * or cleanup.
	 */
	public void StartMapDownload() {
		download_progress.setMax(100);
		download_progress.setProgress(0);
		allMapSize = 0;
		nowMapSize = 0;
		stepMapSize = 0;
		if(mapList != null) {
			if(mapList.size() != 0) {
				RefreshSpaceInfo(mapList);
				for(int i = 0; i < mapList.size(); i++) {
					allMapSize = allMapSize + mapList.get(i).fileSize + mapList.get(i).headerSize;	
				}
				statusManager.DOWNLOADSTATUS = 34;
				statusManager.saveStatus(this);
				if(mapList.size() > 0) {
					executeDownload(0);
				}
			} else {
				if(statusManager.NEED_TTS_DOWNLOAD) {
					StartLanguageDownload();
				} else {
					DeleteCacheFiles();
				}
			}
		} else {
			if(statusManager.NEED_TTS_DOWNLOAD) {
				StartLanguageDownload();
			} else {
				DeleteCacheFiles();
			}
		}
	}
	
	/**
	 * Handles one map per call and moves to the next index from its callbacks. Entries already
	 * marked downloaded are skipped by recursing to Index+1 after adding their size to nowMapSize,
	 * so the percentage still counts them. The last index leads to the voice pack or cleanup.
	 */
	public void executeDownload(final int Index) {
		// Check directory
		File dataDir = new File(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(this))+"map/");
		if(!dataDir.exists()) {
			dataDir.mkdir();
		}
		File headerDir = new File(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(this))+"mapheader/");
		if(!headerDir.exists()) {
			headerDir.mkdir();
		}
		// The same folders are also created under the cache path, which DeleteCacheInSteps and
		// DeleteCacheFiles empty.
		File dataDirTmp = new File(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPathCache(this))+"map/");
		if(!dataDirTmp.exists()) {
			dataDirTmp.mkdir();
		}
		File headerDirTmp = new File(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPathCache(this))+"mapheader/");
		if(!headerDirTmp.exists()) {
			headerDirTmp.mkdir();
		}
		// The flag and sizes are read from ORIGINAL_LIST through indexOrigin, not from the mapList
		// entry.
		if(statusManager.ORIGINAL_LIST.get(mapList.get(Index).indexOrigin).isDownload) {
			stepMapSize = statusManager.ORIGINAL_LIST.get(mapList.get(Index).indexOrigin).fileSize + statusManager.ORIGINAL_LIST.get(mapList.get(Index).indexOrigin).headerSize;
			nowMapSize = nowMapSize + stepMapSize;
			if(!(mapList.size() > Index+1)) {
				if(statusManager.NEED_TTS_DOWNLOAD) {
					StartLanguageDownload();
				} else {
					DeleteCacheFiles();
				}
			} else {
				executeDownload(Index+1);
			}
		} else {
			downloadAsync = new DownloadMaps(this, DOWNLOAD_URL, mapList.get(Index), new DownloadProcessCallback() {
				@Override
				public void onUpdateProgress(Long[] Progress) {
					// Overall progress: with allMapSize 1000, nowMapSize 600 from the first map
					// and 200 bytes of the second, the result is 800*100/1000 = 80%. stepMapSize
					// keeps the latest byte count so that onProcessSuccess can add it to
					// nowMapSize.
					long prog = nowMapSize + Progress[0];
					stepMapSize = Progress[0];
					setDownloadProgress((int)(prog*100/allMapSize));
				}
				@Override
				public void onProcessSuccess() {
					nowMapSize = nowMapSize + stepMapSize;
					unZipMapDownload(Index);
				}
				@Override
				public void onProcessStart() {
				}
				@Override
				public void onErrorOccoured(Exception e) {
					e.printStackTrace();
					exceptionProcess(e);
				}
				@Override
				public void onUpdateFile(String fileName) {
					setTitleText(getString(R.string.MAPDOWNLOAD)+ " - " + DownloadProcessHelperNew.getBaseDataRealName(DownloadProcessActivity.this, fileName) + "("+NOW_STEP_MAP+"/"+MAX_STEP+")");
				}
			});
			downloadAsync.execute(null, null, null);
		}
	}
	
	/**
	 * Unzips the map at Index behind a progress dialog. On success it marks that map downloaded,
	 * saves, empties the cache and continues with Index+1; after the last map it goes to the voice
	 * pack (status 35) or cleanup. On error it deletes the files of the map at
	 * deCompresser.process_index.
	 */
	public void unZipMapDownload(final int Index) {
		downloadDeComAsync = deCompresser.FileUnZip(mapList.get(Index), new OnUnZipCallback() {
			@Override
			public void onUnZipStart() {
				if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
				download_dialog = new CustomDialog(DownloadProcessActivity.this);
				download_dialog.setCancelable(false);
        		download_dialog.setMessage(getString(R.string.text_decompressing));
        		download_dialog.show();
			}
			@Override
			public void onUnZipEnd() {
				if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
				statusManager.ORIGINAL_LIST.get(mapList.get(Index).indexOrigin).isDownload = true;
				statusManager.saveStatus(DownloadProcessActivity.this);
				DeleteCacheInSteps(new CacheDeleteCallback() {
					@Override
					public void onProcessSuccess() {
						// The in-memory isNeedTTSDownload decides here, while StartMapDownload
						// reads statusManager.NEED_TTS_DOWNLOAD; onCreate sets both to the same
						// value.
						if(mapList.size() == Index+1) {
							if(isNeedTTSDownload) {
								statusManager.DOWNLOADSTATUS = 35;
								statusManager.saveStatus(DownloadProcessActivity.this);
								StartLanguageDownload();
							} else {
								DeleteCacheFiles();
							}
						} else {
							executeDownload(Index+1);
						}
					}
				});
			}
			@Override
			public void onErrorOccured(Exception e) {
				if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
				// deleteMapFromFile clears the map's flag and restarts StartMapDownload, which
				// skips maps already marked downloaded and fetches this one again.
				deleteMapFromFile(mapList.get(deCompresser.process_index));
				e.printStackTrace();
			}
		});
		downloadDeComAsync.execute(null, null, null);
	}
	
	/**
	 * Downloads the voice pack as a one-entry list with zero sizes. The file is picked by language
	 * index: for the package gogo3.ennavcore2 the configured value is divided by 3, so 7 gives
	 * mFileName[2]; otherwise the value is used directly.
	 */
	public void StartLanguageDownload() {
		if(isNeedTTSDownload) {
			Config cfg = GetConfig();
			int languageIndex;
			if(getPackageName().equals("gogo3.ennavcore2")) languageIndex = cfg.VOICELANGUAGE/3;
			else languageIndex = cfg.VOICELANGUAGE;	
			langList = new ArrayList<FileList>();
			langList.add(new FileList(0, mFileName[languageIndex], "zip", "", 0l, 0l));
			additionalInfo_FILENAME = mFileName[languageIndex];
			RefreshSpaceInfo(langList);
			
			SharedPreferences pref = getSharedPreferences("GoGo_Info", MODE_PRIVATE | MODE_MULTI_PROCESS);
			String URL;
			Config config = GetConfig();	
			String version = pref.getString("VERSION", "");
			// The language URL is the map URL with its version part replaced by "Language". The
			// config map version is tried first, then the update version from the status, then the
			// VERSION preference string.
			if(DOWNLOAD_URL.indexOf(config.MAP_VERSION) != -1) {
				URL = DOWNLOAD_URL.replace(config.MAP_VERSION, "Language");
			} else if(DOWNLOAD_URL.indexOf(statusManager.UPDATE_MAP_VERSION) != -1) {
				URL = DOWNLOAD_URL.replace(statusManager.UPDATE_MAP_VERSION, "Language");
			} else {
				URL = DOWNLOAD_URL.replace(version, "Language");
			}
			// Status 36 is saved when the download starts, and success leads to
			// unZipLanguageDownload. When no pack is needed, the run ends directly.
			if(langList.size() > 0){
				langManager = new LanguageDownloadManager(this);				
				languageAsync = langManager.StartDownloadLanguage(URL, langList.get(0).fileName, new LanguageDownloadProcessCallback() {
					@Override
					public void onUpdateProgress(int[] Progress) {
						setDownloadProgress(Progress[0]);
					}
					@Override
					public void onUpdateFile(String fileName) {
						setTitleText(getString(R.string.VOICETEXTLANG)+ " - " + fileName.replace(".zip", "") + "("+NOW_STEP_LANG+"/"+MAX_STEP+")");
					}
					@Override
					public void onProcessSuccess() {
						unZipLanguageDownload();
					}
					@Override
					public void onProcessStart() {
						statusManager.DOWNLOADSTATUS = 36;
						statusManager.saveStatus(DownloadProcessActivity.this);
					}
					@Override
					public void onErrorOccoured(Exception e) {
						e.printStackTrace();
						exceptionProcess(e);
					}
				});
				languageAsync.execute(null, null, null);
			}
		} else {
			EndDownloadProcess();
		}
	}
	
	/**
	 * Recomputes the same one-entry list and file name as StartLanguageDownload from the current
	 * config, then unzips that file behind a progress dialog.
	 */
	public void unZipLanguageDownload() {
		Config cfg = GetConfig();
		int languageIndex;
		if(getPackageName().equals("gogo3.ennavcore2")) languageIndex = cfg.VOICELANGUAGE/3;
		else languageIndex = cfg.VOICELANGUAGE;		
		langList = new ArrayList<FileList>();
		langList.add(new FileList(0, mFileName[languageIndex], "zip", "", 0l, 0l));
		additionalInfo_FILENAME = mFileName[languageIndex];
		if(langList.size() > 0){
			langManager = new LanguageDownloadManager(this);
			languageDeComAsync = langManager.UnZipLanguage(langList.get(0).fileName, new OnUnZipCallback() {
				@Override
				public void onUnZipStart() {
					if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
					download_dialog = new CustomDialog(DownloadProcessActivity.this);
					download_dialog.setCancelable(false);
	        		download_dialog.setMessage(getString(R.string.text_decompressing));
	        		download_dialog.show();
				}
				@Override
				public void onUnZipEnd() {
					if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
					// After the unzip: status 37 is saved and the chosen voice language is written
					// to GoGo_Info as SELECTED_LANGUAGE_INDEX. The TTS flag is cleared both in
					// memory and in the status, so a resume does not fetch the pack again; then
					// cleanup runs.
					statusManager.DOWNLOADSTATUS = 37;
					statusManager.saveStatus(DownloadProcessActivity.this);
					
					Config cfg = GetConfig();
					SharedPreferences m_SharedPreference = getSharedPreferences("GoGo_Info", MODE_PRIVATE | MODE_MULTI_PROCESS);
					SharedPreferences.Editor editor = m_SharedPreference.edit();
					editor.putString("SELECTED_LANGUAGE_INDEX", String.valueOf(cfg.VOICELANGUAGE));
					editor.commit();
					isNeedTTSDownload = false;
					statusManager.NEED_TTS_DOWNLOAD = isNeedTTSDownload;
					statusManager.saveStatus(DownloadProcessActivity.this);
					
					DeleteCacheFiles();
				}
				@Override
				public void onErrorOccured(Exception e) {
					e.printStackTrace();
					exceptionProcess(e);
				}
			});
			languageDeComAsync.execute(null, null, null);
		}
	}
	
	/**
	 * Final cleanup. It deletes the cache path, saves status 38 at start and 39 on success, then
	 * calls EndDownloadProcess. Because statuses 38–39 map to this method in StartDownloadProcess,
	 * an interrupted cleanup is repeated on resume.
	 */
	public void DeleteCacheFiles() {
		DeleteFilesAndFolders deleteAsync = new DeleteFilesAndFolders(this, new DownloadProcessCallback() {
			@Override
			public void onUpdateProgress(Long[] Progress) {
			}
			@Override
			public void onProcessSuccess() {
				if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
				statusManager.DOWNLOADSTATUS = 39;
				statusManager.saveStatus(DownloadProcessActivity.this);
				EndDownloadProcess();
			}
			@Override
			public void onProcessStart() {
				if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
				download_dialog = new CustomDialog(DownloadProcessActivity.this);
				download_dialog.setCancelable(false);
        		download_dialog.setMessage(getString(R.string.text_decompressing));
        		download_dialog.show();
				statusManager.DOWNLOADSTATUS = 38;
				statusManager.saveStatus(DownloadProcessActivity.this);
			}
			@Override
			public void onErrorOccoured(Exception e) {
				e.printStackTrace();
				exceptionProcess(e);
			}
			@Override
			public void onUpdateFile(String Progress) {
			}
		});
		// The target is the cache path only, so unzipped data under the storage path stays in
		// place.
		deleteAsync.setDeleteTarget(DeviceMemoryManager.loadMemoryPathCache(this));
		deleteAsync.execute(null, null, null);
	}
	
	/**
	 * Empties the cache between files without changing DOWNLOADSTATUS. The callback chooses what
	 * follows; a null callback, as passed after zip errors, re-enters StartDownloadProcess from
	 * the saved status.
	 */
	public void DeleteCacheInSteps(final CacheDeleteCallback callback) {
		// Delete Cache files again
		DeleteFilesAndFolders deleteAsync = new DeleteFilesAndFolders(this, new DownloadProcessCallback() {
			@Override
			public void onUpdateProgress(Long[] Progress) {
			}
			@Override
			public void onProcessSuccess() {
				if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
				if(callback == null) {
					StartDownloadProcess();
				} else {
					callback.onProcessSuccess();
				}
			}
			@Override
			public void onProcessStart() {
				if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
				download_dialog = new CustomDialog(DownloadProcessActivity.this);
				download_dialog.setCancelable(false);
        		download_dialog.setMessage(getString(R.string.text_decompressing));
        		download_dialog.show();
			}
			@Override
			public void onErrorOccoured(final Exception e) {
				e.printStackTrace();
				exceptionProcess(e);
			}
			@Override
			public void onUpdateFile(String Progress) {
			}
		});
		deleteAsync.setDeleteTarget(DeviceMemoryManager.loadMemoryPathCache(this));
		deleteAsync.execute(null, null, null);
	}
	
	/**
	 * Settings runs save status 990 and ask for a restart; other runs return result 1 to the
	 * caller. onCreate turns 990 back into 30 on the next launch.
	 */
	public void EndDownloadProcess() {
		isProcessEnded = true;
		if(isFromSetting) {
			statusManager.DOWNLOADSTATUS = 990;
			statusManager.saveStatus(this);
			executeDialogs(DIALOG_NEED_RESTART);
		} else {
			setResult(1);
			finish();
		}
	}
	
	/**
	 * Deletes one map's files from the storage path rather than the cache. At start it clears the
	 * map's downloaded flag; on success it saves status 34 and restarts the map stage.
	 */
	public void deleteMapFromFile(final FileList file) {
		// Check directory and Delete files
		DeleteFilesAndFolders deleteAsync = new DeleteFilesAndFolders(this, new DownloadProcessCallback() {
			@Override
			public void onUpdateProgress(Long[] Progress) {
			}
			@Override
			public void onProcessSuccess() {
				if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
				statusManager.DOWNLOADSTATUS = 34;
				statusManager.saveStatus(DownloadProcessActivity.this);
				StartMapDownload();
			}
			@Override
			public void onProcessStart() {
				if(download_dialog != null && download_dialog.isShowing()) download_dialog.dismiss();
				download_dialog = new CustomDialog(DownloadProcessActivity.this);
				download_dialog.setCancelable(false);
        		download_dialog.setMessage(getString(R.string.DELETE));
        		download_dialog.show();
				statusManager.ORIGINAL_LIST.get(file.indexOrigin).isDownload = false;
				statusManager.saveStatus(DownloadProcessActivity.this);
			}
			@Override
			public void onErrorOccoured(Exception e) {
				e.printStackTrace();
				exceptionProcess(e);
			}
			@Override
			public void onUpdateFile(String Progress) {
			}
		});
		deleteAsync.setDeleteTarget(DeviceMemoryManager.loadMemoryPath(this), file);
		deleteAsync.execute(null, null, null);
	}
	
    /////////////////////////////////////////////////////////////////////////
    // 				This is Exception Process Handling Methods 				//
	/////////////////////////////////////////////////////////////////////////
    public void exceptionProcess(Exception exception) {
		// A null exception, or one with a null message, goes straight to the send-mail dialog
		// together with the current stage. The messages "Process canceled" and "CRC check failed"
		// end the method without any dialog.
		ExceptionSendMail sendMail = new ExceptionSendMail(this);
		if(exception == null) {
			sendMail.showDialog(exception, statusManager.DOWNLOADSTATUS);
		} else {
			if(exception.getMessage() == null) {
				exception.printStackTrace();
				sendMail.showDialog(exception, statusManager.DOWNLOADSTATUS);
			} else {
				exception.printStackTrace();
				if(exception.getMessage().equals("Process canceled")) {
					return;
				}
				
				// checkIOException codes are checked first. Codes 1 and 2 show the device-busy
				// dialog with (00) and (02), code 3 shows the storage-full dialog with (03), and
				// code 4 shows the zip-crash dialog with (01) and keeps the voice-pack file name
				// for the report. Any other code falls through to the checks below.
				int IOExcep = DownloadProcessHelperNew.checkIOException(exception);
				switch (IOExcep) {
				case 1:
					errorCode = "(00)";
					additionalInfo_FILENAME = null;
					errorLog = sendMail.makeExceptionMessage(exception);
					executeDialogs(DIALOG_DEVICE_BUSY);
					return;
					
				case 2:
					errorCode = "(02)";
					additionalInfo_FILENAME = null;
					errorLog = sendMail.makeExceptionMessage(exception);
					executeDialogs(DIALOG_DEVICE_BUSY);
					return;
					
				case 3:
					errorCode = "(03)";
					additionalInfo_FILENAME = null;
					errorLog = sendMail.makeExceptionMessage(exception);
					executeDialogs(DIALOG_ALERT_MEMORY);
					return;
					
				case 4:
					errorCode = "(01)";
					errorLog = sendMail.makeExceptionMessage(exception);
					executeDialogs(DIALOG_ZIP_CRASH);
					return;
				}
				
				// Order matters below: UnknownHostException, SocketException,
				// MalformedURLException, ProtocolException, SocketTimeoutException,
				// ConnectTimeoutException and ZipException are all IOException subclasses. They
				// must precede the generic IOException branch, or they would all show the
				// server-error dialog.
				if(exception.getMessage().equals("CRC check failed")) {
					return;
				} else if(exception.getMessage().equals("Not enough memory")){
					executeDialogs(DIALOG_ALERT_MEMORY);
					return;
				} else if(exception instanceof UnknownHostException){
					errorCode = "(06)";
					additionalInfo_FILENAME = null;
					errorLog = sendMail.makeExceptionMessage(exception);
					// No dialog is shown while isNetworkAvaliable is false; in that state the
					// network callbacks show their own.
					if(isNetworkAvaliable) executeDialogs(DIALOG_NETWORK_STOP);
					return;
				} else if(exception instanceof SocketException) {	
					additionalInfo_FILENAME = null;
					errorLog = sendMail.makeExceptionMessage(exception);
					executeDialogs(DIALOG_SERVER_ERROR);
					return;
				} else if(exception instanceof MalformedURLException) {	
					additionalInfo_FILENAME = null;
					errorLog = sendMail.makeExceptionMessage(exception);
					executeDialogs(DIALOG_SERVER_ERROR);
					return;
				} else if(exception instanceof ProtocolException) {	
					additionalInfo_FILENAME = null;
					errorLog = sendMail.makeExceptionMessage(exception);
					executeDialogs(DIALOG_SERVER_ERROR);
					return;
				} else if(exception instanceof SocketTimeoutException){
					executeDialogs(DIALOG_TIMEOUT);
					return;
				} else if(exception instanceof ConnectTimeoutException){
					executeDialogs(DIALOG_TIMEOUT);
					return;
				} else if(exception instanceof ZipException){
					errorCode = "(07)";
					errorLog = sendMail.makeExceptionMessage(exception);
					executeDialogs(DIALOG_ZIP_CRASH);
					// After a zip error the cache is emptied and the chain is re-entered from the
					// saved status through the null callback.
					DeleteCacheInSteps(null);
					return;
				} else if(exception instanceof IOException) {	
					additionalInfo_FILENAME = null;
					errorLog = sendMail.makeExceptionMessage(exception);
					executeDialogs(DIALOG_SERVER_ERROR);
					return;
				} else if(exception instanceof DataFormatException){
					errorCode = "(07)";
					errorLog = sendMail.makeExceptionMessage(exception);
					executeDialogs(DIALOG_ZIP_CRASH);
					DeleteCacheInSteps(null);
					return;
				} else {	
					if(dialog != null && !dialog.isShowing()) dialog.dismiss();
					sendMail.showDialog(exception, statusManager.DOWNLOADSTATUS);
					return;
				}
			}
		}
    }
    
    /****************************************************
	 * Dialog Handling Methods
	 ****************************************************/
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Builds each managed dialog by id. showDialog calls this method only the first time an id
		// is shown and reuses that dialog afterwards, so the message text, including errorCode, is
		// fixed when the dialog is first created. Most cancel and NO paths finish with result 2,
		// while the YES buttons of the reporting dialogs email errorLog and leave the activity
		// open.
		switch (id) {
		case DIALOG_STOP_PROCESS:
			mCustomDialog = new CustomDialog(this, 2);
			mCustomDialog.setTitle(R.string.NOTICE);
			mCustomDialog.setMessage(R.string.DOYOUWANTSTOPMAPDOWNLOAD);			
			mCustomDialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					mCustomDialog.dismiss();
				}
			});
			// YES abandons the run with result 2; the saved stage remains for the next launch.
			mCustomDialog.setPositiveButton(R.string.YES, new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			mCustomDialog.setNegativeButton(R.string.NO, new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
				}
			});
			dialog = mCustomDialog;
			break;
		case DIALOG_NEED_RESTART:
			mCustomDialog = new CustomDialog(this, 1);
			mCustomDialog.setTitle(R.string.NOTICE);
			mCustomDialog.setMessage(R.string.RESTARTNOTIMESSAGE);
			mCustomDialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			mCustomDialog.setPositiveButton(R.string.OK, new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			dialog = mCustomDialog;
			break;
		case DIALOG_ALERT_MOBILE:
			mCustomDialog = new CustomDialog(this, 2);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(getString(R.string.text_paused_cellular) + 
					STRING_RETURN +getString(R.string.text_paused_cellular_2));			
			// Resuming here sets isNetworkAvaliable directly, so the run proceeds on mobile data.
			// OK only closes the dialog and leaves the run paused.
			mCustomDialog.setPositiveButton(R.string.text_button_resume_cellular, new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					isNetworkAvaliable = true;
					if(!isProcessStarted) {
						StartDownloadProcess();
					}
				}
			});
			mCustomDialog.setNegativeButton(R.string.OK, new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
				}
			});
			dialog = mCustomDialog;
			break;
		case DIALOG_NETWORK_WAIT:
			mCustomDialog = new CustomDialog(this, 1);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(getString(R.string.state_paused_network_unavailable) + 
					STRING_RETURN + getString(R.string.WAITMOMENT));			
			mCustomDialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			// The only button exits. The run resumes when the receiver reports a non-mobile
			// connection, and that callback dismisses this dialog.
			mCustomDialog.setPositiveButton(R.string.EXITAPP, new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			dialog = mCustomDialog;
			break;
		case DIALOG_NETWORK_STOP:
			mCustomDialog = new CustomDialog(this, 2);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(getString(R.string.state_paused_network_unavailable) + 
					STRING_RETURN + getString(R.string.NETWORKCHECKMSG) + STRING_RETURN + 
					getString(R.string.SUGGESTION_EXCEPTION) + errorCode + STRING_RETURN + getString(R.string.SENDMAIL));
			mCustomDialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			mCustomDialog.setPositiveButton(getString(R.string.YES), new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					ExceptionSendMail sendMail = new ExceptionSendMail(DownloadProcessActivity.this);
					sendMail.sendEmail(errorLog, null);
					errorLog = null;
				}
			});
			mCustomDialog.setNegativeButton(getString(R.string.NO), new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			dialog = mCustomDialog;
			break;
		case DIALOG_SERVER_ERROR:
			mCustomDialog = new CustomDialog(this, 2);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(getString(R.string.TRAFFICCONNFAILED) + 
					STRING_RETURN + getString(R.string.SUGGESTION_EXCEPTION) + 
					STRING_RETURN + getString(R.string.SENDMAIL));
			mCustomDialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			mCustomDialog.setPositiveButton(getString(R.string.YES), new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					ExceptionSendMail sendMail = new ExceptionSendMail(DownloadProcessActivity.this);
					sendMail.sendEmail(errorLog, null);
					errorLog = null;
				}
			});
			mCustomDialog.setNegativeButton(getString(R.string.NO), new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			dialog = mCustomDialog;
			break;
		case DIALOG_TIMEOUT:
			mCustomDialog = new CustomDialog(this, 1);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(getString(R.string.SERVERNOTRESPONDMSG) + 
					STRING_RETURN + getString(R.string.SUGGESTION_EXCEPTION));
			mCustomDialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			mCustomDialog.setPositiveButton(getString(R.string.OK), new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			dialog = mCustomDialog;
			break;
			
		// Alert some Exception
		case DIALOG_ALERT_MEMORY:
			mCustomDialog = new CustomDialog(this, 1);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(getString(R.string.state_failed_sdcard_full) + 
					STRING_RETURN + getString(R.string.SUGGESTION_EXCEPTION));
			mCustomDialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			mCustomDialog.setPositiveButton(getString(R.string.OK), new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			dialog = mCustomDialog;
			break;

		case DIALOG_ZIP_CRASH:
			mCustomDialog = new CustomDialog(this, 2);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(getString(R.string.DECOMPRESSIONFAILMSG) + 
					STRING_RETURN + getString(R.string.SUGGESTION_EXCEPTION) + errorCode + STRING_RETURN + getString(R.string.SENDMAIL));
			mCustomDialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			mCustomDialog.setPositiveButton(getString(R.string.YES), new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					ExceptionSendMail sendMail = new ExceptionSendMail(DownloadProcessActivity.this);
					// Only the zip-crash report attaches the voice-pack file name, and both values
					// are cleared after sending.
					sendMail.sendEmail(errorLog, additionalInfo_FILENAME);
					errorLog = null;
					additionalInfo_FILENAME = null;
				}
			});
			mCustomDialog.setNegativeButton(getString(R.string.NO), new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			dialog = mCustomDialog;
			break;

		case DIALOG_DEVICE_BUSY:
			mCustomDialog = new CustomDialog(this, 2);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(getString(R.string.state_paused_sdcard_unavailable) + 
					STRING_RETURN + getString(R.string.SUGGESTION_EXCEPTION) + errorCode + STRING_RETURN + getString(R.string.SENDMAIL));
			mCustomDialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			mCustomDialog.setPositiveButton(getString(R.string.YES), new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					ExceptionSendMail sendMail = new ExceptionSendMail(DownloadProcessActivity.this);
					sendMail.sendEmail(errorLog, null);
					errorLog = null;
				}
			});
			mCustomDialog.setNegativeButton(getString(R.string.NO), new OnClickListener() {
				public void onClick(View v) {
					mCustomDialog.dismiss();
					setResult(2);
					finish();
				}
			});
			dialog = mCustomDialog;
			break;
		default:
			dialog = null;
			break;
		}
		// Cleared after each build, so a later error starts from an empty code.
		errorCode = "";
		return dialog;
	}
	
	/**
	 * Closes any shown dialog first, so at most one is visible. BadTokenException, thrown when the
	 * activity window is gone, and IllegalArgumentException are swallowed.
	 */
	public void executeDialogs(int dialogID) {
		dismissDialogs();
		try {
			showDialog(dialogID);
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * dismissDialog throws IllegalArgumentException for an id that was never shown, so each id is
	 * tried separately and failures are ignored.
	 */
	public void dismissDialogs() {
		try {
			dismissDialog(DIALOG_STOP_PROCESS);
		} catch (Exception e) {
		}
		try {
			dismissDialog(DIALOG_NEED_RESTART);
		} catch (Exception e) {
		}
		try {
			dismissDialog(DIALOG_ALERT_MOBILE);
		} catch (Exception e) {
		}
		try {
			dismissDialog(DIALOG_NETWORK_WAIT);
		} catch (Exception e) {
		}
		try {
			dismissDialog(DIALOG_NETWORK_STOP);
		} catch (Exception e) {
		}
		try {
			dismissDialog(DIALOG_SERVER_ERROR);
		} catch (Exception e) {
		}
		try {
			dismissDialog(DIALOG_TIMEOUT);
		} catch (Exception e) {
		}
		try {
			dismissDialog(DIALOG_ALERT_MEMORY);
		} catch (Exception e) {
		}
		try {
			dismissDialog(DIALOG_DEVICE_BUSY);
		} catch (Exception e) {
		}
		try {
			dismissDialog(DIALOG_ZIP_CRASH);
		} catch (Exception e) {
		}
	}
}
