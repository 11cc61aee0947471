/*
 * Lets the user choose the voice and text languages from a list, shown either as two tabs or as
 * one list depending on Resource.TARGET_APP. In internal mode a tap simply updates Config.
 * Otherwise GetURLAsync first resolves the server base URL. A tap may then clear old TTS
 * directories and start DownloadFileAsync or DownloadFileAsyncNA, which fetch an archive into
 * temp_mapdata, unzip it under mRootPath + mDifPath and then apply the language. The click
 * handler, the handler messages and both tasks share mIndex, the two running flags and the
 * SELECTED_LANGUAGE_INDEX preference, and a network-disconnect callback clears those flags to stop
 * a transfer.
 */
package gogo3.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.config.Config;
import com.util.CustomDialog;
import com.util.LogUtil;
import com.util.NetworkConnectivityReceiver;
import com.util.OrientationControl;
import com.util.RotaryFocusController;
import com.util.StringUtil;

import gogo3.download.DownloadProcessHelperNew;
import gogo3.download.DownloadURLAndListManager;
import gogo3.download.VoiceDownloadData;
import gogo3.download.status.DownloadProcessStatus;
import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;
import gogo3.view.ListBackgroundFill;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Relies on the settings base class for GetConfig, GetDownloadStatus, the title buttons and the
 * rotary key helpers. Many of its fields are read and written both by UI callbacks and by
 * background tasks.
 */
public class LanguageActivity extends AbstractSettingsActivity {

	/**
	 * Rebuilt together with itemList whenever the voice or text tab is selected.
	 */
	public LanguageListAdapter adapter = null;
	private Handler mHandler = null;
	private LinearLayout tab_layout;
	private LinearLayout layout_bottom;
	private LinearLayout btVoice;
	private LinearLayout btText;
	private TextView tvReset;
	private TextView tv_voice;
	private TextView tv_text;
	public ListView list_languageview;
	public ListBackgroundFill list_background;
	
	/**
	 * Copied from EnNavCore2Activity.INTERNAL_APPLICATION in onCreate. When true, no URL fetch,
	 * network receiver, notice dialog or download happens, and taps write Config directly.
	 */
	public static boolean isInternalMode = false;
	public final String STRING_RETURN = "\n";

	public static boolean isInternalUI = false;
	
	/**
	 * Supplies the archive names, the default index and directory name, and the per-package TTS
	 * file lists used when deciding what to delete.
	 */
	private VoiceDownloadData mVoiceDownloadData = null;
	
	/**
	 * Chunk size for copying each zip entry to disk in unzipEntry.
	 */
	private static final int BUFFER_SIZE = 2048;

	public ArrayList<LanguageItemList.LanguageListData> itemList = null;
	private String mRootPath = null;
	/**
	 * Relative folder under mRootPath where archives are unpacked and where the TTSDB30 subfolders
	 * are cleared.
	 */
	private String mDifPath = "localization/voice/tts/";
	/**
	 * Filled on a background thread by GetURLAsync. Download URLs are built as URL + "Language/" +
	 * a file name, so it must be set before a download starts.
	 */
	private String URL = null;
	private String mDataPath = null;
	private String mProPath = null;
	/**
	 * mIndex is the row last tapped and is read later by the tasks. mSelectedIndex is the row
	 * marked from Config. mDownloadIndexForNA is the mFileName slot for the per-voice download.
	 */
	private int mIndex, mSelectedIndex, mDownloadIndexForNA;
	private ProgressDialog mProgressDialog;
	private Config config;
	private RotaryFocusController cont;
	private Dialog dialog;

	/**
	 * curAudio holds the voice index last applied. setLanguage and setLanguageVoiceOnly call
	 * applyVoiceSetting only when newAudio differs from it.
	 */
	public static int curAudio = 0;
	public static int newAudio = 0;
	
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	public static final int DIALOG_NETWORK_STOP = 1;
	/**
	 * Static, so it outlives the instance. onResume and btnReset use it to choose which status
	 * refresh to run.
	 */
	public static boolean isVoice = true;

	/**
	 * MSG_INIT clears old TTS data and then queues MSG_START_DOWNLOAD. This splits cleanup and
	 * download start into two handler passes.
	 */
	private static final int MSG_INIT = 0;
	private static final int MSG_START_DOWNLOAD = 1;

	public CustomDialog mCustomDialog = null;
	
	/**
	 * Archive names indexed by mIndex in DownloadFileAsync and by mDownloadIndexForNA in
	 * DownloadFileAsyncNA.
	 */
	private String[] mFileName = null;
	
	private ImageView listCover;
	private ImageView tabCover;
	
	/**
	 * Set in each task's onPreExecute and cleared on disconnect, cancel or failure. The copy loop
	 * checks it every chunk, and onPostExecute checks it to tell a finished transfer from an
	 * interrupted one.
	 */
	private boolean mThreadRunning = false;
	private boolean mThreadRunning_NA = false;
	
	private String m_strPackageName = null;
	private SharedPreferences m_SharedPreference = null;

	/**
	 * A non-null task blocks startDownload or startDownloadForNA from starting another. The
	 * matching update*LayoutUI call nulls it once the task ends.
	 */
	public DownloadFileAsync async = null;
	public DownloadFileAsyncNA asyncNA = null;
	public NetworkConnectivityReceiver receiver = null;
	/**
	 * When true, the download paths ask for confirmation before deleting packs. When false, they
	 * proceed immediately.
	 */
	public boolean needPopup = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_activity_language);
		
		OrientationControl.fixOrientation(this, true);

		m_strPackageName = getApplicationContext().getPackageName();

		// Runs on the main thread. The click handler posts MSG_INIT here after the network check
		// and the user's confirmation.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_INIT:
					// Paths are rebuilt on each message because mRootPath and mVoiceDownloadData
					// are assigned later in onCreate than this handler.
					mDataPath = mRootPath + mDifPath + "TTSDB30/SVOX/SYSTEM/Data/" + mVoiceDownloadData.mDefaultDirName + "/";
					mProPath = mRootPath + mDifPath + "TTSDB30/SVOX/SYSTEM/Pro/";

					File mDataFile = new File(mDataPath);
					// For every package except gogo3.ennavcore2, the default voice Data folder is
					// removed before the full download.
					if (!m_strPackageName.equals("gogo3.ennavcore2"))
					{
						if(mDataFile.exists()){
							deleteDir(mDataPath);
						}
					}

					if (!m_strPackageName.equals("gogo3.encn")) {
						// Remove the Chinese TTS database
						String cnPath = mRootPath + mDifPath + "TTSDB30/ChnDB.Xiaoling30/";
						File cnFile = new File(cnPath);
						if(cnFile.exists()){
							DownloadProcessHelperNew.deleteFilesAndFolders(cnPath, null);
						}
					}
					// The Korean database folder is removed for every package, unlike the Chinese
					// one above.
					String krPath = mRootPath + mDifPath + "TTSDB30/KorDB.Yujin30/";
					File krFile = new File(krPath);
					if(krFile.exists()){
						DownloadProcessHelperNew.deleteFilesAndFolders(krPath, null);
					}
					// Queued rather than called directly, so startDownload runs on a later handler
					// pass after the deletions.
					mHandler.sendEmptyMessage(MSG_START_DOWNLOAD);
					break;
				case MSG_START_DOWNLOAD:
					startDownload();
					break;
				default:
					break;
				}
			}
		};

		// Both static flags follow the same source, so isInternalUI and isInternalMode are always
		// equal after this block.
		if (EnNavCore2Activity.INTERNAL_APPLICATION)
		{
			isInternalUI = true;
			isInternalMode = true;
		}
		else
		{
			isInternalUI = false;
			isInternalMode = false;
		}

		listCover = (ImageView)findViewById(R.id.listCover);
		tabCover = (ImageView)findViewById(R.id.tabCover);
		
		
		btVoice = (LinearLayout) findViewById(R.id.bVoice);
		tv_voice = (TextView) findViewById(R.id.tv_voice);
		btText = (LinearLayout) findViewById(R.id.bText);
		tv_text = (TextView) findViewById(R.id.tv_text);

		tab_layout = (LinearLayout) findViewById(R.id.tab_layout);

		layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
		
		// A single params object built from the tab layout is given to both the list and its
		// background, so the two views stay stacked in the same box.
		RelativeLayout.LayoutParams lpTab = new RelativeLayout.LayoutParams(tab_layout.getLayoutParams());  
		
		list_background = (ListBackgroundFill) findViewById(R.id.list_background);
		list_languageview = (ListView) findViewById(R.id.list_languageview);
		
		// With tabs, the screen opens on the voice tab. That tab's click listener is removed
		// because it is already selected; only the other tab responds.
		if(isVoiceAndTextTabAreVisible()==true)
		{
			isVoice =true;
			btVoice.setOnClickListener(null);
			btVoice.setBackgroundResource(R.drawable.half_s_on);
			tv_voice.setTextColor(getResources().getColor(R.color.result_press));
			btText.setOnClickListener(btnTextListener);
			btText.setBackgroundResource(R.drawable.half_s_off);
			tv_text.setTextColor(getResources().getColor(R.color.result_textcolor));
			tab_layout.setVisibility(View.VISIBLE);
			tabCover.setVisibility(View.VISIBLE);
			
			// The list sits below the visible tab strip.
			lpTab.addRule(RelativeLayout.BELOW, tab_layout.getId());
		} else {
			isVoice = false;
			btVoice.setOnClickListener(btnVoiceListener);
			btVoice.setBackgroundResource(R.drawable.half_s_off);
			tv_voice.setTextColor(getResources().getColor(R.color.result_textcolor));
			btText.setOnClickListener(null);
			btText.setBackgroundResource(R.drawable.half_s_on);
			tv_text.setTextColor(getResources().getColor(R.color.result_press));
			tab_layout.setVisibility(View.GONE);
			tabCover.setVisibility(View.GONE);
			
			// Without tabs, only the single language list is shown, anchored at the top.
			lpTab.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}

		// Portrait places the list above the bottom bar; landscape places it to the left of the
		// bar and aligns it to the bottom edge.
		if (OrientationControl.isPortrait(this)) {
			lpTab.addRule(RelativeLayout.ABOVE, layout_bottom.getId());
		} else {
			lpTab.addRule(RelativeLayout.LEFT_OF, layout_bottom.getId());
			lpTab.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		
		list_languageview.setLayoutParams(lpTab);
		list_background.setLayoutParams(lpTab);
		
		// MODE_MULTI_PROCESS makes the platform re-read the file on access, so
		// SELECTED_LANGUAGE_INDEX and FIRST_START written elsewhere are seen.
		m_SharedPreference = getSharedPreferences("GoGo_Info", MODE_MULTI_PROCESS);

		// The trailing slash lets later code append names such as "temp_mapdata/" or mDifPath
		// directly.
		mRootPath = DeviceMemoryManager.loadMemoryPath(this) + "/";
		
		if (!isInternalMode)
		{		
			// Starts the URL lookup early so URL is normally set before the user confirms a
			// download.
			new GetURLAsync().execute((Void) null, (Void) null, (Void) null);
			
			initNetworkReceiver();
		}
		
		// Must exist before the adapter is built and before updateVoiceLayoutUI reads
		// mDefaultIndex.
		mVoiceDownloadData = new VoiceDownloadData(getApplicationContext());
		mFileName = mVoiceDownloadData.getVoiceDownloadDataList();

		// curAudio and newAudio both start at the stored voice, so the first apply happens only
		// after a different voice is chosen.
		config = GetConfig();
		if (config != null) {
			curAudio = config.VOICELANGUAGE;
			newAudio = config.VOICELANGUAGE;
		} else {
			finish();
		}
		
		tvReset = (TextView) findViewById(R.id.leftText);
		
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		// Row contents depend on the isVoice value chosen above: voice rows or text rows.
		itemList = new LanguageItemList(isVoice).getSettingList();
		adapter = new LanguageListAdapter(this, itemList, mVoiceDownloadData);
		
		list_languageview.setAdapter(adapter);
		list_languageview.setDivider(null);
		list_languageview.setOnItemClickListener(onClick);
		// Row height for the background fill depends on the connection flag; the same choice is
		// repeated in btnVoice and btnText.
		if(EnNavCore2Activity.isMySpinConnected == true)
		{
			list_background.makeBackground(list_languageview,ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height_myspin);
		}
		else
		{
			list_background.makeBackground(list_languageview,ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height);
		}
		
		if (!isInternalMode) {
			// This local variable shadows the field of the same name. The notice is shown on every
			// creation outside internal mode.
			final CustomDialog mCustomDialog = new CustomDialog(LanguageActivity.this, 1);
			mCustomDialog.setTitle(getString(R.string.NOTICE));
			mCustomDialog.setMessage(getString(R.string.DOWNLOADLANGUAGEMSG));
			mCustomDialog.setCancelable(false);
			mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mCustomDialog.cancel();
				}
			});
			mCustomDialog.show();
		}
		
		// After a configuration change, the dialog handed over by onRetainNonConfigurationInstance
		// is reattached to this instance and shown again.
		dialog = (CustomDialog) getLastNonConfigurationInstance();
		if (dialog != null) {
			dialog.setOwnerActivity(this);
			dialog.show();
		}
		
		// In rotary mode, focus is grouped as title buttons and covers first, then the tab buttons
		// if tabs are visible, and the list last.
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
		{
			if(isVoiceAndTextTabAreVisible()==true)
			{
				int[] firstid = {getTitleLeftButtonID(),getTitleRightButtonID(),R.id.btn_left,tabCover.getId(),listCover.getId()};
				int[] secondid = {btVoice.getId(), btText.getId()};
				int[] thirdid = {list_languageview.getId()};
				cont = new RotaryFocusController(this, firstid, 0);
				cont.addFocusList(secondid, 0);
				cont.addFocusList(thirdid, 1);
			}
			else
			{
				int[] firstid = {getTitleLeftButtonID(),getTitleRightButtonID(),R.id.btn_left,listCover.getId()};
				int[] secondid = {list_languageview.getId()};
				cont = new RotaryFocusController(this, firstid, 0);
				cont.addFocusList(secondid, 1);
			}
			
			// An empty list stays covered and unfocusable. A non-empty one is uncovered and
			// focused.
			if (itemList.size() > 0)
				listEnableForRotary();
			else
				listDisableForRotary();
		}
		else
		{
			//cover is not needed. making cover invisible
			listCover.setVisibility(View.GONE);
			tabCover.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Labels are reassigned on every resume, so a text-language change made while the screen
		// was hidden shows up here.
		setTitleBarText(R.string.VOICETEXTLANG);
		tv_voice.setText(getString(R.string.VOICE));
		tv_text.setText(getString(R.string.TEXT));
		tvReset.setText(getString(R.string.RESET));

		if (isVoice == true) {
			updateVoiceLayoutUI();
		} else {
			updateTextLayoutUI();
		}
		
	}
	
	@Override
	protected void onDestroy(){
		// isVoice is static, so it is reset here. onCreate sets it again from the tab visibility
		// anyway.
		isVoice = true;
		OrientationControl.restoreOrientation(this);
		// Clears the global flag that the download tasks set while transferring.
		EnNavCore2Activity.mIsConnectImpossible = false;
		
		super.onDestroy();
	}
	
	@Override
	public Object onRetainNonConfigurationInstance () {
		// Returns the dialog only if it was showing, dismissing it first so this window can be
		// torn down. Otherwise it returns null, and onCreate shows nothing.
		Dialog dialog = null;
		
		if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog.dismiss();
			dialog = this.dialog;
		}
		
		return dialog;
	}

	/**
	 * Builds the receiver whose disconnect callback stops whichever download is running.
	 */
	public void initNetworkReceiver() {
		receiver = new NetworkConnectivityReceiver();
		receiver.setCallback(new NetworkConnectivityReceiver.NetworkCallback() {
			
			@Override
			public void onNetworkDisconnected() {
				// The else-if means only one task is stopped per disconnect. Clearing the flag
				// makes its copy loop break at the next chunk, and cancel(true) interrupts the
				// thread.
				if (mThreadRunning) {
					if (async != null) {
						mThreadRunning = false;
						async.cancel(true);
					}
				} else if (mThreadRunning_NA) {
					if (asyncNA != null) {
						mThreadRunning_NA = false;
						asyncNA.cancel(true);
					}
				}
			}
			
			@Override
			public void onNetworkConnected(int networkType) {
			}
		});
	}
	
	/**
	 * Returns false for the listed TARGET_APP values and true for all others. For example,
	 * TARGET_APP 4 gives false and a single text list, while 0 or 5 give true and two tabs.
	 */
	public static boolean isVoiceAndTextTabAreVisible(){
		boolean bVisible = true;
		
        switch (Resource.TARGET_APP)
        {
		case 0:
			bVisible = true;
			break;
		case 2:
		case 3:
		case 4:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 17:
		case 18:
		case 19:
		case 20:
			bVisible = false;
			break;
		default:
			bVisible = true;
			break;
        }
		
		return bVisible;
	}
	
	/**
	 * Reloads the title, reset and tab labels after a locale change. Each tab's first child is
	 * cast to TextView.
	 */
	public void resetTextView() {
		setTitleBarText(R.string.VOICETEXTLANG);

		tvReset.setText(R.string.RESET);

		((TextView) btText.getChildAt(0)).setText(R.string.TEXT);
		((TextView) btVoice.getChildAt(0)).setText(R.string.VOICE);
	}

	/**
	 * Sets each row's status for the adapter: 2 for Config's voice, 1 for the default pack, 0 for
	 * the NA_TTS rows, and 1 for the rest. For example, with VOICELANGUAGE 3 and mDefaultIndex 0,
	 * row 3 gets 2, row 0 gets 1, rows 2, 5, 8, 9 and 10 get 0, and others get 1.
	 */
	private void updateVoiceLayoutUI() {
		mSelectedIndex = config.VOICELANGUAGE;
		for (int i = 0; i < itemList.size(); i++) {
			if (i == mSelectedIndex) {
				itemList.get(i).status = 2;
			} else {
				if (i == mVoiceDownloadData.mDefaultIndex)
					itemList.get(i).status = 1;
				else if (i == NA_TTS_DEFAULT ||
						 i == NA_TTS_FRANCH ||
						 i == NA_TTS_SAPNISH ||
						 i == NA_TTS_KOREAN ||
						 i == NA_TTS_CHINESE)
					itemList.get(i).status = 0;
				else 
					itemList.get(i).status = 1;
			}
		}
		adapter.notifyDataSetChanged();
		
		// Dropping the finished task lets startDownloadForNA start another.
		if (asyncNA != null) {
			asyncNA = null;
		}
	}

	/**
	 * Marks Config's text row with status 2, the default-pack row with 1, and every other row with
	 * 0, then redraws the list.
	 */
	private void updateTextLayoutUI() {
		mSelectedIndex = config.TEXTLANGUAGE;
		for (int i = 0; i < itemList.size(); i++) {
			if (i == mSelectedIndex) {
				itemList.get(i).status = 2;
			} else {
				if (i == mVoiceDownloadData.mDefaultIndex) {
					itemList.get(i).status = 1;
				}
				else {
					itemList.get(i).status = 0;
				}
			}
		}
		adapter.notifyDataSetChanged();
		
		// Dropping the finished task lets startDownload start another.
		if (async != null) {
			async = null;
		}
	}

	/**
	 * Runs only when no full download task exists. The archive name comes from the tapped row, for
	 * example mFileName[mIndex] with mIndex 3.
	 */
	private void startDownload() {
		if (async == null) {
			async = new DownloadFileAsync();
			async.execute(URL + "Language/" + mFileName[mIndex]);
		}
	}
	
	/**
	 * Maps list rows to archive slots: 5 to 1, 8 to 2, 9 to 3 and 10 to 4. These are the NA_TTS
	 * Spanish, French, Korean and Chinese rows. Any other row leaves mDownloadIndexForNA at its
	 * previous value.
	 */
	private void startDownloadForNA(int index) {
		if (asyncNA == null) {
			switch (index) {
			case 5:
				mDownloadIndexForNA = 1;
				break;
			case 8:
				mDownloadIndexForNA = 2;
				break;
			case 9:
				mDownloadIndexForNA = 3;
				break;
			case 10:
				mDownloadIndexForNA = 4;
				break;
			default:
				break;
			}
			asyncNA = new DownloadFileAsyncNA();
			asyncNA.execute(URL + "Language/" + mFileName[mDownloadIndexForNA]);
		}
	}
	
	/**
	 * Copies the bytes of the entry the stream is currently positioned on into targetFile,
	 * overwriting it. Only the output is closed, so the caller can move to the next entry.
	 */
	protected static File unzipEntry(final ZipInputStream zis, final File targetFile) throws Exception {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(targetFile);
			final byte[] buffer = new byte[BUFFER_SIZE];
			int len;
			// read returns -1 at the end of the current entry, not at the end of the whole
			// archive.
			while ((len = zis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
		return targetFile;
	}

	/**
	 * Extracts every entry of zipFile under targetDir, recreating folders. It stops with an
	 * exception at the first entry that fails the path check or cannot be written.
	 */
	public static void unzip(final File zipFile, final File targetDir, boolean fileNameToLowerCase) throws Exception {

		FileInputStream fis = null;
		ZipInputStream zis = null;
		ZipEntry zentry = null;
		try {
			fis = new FileInputStream(zipFile);
			zis = new ZipInputStream(fis);

			while ((zentry = zis.getNextEntry()) != null) {
				String fileNameToUnzip = zentry.getName();
				// Lower-casing applies to the whole relative path, folders included.
				if (fileNameToLowerCase) {
					fileNameToUnzip = fileNameToUnzip.toLowerCase();
				}
				final File targetFile = new File(targetDir, fileNameToUnzip);
				// The separator is appended before the prefix test, so with targetDir /r/tts an
				// entry resolving to /r/ttsX/a is rejected, as is ../a, which resolves to /r/a.
				if (!targetFile.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
					throw new Exception("Invalid zip entry: " + fileNameToUnzip);
				}
				if (zentry.isDirectory()) {
					File mFile = new File(targetFile.getAbsolutePath());
					if (!mFile.exists()) {
						mFile.mkdirs();
					}
				}

				else {
					// Parent folders are created for file entries, since an archive may list a
					// file before, or without, its folder entry.
					File mFile = new File(targetFile.getParent());
					if (!mFile.exists()) {
						mFile.mkdirs();
					}
					unzipEntry(zis, targetFile);
				}
			}
		}

		finally {
			// The zip stream is closed first. The file stream is then closed as well, whether or
			// not the zip stream's close already did so.
			if (zis != null) {
				zis.close();
			}
			if (fis != null) {
				fis.close();
			}
		}
	}
	
	/**
	 * Resolves the server base URL in the background. It returns any exception as its result so
	 * that onPostExecute can react on the main thread.
	 */
	class GetURLAsync extends AsyncTask<Void,Void,Exception>
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		
		@Override
		protected Exception doInBackground(Void... params)
		{
			Exception data = null;
						
			DownloadURLAndListManager tempURLLangManager = new DownloadURLAndListManager(LanguageActivity.this);
			try
			{
				URL = tempURLLangManager.getIPForLang(true);
				
				if (URL.contains("http://"))
				{
					URL = URL.replace("http://", "");
				}
				if (URL.contains("//"))
				{
					URL = URL.replaceAll("//", File.separator);
				}
				URL = "http://" + URL;				
				
				LogUtil.logDownLoad("Language Download IP : " + URL);
			}
			catch(Exception e)
			{
				data = e;
				e.printStackTrace();
			}
			return data;
		}
		
		@Override
		protected void onPostExecute(Exception result)
		{
			// Without a base URL no download can work, so this alert's OK and cancel actions both
			// leave the screen through back().
			if (result != null) {
				final CustomDialog mCustomDialog = new CustomDialog(LanguageActivity.this, 1);
				mCustomDialog.setTitle(R.string.ALERT);
				mCustomDialog.setMessage(getString(R.string.state_paused_network_unavailable));
				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						mCustomDialog.dismiss();
						back();
					}
				});
				mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mCustomDialog.dismiss();
						back();
					}
				});
				// Stored in the field so a rotation hands it to the new instance.
				dialog = mCustomDialog;
				dialog.show();
			}
		}
			
	}

	/**
	 * Downloads the full language archive for mIndex, unpacks it, removes voice files from other
	 * packs, and then applies the language to both voice and text.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, Exception> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// showDialog runs onCreateDialog, which assigns mProgressDialog before any
			// onProgressUpdate can use it.
			showDialog(DIALOG_DOWNLOAD_PROGRESS);
			EnNavCore2Activity.mIsConnectImpossible = false;
			mThreadRunning = true;
		}

		@Override
		protected Exception doInBackground(String... aurl) {
			EnNavCore2Activity.mIsConnectImpossible = true;

			Exception data = null;
			try {

				URL url = new URL(aurl[0]);
				// This connection is used only for the content length. The bytes are read from a
				// second stream opened by url.openStream.
				URLConnection conexion = url.openConnection();
				conexion.connect();

				int lenghtOfFile = conexion.getContentLength();

				// mkdir creates only the last folder level under mRootPath.
				File dir = new File(mRootPath + "temp_mapdata/");

				if (dir.exists() == false) {
					dir.mkdir();
				}

				InputStream input = new BufferedInputStream(url.openStream());

				OutputStream output = new FileOutputStream(mRootPath + "temp_mapdata/" + mFileName[mIndex]);

				byte data1[] = new byte[1024];
				long total = 0;
				int count;
				// The running flag is checked before each 1024-byte chunk is written, so a
				// disconnect stops the copy within one chunk.
				while ((count = input.read(data1)) != -1) {
					if (!mThreadRunning) {
						break;
					}
					total += count;
					// total is a long, so total * 100 cannot overflow. For example, 1,048,576 of
					// 4,194,304 bytes gives 25.
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));
					output.write(data1, 0, count);
				}

				output.flush();
				// closing streams
				output.close();
				input.close();

				File zipFile = new File(mRootPath + "temp_mapdata/" + mFileName[mIndex]);
				File targetDir = new File(mRootPath + mDifPath);

				try {
					// Names are extracted without lower-casing into mRootPath + mDifPath.
					unzip(zipFile, targetDir, false);
				}

				catch (Exception ex) {
					data = ex;
					ex.printStackTrace();
				} finally {

					// The temporary archive is removed whether or not extraction succeeded.
					zipFile.delete();
				}
			} catch (Exception e) {
				data = e;
				mThreadRunning = false;
				e.printStackTrace();
				return data;
			}
			return data;
		}

		@Override
		protected void onCancelled() {
			// Cancellation skips onPostExecute, so only the flag is reset here.
			mThreadRunning = false;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			// The percentage travels as a string and is parsed back for the bar.
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(Exception result) {

			// dismissDialog throws if no dialog with that id is managed, so such errors are logged
			// instead of breaking the completion logic. removeDialog makes the next showDialog
			// build a fresh ProgressDialog.
			try {
				dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
				removeDialog(DIALOG_DOWNLOAD_PROGRESS);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// No exception and a flag that is still set mean the copy ran to the end.
			if(result == null)
			{
				if(mThreadRunning)
				{
					// The preference holds the pack last applied. The value -1 means none yet, so
					// the default pack is treated as the previous one.
					int prevIndex = Integer.valueOf(m_SharedPreference.getString("SELECTED_LANGUAGE_INDEX", "-1"));
					if (prevIndex == -1) { // First enter
						prevIndex = mVoiceDownloadData.mDefaultIndex;
					}
					
					mDataPath = mRootPath + mDifPath + "TTSDB30/SVOX/SYSTEM/Data/" + mVoiceDownloadData.mDefaultDirName + "/";
					mProPath = mRootPath + mDifPath + "TTSDB30/SVOX/SYSTEM/Pro/";
	
					File mProFile = new File(mProPath);
					File mDataFile = new File(mDataPath);
					// For each entry in the Pro folder, the previous pack's file name is looked up
					// in the TTS list that matches the package name.
					for(int i=0; i<mProFile.list().length; i++){
						String delFileName = null;
						if(m_strPackageName.equals("gogo3.enau"))
						{
							delFileName = mVoiceDownloadData.mAUSTTSDownloadList[prevIndex];
						}
						else if(m_strPackageName.equals("gogo3.enbr"))
						{
							delFileName = mVoiceDownloadData.mDefaultTTSDownloadList[prevIndex];
						}
						else if(m_strPackageName.equals("gogo3.enee")
								|| m_strPackageName.equals("gogo3.enwe"))
						{
							delFileName = mVoiceDownloadData.mDefaultTTSDownloadList[prevIndex];
						}
						else if(m_strPackageName.equals("gogo3.ennavcore2"))
						{
							delFileName = mVoiceDownloadData.mMexicoTTSDownloadList[prevIndex];
						}
						else if(m_strPackageName.equals("gogo3.enth")
								|| m_strPackageName.equals("gogo3.ense"))
						{
							delFileName = mVoiceDownloadData.mSeaTTSDownloadList[prevIndex];
						}
						else if(m_strPackageName.equals("gogo3.enmx"))
						{
							delFileName = mVoiceDownloadData.mMexicoTTSDownloadList[prevIndex];
						}
						else if(m_strPackageName.equals("gogo3.enme"))
						{
							delFileName = mVoiceDownloadData.mMEATTSDownloadList[prevIndex];
						}
						else if(m_strPackageName.equals("gogo3.enru"))
						{
							delFileName = mVoiceDownloadData.mRUSTTSDownloadList[prevIndex];
						}
						else if(m_strPackageName.equals("gogo3.enoa"))
						{
							delFileName = mVoiceDownloadData.mSAFTTSDownloadList[prevIndex];
						}
						else if(m_strPackageName.equals("gogo3.ensa"))
						{
							delFileName = mVoiceDownloadData.mDefaultTTSDownloadList[prevIndex];
						}
						else if(m_strPackageName.equals("gogo3.encn"))
						{
							delFileName = mVoiceDownloadData.mCHITTSDownloadList[prevIndex];
						}
						else if(m_strPackageName.equals("gogo3.enin"))
						{
							delFileName = mVoiceDownloadData.mINDTTSDownloadList[prevIndex];
						}
						else if(m_strPackageName.equals("gogo3.enil"))
						{
							delFileName = mVoiceDownloadData.mISRTTSDownloadList[prevIndex];
						}
						else if (m_strPackageName.equals("gogo3.ennf"))
						{
							delFileName = mVoiceDownloadData.mNAFTTSDownloadList[prevIndex];
						}
						
						// Entries containing the default directory name are kept. For other
						// entries, the previous pack name minus its last four characters is
						// matched as a substring; for example, "abcdefgh" becomes "abcd", and any
						// entry containing "abcd" is deleted.
						if(!(mProFile.list()[i].contains(mVoiceDownloadData.mDefaultDirName))){
							delFileName = delFileName.substring(0, delFileName.length()-4);
							if(mProFile.list()[i].contains(delFileName))
								mProFile.listFiles()[i].delete();
						}
						
						// The newly downloaded pack's name is taken from the same package-specific
						// list, using mIndex.
						String curFileName = null;
						if(m_strPackageName.equals("gogo3.enau"))
						{
							curFileName = mVoiceDownloadData.mAUSTTSDownloadList[mIndex];
						}
						else if(m_strPackageName.equals("gogo3.enbr"))
						{
							curFileName = mVoiceDownloadData.mDefaultTTSDownloadList[mIndex];
						}
						else if(m_strPackageName.equals("gogo3.enee")
								|| m_strPackageName.equals("gogo3.enwe"))
						{
							curFileName = mVoiceDownloadData.mDefaultTTSDownloadList[mIndex];
						}
						else if(m_strPackageName.equals("gogo3.encn"))
						{
							curFileName = mVoiceDownloadData.mCHITTSDownloadList[mIndex];
						}
						else if(m_strPackageName.equals("gogo3.ennavcore2"))
						{
							curFileName = mVoiceDownloadData.mMexicoTTSDownloadList[mIndex];
						}
						else if(m_strPackageName.equals("gogo3.ense")
								|| m_strPackageName.equals("gogo3.enth"))
						{
							curFileName = mVoiceDownloadData.mSeaTTSDownloadList[mIndex];
						}
						else if(m_strPackageName.equals("gogo3.enmx"))
						{
							curFileName = mVoiceDownloadData.mMexicoTTSDownloadList[mIndex];
						}
						else if(m_strPackageName.equals("gogo3.enme"))
						{
							curFileName = mVoiceDownloadData.mMEATTSDownloadList[mIndex];
						}
						else if(m_strPackageName.equals("gogo3.enru"))
						{
							curFileName = mVoiceDownloadData.mRUSTTSDownloadList[mIndex];
						}
						else if(m_strPackageName.equals("gogo3.enoa"))
						{
							curFileName = mVoiceDownloadData.mSAFTTSDownloadList[mIndex];
						}
						else if(m_strPackageName.equals("gogo3.ensa"))
						{
							curFileName = mVoiceDownloadData.mDefaultTTSDownloadList[mIndex];
						}
						else if(m_strPackageName.equals("gogo3.enin"))
						{
							curFileName = mVoiceDownloadData.mINDTTSDownloadList[mIndex];
						}
						else if(m_strPackageName.equals("gogo3.enil"))
						{
							curFileName = mVoiceDownloadData.mISRTTSDownloadList[mIndex];
						}
						else if (m_strPackageName.equals("gogo3.ennf"))
						{
							curFileName = mVoiceDownloadData.mNAFTTSDownloadList[mIndex];
						}
						
						//For delete Actor Voice files
						if(curFileName.contains("Actorvoice"))
						{
							// For packs with Actorvoice in their name, only Data files that do not
							// share its first two characters are removed.
							deleteActorVoiceFiles(curFileName);
						}
						else
						{
							// For other packs, every file in the default Data folder is emptied,
							// except in the gogo3.ennavcore2 package.
							if(!m_strPackageName.equals("gogo3.ennavcore2"))
							{
								if(mDataFile.exists()){
									for(int j=0; j<mDataFile.list().length; j++){
										mDataFile.listFiles()[j].delete();
									}
								}
							}
						}
					}
					
					// Applies mIndex as both voice and text language and records it in
					// SELECTED_LANGUAGE_INDEX.
					setLanguage(mIndex);
				}
				else
				{
					showDialog(DIALOG_NETWORK_STOP);
				}
			}
			else
			{
				showDialog(DIALOG_NETWORK_STOP);
			}
			
			// Marks rows using the text language and nulls async. The flags are reset only after
			// that.
			updateTextLayoutUI();
			mThreadRunning = false;
			EnNavCore2Activity.mIsConnectImpossible = false;
		}
	}

	/**
	 * Downloads the per-voice archive chosen by startDownloadForNA and, on success, changes only
	 * the voice language.
	 */
	class DownloadFileAsyncNA extends AsyncTask<String, String, Exception> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(DIALOG_DOWNLOAD_PROGRESS);
			EnNavCore2Activity.mIsConnectImpossible = false;
			mThreadRunning_NA = true;
		}

		@Override
		protected Exception doInBackground(String... aurl) {
			EnNavCore2Activity.mIsConnectImpossible = true;

			Exception data = null;
			try {

				URL url = new URL(aurl[0]);
				URLConnection conexion = url.openConnection();
				conexion.connect();

				File dir = new File(mRootPath + "temp_mapdata/");

				if (dir.exists() == false) {
					dir.mkdir();
				}

				int lenghtOfFile = conexion.getContentLength();

				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(mRootPath + "temp_mapdata/" + mFileName[mDownloadIndexForNA]);

				byte data1[] = new byte[1024];
				long total = 0;
				int count;
				while ((count = input.read(data1)) != -1) {
					if (!mThreadRunning_NA) {
						break;
					}
					total += count;
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));
					output.write(data1, 0, count);
				}

				output.flush();
				// closing streams
				output.close();
				input.close();

				// The index is stored before extraction, so the preference already names the new
				// pack even if unzip later fails.
				SharedPreferences.Editor editor = m_SharedPreference.edit();
				editor.putString("SELECTED_LANGUAGE_INDEX", String.valueOf(mIndex));
				editor.commit();
				
				File zipFile = new File(mRootPath + "temp_mapdata/" + mFileName[mDownloadIndexForNA]);
				File targetDir = new File(mRootPath + mDifPath);

				try {
					unzip(zipFile, targetDir, false);
				}

				catch (Exception ex) {
					data = ex;
					// An extraction failure clears the flag, so onPostExecute shows the network
					// alert.
					mThreadRunning_NA = false;
					ex.printStackTrace();
				} finally {

					zipFile.delete();
				}
			} catch (Exception e) {
				mThreadRunning_NA = false;
				data = e;
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onCancelled() {
			mThreadRunning_NA = false;
		}

		@Override
		protected void onPostExecute(Exception result) {
			try {
				dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
				removeDialog(DIALOG_DOWNLOAD_PROGRESS);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(result == null)
			{
				if(mThreadRunning_NA)
				{
					// Only the voice setting changes; the text language stays as it was.
					setLanguageVoiceOnly(mIndex);
				}
				else
				{
					showDialog(DIALOG_NETWORK_STOP);
				}
			}
			else
			{
				showDialog(DIALOG_NETWORK_STOP);
			}
			// Marks rows using the voice language and nulls asyncNA so another per-voice download
			// can start.
			updateVoiceLayoutUI();
			EnNavCore2Activity.mIsConnectImpossible = false;
			mThreadRunning_NA = false;
		}
	}

	

	/**
	 * Builds the dialogs requested through showDialog. The platform keeps each one per id until
	 * removeDialog is called.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS:
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage(this.getString(R.string.WAITMOMENT));
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			// A null format hides the count text, so only the percentage shows.
			mProgressDialog.setProgressNumberFormat(null);
			mProgressDialog.show();
			return mProgressDialog;
		case DIALOG_NETWORK_STOP:
			mCustomDialog = new CustomDialog(LanguageActivity.this, 1);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(R.string.CHECK_INTERNET);
			mCustomDialog.setCancelable(false);
			mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mCustomDialog.dismiss();
				}
			});
			// Kept in the field so onRetainNonConfigurationInstance can carry it across a
			// rotation.
			dialog = mCustomDialog;
			return mCustomDialog;
		}
		return null;
	}

	/**
	 * List positions of the per-voice rows. They match the cases in startDownloadForNA and the
	 * status-0 rows in updateVoiceLayoutUI.
	 */
	public static final int NA_TTS_DEFAULT = 2;
	public static final int NA_TTS_FRANCH = 8;
	public static final int NA_TTS_SAPNISH = 5;
	public static final int NA_TTS_KOREAN = 9;
	public static final int NA_TTS_CHINESE = 10;

	/**
	 * Converts a text-list position into a world language index using a fixed table per
	 * TARGET_APP. Each table has its own fallback for unlisted positions. For example, TARGET_APP
	 * 2 with position 0 gives 2, TARGET_APP 9 with position 0 gives 0, and any unlisted TARGET_APP
	 * uses the default table, where position 1 gives 6.
	 */
	public static int convertTextListIdxToWorldLangIdx(int idx) {

		int iWorldIdx;

		switch (Resource.TARGET_APP) {
		case 0: {
			switch (idx) {
			case 0:
				iWorldIdx = 0;
				break;
			case 1:
				iWorldIdx = 6;
				break;
			case 2:
				iWorldIdx = 4;
				break;
			case 3:
				iWorldIdx = 33;
				break;
			case 4:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 0;
				break;
			}
			break;
		}
		case 2:
		case 3:
		case 7:
		case 9:
			switch (idx) {
			case 0:
				// TARGET_APP 9 shares this table except in its first two rows.
				iWorldIdx = (Resource.TARGET_APP == 9) ? 0 : 2;
				break;
			case 1:
				iWorldIdx = (Resource.TARGET_APP == 9) ? 4 : 3;
				break;
			case 2:
				iWorldIdx = 5;
				break;
			case 3:
				iWorldIdx = 8;
				break;
			case 4:
				iWorldIdx = 7;
				break;
			case 5:
				iWorldIdx = 17;
				break;
			case 6:
				iWorldIdx = 10;
				break;
			case 7:
				iWorldIdx = 16;
				break;
			case 8:
				iWorldIdx = 9;
				break;
			case 9:
				iWorldIdx = 12;
				break;
			case 10:
				iWorldIdx = 15;
				break;
			case 11:
				iWorldIdx = 13;
				break;
			case 12:
				iWorldIdx = 14;
				break;
			case 13:
				iWorldIdx = 11;
				break;
			case 14:
				iWorldIdx = 23;
				break;
			case 15:
				iWorldIdx = 22;
				break;
			case 16:
				iWorldIdx = 20;
				break;
			case 17:
				iWorldIdx = 18;
				break;
			case 18:
				iWorldIdx = 33;
				break;
			case 19:
				iWorldIdx = 30;
				break;
			case 20:
				iWorldIdx = 27;
				break;
			case 21:
				iWorldIdx = 26;
				break;
			case 22:
				iWorldIdx = 21;
				break;
			case 23:
				iWorldIdx = 25;
				break;
			case 24:
				iWorldIdx = 19;
				break;
			default:
				iWorldIdx = 2;
			}
			break;
		case 4:
			switch (idx) {
			case 0:
				iWorldIdx = 1;
				break;
			case 1:
				iWorldIdx = 33;
				break;
			case 2:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 1;
            }
			break;
		case 6:
			switch(idx)
			{
				case 0:
					iWorldIdx = 30;
					break;
				case 1:
					iWorldIdx = 0;
					break;
				case 2:
					iWorldIdx = 33;
					break;
				default:
					iWorldIdx = 30;
			}
			break;
		case 8:
			switch (idx) {
			case 0:
				iWorldIdx = 0;
				break;
			case 1:
				iWorldIdx = 6;
				break;
			case 2:
				iWorldIdx = 4;
				break;
			case 3:
				iWorldIdx = 33;
				break;
			case 4:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 6;
				break;
			}
			break;
		case 10:
			switch (idx) {
			case 0:
				iWorldIdx = 2;
				break;
			case 1:
				iWorldIdx = 0;
				break;
			case 2:
				iWorldIdx = 3;
				break;
			case 3:
				iWorldIdx = 5;
				break;
			case 4:
				iWorldIdx = 13;
				break;
			case 5:
				iWorldIdx = 30;
				break;
			case 6:
				iWorldIdx = 28;
				break;
			case 7:
				iWorldIdx = 32;
				break;
			case 8:
				iWorldIdx = 33;
				break;
			case 9:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 2;
				break;
			}
			break;
		case 11:
			switch (idx) {
			case 0:
				iWorldIdx = 28;
				break;
			case 1:
				iWorldIdx = 0;
				break;
			case 2:
				iWorldIdx = 33;
				break;
			case 3:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 28;
				break;
			}
			break;
		case 12:
			switch (idx) {
			case 0:
				iWorldIdx = 2;
				break;
			case 1:
				iWorldIdx = 3;
				break;
			case 2:
				iWorldIdx = 5;
				break;
			case 3:
				iWorldIdx = 8;
				break;
			case 4:
				iWorldIdx = 7;
				break;
			case 5:
				iWorldIdx = 24;
				break;
			case 6:
				iWorldIdx = 17;
				break;
			case 7:
				iWorldIdx = 10;
				break;
			case 8:
				iWorldIdx = 16;
				break;
			case 9:
				iWorldIdx = 9;
				break;
			case 10:
				iWorldIdx = 12;
				break;
			case 11:
				iWorldIdx = 15;
				break;
			case 12:
				iWorldIdx = 13;
				break;
			case 13:
				iWorldIdx = 11;
				break;
			case 14:
				iWorldIdx = 23;
				break;
			case 15:
				iWorldIdx = 22;
				break;
			case 16:
				iWorldIdx = 20;
				break;
			case 17:
				iWorldIdx = 18;
				break;
			case 18:
				iWorldIdx = 33;
				break;
			case 19:
				iWorldIdx = 30;
				break;
			case 20:
				iWorldIdx = 27;
				break;
			case 21:
				iWorldIdx = 26;
				break;
			case 22:
				iWorldIdx = 21;
				break;
			case 23:
				iWorldIdx = 25;
				break;
			case 24:
				iWorldIdx = 19;
				break;
			default:
				iWorldIdx = 24;
				break;
			}
			break;
		case 17:
			switch (idx) {
			case 0:
				iWorldIdx = 2;
				break;
			case 1:
				iWorldIdx = 3;
				break;
			case 2:
				iWorldIdx = 5;
				break;
			case 3:
				iWorldIdx = 10;
				break;
			case 4:
				iWorldIdx = 13;
				break;
			case 5:
				iWorldIdx = 28;
				break;
			case 6:
				iWorldIdx = 33;
				break;
			case 7:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 2;
				break;
			}
			break;
		case 18:
			switch (idx) {
			case 0:
				iWorldIdx = 2;
				break;
			case 1:
				iWorldIdx = 5;
				break;
			case 2:
				iWorldIdx = 3;
				break;
			case 3:
				iWorldIdx = 13;
				break;
			case 4:
				iWorldIdx = 31;
				break;
			case 5:
				iWorldIdx = 28;
				break;
			case 6:
				iWorldIdx = 33;
				break;
			default:
				iWorldIdx = 2;
				break;
			}
			break;
		case 19:
			switch (idx) {
			case 0:
				iWorldIdx = 0;
				break;
			case 1:
				iWorldIdx = 24;
				break;
			case 2:
				iWorldIdx = 28;
				break;
			case 3:
				iWorldIdx = 33;
				break;
			case 4:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 0;
				break;
			}
			break;
		case 20:
			switch (idx) {
			case 0:
				iWorldIdx = 2;
				break;
			case 1:
				iWorldIdx = 28;
				break;
			case 2:
				iWorldIdx = 3;
				break;
			case 3:
				iWorldIdx = 10;
				break;
			case 4:
				iWorldIdx = 13;
				break;
			case 5:
				iWorldIdx = 33;
				break;
			case 6:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 2;
				break;
			}
			break;
		
		default:
			switch (idx) {
			case 0:
				iWorldIdx = 0;
				break;
			case 1:
				iWorldIdx = 6;
				break;
			case 2:
				iWorldIdx = 4;
				break;
			case 3:
				iWorldIdx = 33;
				break;
			case 4:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 0;
				break;
			}
			break;
		}

		return iWorldIdx;
	}

	/**
	 * Applies Config.VOICELANGUAGE to the speech engines. Most TARGET_APP values map the index
	 * through a table like the text table, call setLanguageBYOM and turn TTS on. The display
	 * language is then set from the same index at the end.
	 */
	public static void applyVoiceSetting(EnActivity context) {
		Config config = context.GetConfig();
		int idx = config.VOICELANGUAGE;
		int iWorldIdx = -1;

		switch (Resource.TARGET_APP) {
		case 2:
		case 3:
		case 7:
		case 9:
			switch (idx) {
				case 0:
					iWorldIdx = (Resource.TARGET_APP == 9) ? 0 : 2;
					break;
				case 1:
					iWorldIdx = (Resource.TARGET_APP == 9) ? 4 : 3;
					break;
				case 2:
					iWorldIdx = 5;
					break;
				case 3:
					iWorldIdx = 8;
					break;
				case 4:
					iWorldIdx = 7;
					break;
				case 5:
					iWorldIdx = 17;
					break;
				case 6:
					iWorldIdx = 10;
					break;
				case 7:
					iWorldIdx = 16;
					break;
				case 8:
					iWorldIdx = 9;
					break;
				case 9:
					iWorldIdx = 12;
					break;
				case 10:
					iWorldIdx = 15;
					break;
				case 11:
					iWorldIdx = 13;
					break;
				case 12:
					iWorldIdx = 14;
					break;
				case 13:
					iWorldIdx = 11;
					break;
				case 14:
					iWorldIdx = 23;
					break;
				case 15:
					iWorldIdx = 22;
					break;
				case 16:
					iWorldIdx = 20;
					break;
				case 17:
					iWorldIdx = 18;
					break;
				case 18:
					iWorldIdx = 33;
					break;
				case 19:
					iWorldIdx = 30;
					break;
				case 20:
					iWorldIdx = 27;
					break;
				case 21:
					iWorldIdx = 26;
					break;
				case 22:
					iWorldIdx = 21;
					break;
				case 23:
					iWorldIdx = 25;
					break;
				case 24:
					iWorldIdx = 19;
					break;
				default:
					iWorldIdx = 2;
				}
			context.GetTTSMgr().setLanguageBYOM(iWorldIdx);
			config.TTSONOFF = true;
			break;
		case 4:
			switch (idx) {
			case 0:
				iWorldIdx = 1;
				break;
			case 1:
				iWorldIdx = 33;
				break;
			case 2:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 1;
            }
			context.GetTTSMgr().setLanguageBYOM(iWorldIdx);
			config.TTSONOFF = true;
			break;
		case 6:{
			switch (idx) {
			case 0:
				iWorldIdx = 30;
				break;
			case 1:
				iWorldIdx = 0;
				break;
			case 2:
				iWorldIdx = 33;
				break;
			default:
				iWorldIdx = 30;
			}
			context.GetTTSMgr().setLanguageBYOM(iWorldIdx);
			config.TTSONOFF = true;
			break;
		}
		case 8: {
			switch (idx) {
			case 0:
				iWorldIdx = 0;
				break;
			case 1:
				// The voice table for TARGET_APP 8 maps row 1 to 34, where the text table maps it
				// to 6.
				iWorldIdx = 34;
				break;
			case 2:
				iWorldIdx = 4;
				break;
			case 3:
				iWorldIdx = 33;
				break;
			case 4:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 0;
				break;
			}
			context.GetTTSMgr().setLanguageBYOM(iWorldIdx);
			config.TTSONOFF = true;
			break;
		}
		case 10:
			switch (idx) {
			case 0:
				iWorldIdx = 2;
				break;
			case 1:
				iWorldIdx = 0;
				break;
			case 2:
				iWorldIdx = 3;
				break;
			case 3:
				iWorldIdx = 5;
				break;
			case 4:
				iWorldIdx = 13;
				break;
			case 5:
				iWorldIdx = 30;
				break;
			case 6:
				iWorldIdx = 28;
				break;
			case 7:
				iWorldIdx = 32;
				break;
			case 8:
				iWorldIdx = 33;
				break;
			case 9:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 2;
				break;
			}
			context.GetTTSMgr().setLanguageBYOM(iWorldIdx);
			config.TTSONOFF = true;
			break;
		case 11:
			switch (idx) {
			case 0:
				iWorldIdx = 28;
				break;
			case 1:
				iWorldIdx = 0;
				break;
			case 2:
				iWorldIdx = 33;
				break;
			case 3:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 28;
				break;
			}
			context.GetTTSMgr().setLanguageBYOM(iWorldIdx);
			config.TTSONOFF = true;
			break;
		case 12:
			switch (idx) {
			case 0:
				iWorldIdx = 2;
				break;
			case 1:
				iWorldIdx = 3;
				break;
			case 2:
				iWorldIdx = 5;
				break;
			case 3:
				iWorldIdx = 8;
				break;
			case 4:
				iWorldIdx = 7;
				break;
			case 5:
				iWorldIdx = 24;
				break;
			case 6:
				iWorldIdx = 17;
				break;
			case 7:
				iWorldIdx = 10;
				break;
			case 8:
				iWorldIdx = 16;
				break;
			case 9:
				iWorldIdx = 9;
				break;
			case 10:
				iWorldIdx = 12;
				break;
			case 11:
				iWorldIdx = 15;
				break;
			case 12:
				iWorldIdx = 13;
				break;
			case 13:
				iWorldIdx = 11;
				break;
			case 14:
				iWorldIdx = 23;
				break;
			case 15:
				iWorldIdx = 22;
				break;
			case 16:
				iWorldIdx = 20;
				break;
			case 17:
				iWorldIdx = 18;
				break;
			case 18:
				iWorldIdx = 33;
				break;
			case 19:
				iWorldIdx = 30;
				break;
			case 20:
				iWorldIdx = 27;
				break;
			case 21:
				iWorldIdx = 26;
				break;
			case 22:
				iWorldIdx = 21;
				break;
			case 23:
				iWorldIdx = 25;
				break;
			case 24:
				iWorldIdx = 19;
				break;
			default:
				iWorldIdx = 24;
				break;
			}
			context.GetTTSMgr().setLanguageBYOM(iWorldIdx);
			config.TTSONOFF = true;
			break;
		case 17:
			config = context.GetConfig();
			switch (idx) {
			case 0:
				iWorldIdx = 2;
				break;
			case 1:
				iWorldIdx = 3;
				break;
			case 2:
				iWorldIdx = 5;
				break;
			case 3:
				iWorldIdx = 10;
				break;
			case 4:
				iWorldIdx = 13;
				break;
			case 5:
				iWorldIdx = 28;
				break;
			case 6:
				iWorldIdx = 33;
				break;
			case 7:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 2;
				break;
			}
			context.GetTTSMgr().setLanguageBYOM(iWorldIdx);
			config.TTSONOFF = true;
			break;
		case 18:
			switch (idx) {
			case 0:
				iWorldIdx = 2;
				break;
			case 1:
				iWorldIdx = 5;
				break;
			case 2:
				iWorldIdx = 3;
				break;
			case 3:
				iWorldIdx = 13;
				break;
			case 4:
				iWorldIdx = 31;
				break;
			case 5:
				iWorldIdx = 28;
				break;
			case 6:
				iWorldIdx = 33;
				break;
			default:
				iWorldIdx = 2;
				break;
			}
			context.GetTTSMgr().setLanguageBYOM(iWorldIdx);
			config.TTSONOFF = true;
			break;
		case 19:
			switch (idx) {
			case 0:
				iWorldIdx = 0;
				break;
			case 1:
				iWorldIdx = 24;
				break;
			case 2:
				iWorldIdx = 28;
				break;
			case 3:
				iWorldIdx = 33;
				break;
			case 4:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 0;
				break;
			}
			context.GetTTSMgr().setLanguageBYOM(iWorldIdx);
			config.TTSONOFF = true;
			break;
		case 20:
			switch (idx) {
			case 0:
				iWorldIdx = 2;
				break;
			case 1:
				iWorldIdx = 28;
				break;
			case 2:
				iWorldIdx = 3;
				break;
			case 3:
				iWorldIdx = 10;
				break;
			case 4:
				iWorldIdx = 13;
				break;
			case 5:
				iWorldIdx = 33;
				break;
			case 6:
				iWorldIdx = 30;
				break;
			default:
				iWorldIdx = 2;
				break;
			}
			context.GetTTSMgr().setLanguageBYOM(iWorldIdx);
			config.TTSONOFF = true;
			break;
		// Also used for TARGET_APP 0. Here some rows load a sound database with initSDB and turn
		// TTS off, while others use setLanguageBYOM. Each row sets the display language itself,
		// except rows 9 and 10, which leave it unchanged.
		default:
			switch (idx) {
			case 0:
				context.GetSoundMgr().initSDB(0);
				EnNavCore2Activity.setLanguageValueForDisplay(0);
				config.TTSONOFF = false;
				break;
			case 1:
				context.GetSoundMgr().initSDB(1);
				EnNavCore2Activity.setLanguageValueForDisplay(0);
				config.TTSONOFF = false;
				break;
			case 2:
				context.GetTTSMgr().setLanguageBYOM(0);
				EnNavCore2Activity.setLanguageValueForDisplay(0);
				config.TTSONOFF = true;
				break;
			case 3:
				context.GetSoundMgr().initSDB(15);
				EnNavCore2Activity.setLanguageValueForDisplay(6);
				config.TTSONOFF = false;
				break;
			case 4:
				context.GetSoundMgr().initSDB(16);
				EnNavCore2Activity.setLanguageValueForDisplay(6);
				config.TTSONOFF = false;
				break;
			case 5:
				context.GetTTSMgr().setLanguageBYOM(6);
				EnNavCore2Activity.setLanguageValueForDisplay(6);
				config.TTSONOFF = true;
				break;
			case 6:
				context.GetSoundMgr().initSDB(17);
				EnNavCore2Activity.setLanguageValueForDisplay(4);
				config.TTSONOFF = false;
				break;
			case 7:
				context.GetSoundMgr().initSDB(18);
				EnNavCore2Activity.setLanguageValueForDisplay(4);
				config.TTSONOFF = false;
				break;
			case 8:
				context.GetTTSMgr().setLanguageBYOM(4);
				EnNavCore2Activity.setLanguageValueForDisplay(4);
				config.TTSONOFF = true;
				break;
			case 9:
				context.GetTTSMgr().setLanguageBYOM(33);
				config.TTSONOFF = true;
				break;
			case 10:
				context.GetTTSMgr().setLanguageBYOM(30);
				config.TTSONOFF = true;
				break;
			// An out-of-range index is rewritten to 2 and the method runs again. The second call
			// takes case 2, so the recursion ends.
			default:
				config.VOICELANGUAGE = 2;
				applyVoiceSetting(context);
				config.TTSONOFF = true;
				break;
			}
			break;

		}

		// In the default branch iWorldIdx stays -1, so this step runs only for the table branches.
		if (Resource.TARGET_APP != 0 && iWorldIdx != -1) {
			EnNavCore2Activity.setLanguageValueForDisplay(iWorldIdx);
		}
	}

	/**
	 * Sets both voice and text to index. It reapplies the voice only if it changed, refreshes the
	 * locale and the labels here and on the main screen, saves Config, and records the index as
	 * the selected pack.
	 */
	public void setLanguage(int index) {
		config.VOICELANGUAGE = index;
		config.TEXTLANGUAGE = index;
		newAudio = config.VOICELANGUAGE;
		if (newAudio != curAudio) {
			applyVoiceSetting(LanguageActivity.this);
			curAudio = newAudio;
		}
		applyLocale(LanguageActivity.this);
		// The main activity is refreshed through the global instance so its text follows the new
		// locale before this screen's own labels are reloaded.
		GlobalVariable.getInstance(LanguageActivity.this).navCoreActivity.resetTextView();
		GlobalVariable.getInstance(LanguageActivity.this).navCoreActivity.changeOptionLang();
		resetTextView();

		// Config is saved before the preference is written.
		config.saveConfig(LanguageActivity.this);
		
		SharedPreferences.Editor editor = m_SharedPreference.edit();
		editor.putString("SELECTED_LANGUAGE_INDEX", String.valueOf(index));
		editor.commit();
	}

	/**
	 * Voice-only variant of setLanguage. Text language, locale and labels are left unchanged.
	 */
	public void setLanguageVoiceOnly(int index) {
		config.VOICELANGUAGE = index;
		newAudio = config.VOICELANGUAGE;
		if (newAudio != curAudio) {
			applyVoiceSetting(LanguageActivity.this);
			curAudio = newAudio;
		}
		config.saveConfig(LanguageActivity.this);
		
		SharedPreferences.Editor editor = m_SharedPreference.edit();
		editor.putString("SELECTED_LANGUAGE_INDEX", String.valueOf(index));
		editor.commit();
	}

	/**
	 * Text-only variant of setLanguage. No voice is applied, but the same SELECTED_LANGUAGE_INDEX
	 * preference is overwritten.
	 */
	public void setLanguageTextOnly(int index) {
		config.TEXTLANGUAGE = index;
		applyLocale(LanguageActivity.this);
		GlobalVariable.getInstance(LanguageActivity.this).navCoreActivity.resetTextView();
		GlobalVariable.getInstance(LanguageActivity.this).navCoreActivity.changeOptionLang();
		resetTextView();

		config.saveConfig(LanguageActivity.this);
		
		SharedPreferences.Editor editor = m_SharedPreference.edit();
		editor.putString("SELECTED_LANGUAGE_INDEX", String.valueOf(index));
		editor.commit();
	}

	/**
	 * Directory 를 삭제한다.
	 */
	public static void deleteDir(final String dir) {
		// Wraps the path in a File and uses the recursive overload.
		deleteDir(new File(dir));
	}

	/**
	 * Directory 를 삭제한다.
	 */
	public static void deleteDir(final File targetDir) {

		// Works depth first. Subfolders are emptied and deleted through recursion, and plain files
		// are deleted directly.
		if (!targetDir.exists()) {
			return;
		}

		final File[] files = targetDir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				deleteDir(files[i]);
			} else {
				files[i].delete();
			}
		}

		// The folder itself is deleted last, once its contents are gone, because File.delete does
		// not remove a folder that still has entries.
		targetDir.delete();
	}

	private AdapterView.OnItemClickListener onClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
			// Stored first because the handler messages and download tasks read mIndex after this
			// method returns.
			mIndex = index;

			if(isVoiceAndTextTabAreVisible()==true)
			{
				if (isVoice) {
					// Internal mode applies the voice directly without downloading.
					if(isInternalMode) {
						setLanguageVoiceOnly(index);
						updateVoiceLayoutUI();
					} else {
						// The per-voice rows other than NA_TTS_DEFAULT need a download, which runs
						// only after a network check.
						if (mIndex == NA_TTS_FRANCH
								|| mIndex == NA_TTS_SAPNISH
								|| mIndex == NA_TTS_KOREAN
								|| mIndex == NA_TTS_CHINESE) {
							// onButtonOk runs once the network check passes. onButtonCancel does
							// nothing, so the selection is left unchanged.
							StringUtil.processWithCheckNetwork(LanguageActivity.this, new StringUtil.NetworkDialogCallback() {
								
								@Override
								public void onButtonOk() {
									if (needPopup)
									{
										final CustomDialog mCustomDialog = new CustomDialog(LanguageActivity.this, 2);
										mCustomDialog.setTitle(getString(R.string.ALERT));
										mCustomDialog.setMessage(getString(R.string.LAGUAGEPACKDELETEMSG) + getString(R.string.CHANGELANGUAGEPACKMSG));
										mCustomDialog.setCancelable(false);
										mCustomDialog.setPositiveButton(R.string.YES, new View.OnClickListener() {

											@Override
											public void onClick(View view) {
												mCustomDialog.dismiss();
												String deleteName;

												// Delete the other language voice files
												mProPath = mRootPath + mDifPath + "TTSDB30/SVOX/SYSTEM/Pro/";

												// Both the es-MX and fr-CA voice files are removed
												// from Pro before the new pack arrives, matched by
												// substring in each entry name.
												File mProFile = new File(mProPath);
												if (mProFile.list() != null) {
													deleteName = "es-MX";
													for (int i = 0; i < mProFile.list().length; i++) {
														if (mProFile.list()[i].contains(deleteName)) {
															mProFile.listFiles()[i].delete();
														}
													}
													deleteName = "fr-CA";
													for (int i = 0; i < mProFile.list().length; i++) {
														if (mProFile.list()[i].contains(deleteName)) {
															mProFile.listFiles()[i].delete();
														}
													}
												}

												// The Chinese database is kept only in the
												// gogo3.encn package; the Korean one is always
												// removed.
												if (!m_strPackageName.equals("gogo3.encn")) {
													// Remove the Chinese TTS database
													String cnPath = mRootPath + mDifPath + "TTSDB30/ChnDB.Xiaoling30/";
													File cnFile = new File(cnPath);
													if(cnFile.exists()){
														DownloadProcessHelperNew.deleteFilesAndFolders(cnPath, null);
													}
												}
												String krPath = mRootPath + mDifPath + "TTSDB30/KorDB.Yujin30/";
												File krFile = new File(krPath);
												if(krFile.exists()){
													DownloadProcessHelperNew.deleteFilesAndFolders(krPath, null);
												}

												// Runs only after the user confirms with Yes.
												startDownloadForNA(mIndex);
											}
										});
										mCustomDialog.setNegativeButton(R.string.NO, new View.OnClickListener() {

											@Override
											public void onClick(View view) {
												mCustomDialog.cancel();
											}
										});
										mCustomDialog.show();
									}
									else
									{
										String deleteName;

										// Delete the other language voice files
										mProPath = mRootPath + mDifPath + "TTSDB30/SVOX/SYSTEM/Pro/";

										File mProFile = new File(mProPath);
										if (mProFile.list() != null) {
											// Without the prompt, only the other regional pack is
											// removed. The French row removes es-MX, and any other
											// row, for example Spanish at 5, removes fr-CA.
											if (mIndex == NA_TTS_FRANCH) {
												deleteName = "es-MX";
											} else {
												deleteName = "fr-CA";
											}
											for (int i = 0; i < mProFile.list().length; i++) {
												if (mProFile.list()[i].contains(deleteName)) {
													mProFile.listFiles()[i].delete();
												}
											}
										}

										startDownloadForNA(mIndex);
									}
								}
								
								@Override
								public void onButtonCancel() {
								}
							}, dialog);
						} else {
							// Rows that need no download remove the downloaded packs and databases
							// and then apply the voice directly.
							mProPath = mRootPath + mDifPath + "TTSDB30/SVOX/SYSTEM/Pro/";

							File mProFile = new File(mProPath);
							if (mProFile.list() != null) {
								String deleteName = "es-MX";
								for (int i = 0; i < mProFile.list().length; i++) {
									if (mProFile.list()[i].contains(deleteName)) {
										mProFile.listFiles()[i].delete();
									}
								}
								deleteName = "fr-CA";
								for (int i = 0; i < mProFile.list().length; i++) {
									if (mProFile.list()[i].contains(deleteName)) {
										mProFile.listFiles()[i].delete();
									}
								}
							}

							if (!m_strPackageName.equals("gogo3.encn")) {
								// Remove the Chinese TTS database
								String cnPath = mRootPath + mDifPath + "TTSDB30/ChnDB.Xiaoling30/";
								File cnFile = new File(cnPath);
								if(cnFile.exists()){
									DownloadProcessHelperNew.deleteFilesAndFolders(cnPath, null);
								}
							}
							String krPath = mRootPath + mDifPath + "TTSDB30/KorDB.Yujin30/";
							File krFile = new File(krPath);
							if(krFile.exists()){
								DownloadProcessHelperNew.deleteFilesAndFolders(krPath, null);
							}
							setLanguageVoiceOnly(index);
							updateVoiceLayoutUI();
						}
					}
				} else {
					// Text changes need no download.
					setLanguageTextOnly(index);
					updateTextLayoutUI();
				}
			}
			else
			{
				if(isInternalMode)
				{
					// Without tabs, one tap sets voice and text together.
					setLanguage(index);
					updateTextLayoutUI();
				}
				else
				{
					// Compares against the pack last applied. Tapping the same row again does
					// nothing.
					int prevIndex = Integer.valueOf(m_SharedPreference.getString("SELECTED_LANGUAGE_INDEX", "-1"));
					
					if (prevIndex != index) {
						// The default pack is already installed, so it is applied at once. Other
						// packs' Pro entries and the Data files are then removed, with no
						// download.
						if (index == mVoiceDownloadData.mDefaultIndex)
						{
							setLanguage(index);
							updateTextLayoutUI();
							
							mDataPath = mRootPath + mDifPath + "TTSDB30/SVOX/SYSTEM/Data/" + mVoiceDownloadData.mDefaultDirName + "/";
							mProPath = mRootPath + mDifPath + "TTSDB30/SVOX/SYSTEM/Pro/";
							File mProFile = new File(mProPath);
							File mDataFiles = new File(mDataPath);
							// The null check sits in the loop condition because list() returns
							// null when the folder is missing.
							for (int i = 0; mProFile.list() != null && i < mProFile.list().length; i++){
								if (!mProFile.list()[i].contains(mVoiceDownloadData.mDefaultDirName)){
									deleteDir(mProFile.listFiles()[i]);
								}
							}
							if (mDataFiles.exists()) {
								for (int i = 0; i < mDataFiles.list().length; i++) {	
									mDataFiles.listFiles()[i].delete();
								}
							}
							if (!m_strPackageName.equals("gogo3.encn")) {
								// Remove the Chinese TTS database
								String cnPath = mRootPath + mDifPath + "TTSDB30/ChnDB.Xiaoling30/";
								File cnFile = new File(cnPath);
								if(cnFile.exists()){
									DownloadProcessHelperNew.deleteFilesAndFolders(cnPath, null);
								}
							}
							String krPath = mRootPath + mDifPath + "TTSDB30/KorDB.Yujin30/";
							File krFile = new File(krPath);
							if(krFile.exists()){
								DownloadProcessHelperNew.deleteFilesAndFolders(krPath, null);
							}
							
							// Returning here skips the network check and download below.
							return;
						}
						
						StringUtil.processWithCheckNetwork(LanguageActivity.this, new StringUtil.NetworkDialogCallback() {
							
							@Override
							public void onButtonOk() {
								if (needPopup)
								{
									final CustomDialog mCustomDialog = new CustomDialog(LanguageActivity.this, 2);
									mCustomDialog.setTitle(getString(R.string.ALERT));
									mCustomDialog.setMessage(getString(R.string.LAGUAGEPACKDELETEMSG) + getString(R.string.CHANGELANGUAGEPACKMSG));
									mCustomDialog.setCancelable(false);
									mCustomDialog.setPositiveButton(R.string.YES, new View.OnClickListener() {
	
										@Override
										public void onClick(View view) {
											mCustomDialog.dismiss();
											EnNavCore2Activity.mIsConnectImpossible = false;
											// Starts the MSG_INIT then MSG_START_DOWNLOAD
											// sequence.
											mHandler.sendEmptyMessage(MSG_INIT);
										}
									});
									mCustomDialog.setNegativeButton(R.string.NO, new View.OnClickListener() {
	
										@Override
										public void onClick(View v) {
											mCustomDialog.cancel();
										}
									});
									mCustomDialog.show();
								}
								else
								{
									EnNavCore2Activity.mIsConnectImpossible = false;
									mHandler.sendEmptyMessage(MSG_INIT);
								}
							}
							
							@Override
							public void onButtonCancel() {
							}
						}, dialog);
					}
				}
			}
		}
	};
	
	View.OnClickListener btnVoiceListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			btnVoice(v);
		}
	};

	View.OnClickListener btnTextListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			btnText(v);
		}
	};

	/**
	 * Switches to the voice tab by rebuilding the list and adapter with voice rows, then marking
	 * rows from the voice setting.
	 */
	public void btnVoice(View v) {
		
		isVoice = true;
		itemList = new LanguageItemList(isVoice).getSettingList();
		adapter = new LanguageListAdapter(this, itemList, mVoiceDownloadData);
		list_languageview.setAdapter(adapter);
		updateVoiceLayoutUI();

		// The selected tab drops its listener and the other tab gets one, so only the unselected
		// tab responds.
		btVoice.setOnClickListener(null);
		btVoice.setBackgroundResource(R.drawable.half_s_on);
		tv_voice.setTextColor(getResources().getColor(R.color.result_press));
		btText.setOnClickListener(btnTextListener);
		btText.setBackgroundResource(R.drawable.half_s_off);
		tv_text.setTextColor(getResources().getColor(R.color.result_textcolor));

		if(EnNavCore2Activity.isMySpinConnected == true)
		{
			list_background.makeBackground(list_languageview,ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height_myspin);
		}
		else
		{
			list_background.makeBackground(list_languageview,ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height);
		}
		
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
			cont.setNextStep();
	}

	/**
	 * Switches to the text tab; mirrors btnVoice.
	 */
	public void btnText(View v) {
		
		isVoice = false;
		itemList = new LanguageItemList(isVoice).getSettingList();
		adapter = new LanguageListAdapter(this, itemList, mVoiceDownloadData);
		list_languageview.setAdapter(adapter);
		updateTextLayoutUI();

		btText.setOnClickListener(null);
		btText.setBackgroundResource(R.drawable.half_s_on);
		tv_voice.setTextColor(getResources().getColor(R.color.result_textcolor));
		btVoice.setOnClickListener(btnVoiceListener);
		btVoice.setBackgroundResource(R.drawable.half_s_off);
		tv_text.setTextColor(getResources().getColor(R.color.result_press));
		if(EnNavCore2Activity.isMySpinConnected == true)
		{
			list_background.makeBackground(list_languageview,ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height_myspin);
		}
		else
		{
			list_background.makeBackground(list_languageview,ListBackgroundFill.LISTVIEW_FILL_GREY, R.dimen.list_1line_height);
		}
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
			cont.setNextStep();
	}

	/**
	 * Resets settings through SettingListOnlyActivity with code 11. It wires rotary keys into the
	 * returned dialog, refreshes the current tab's rows, and reloads the labels after one second.
	 */
	public void btnReset(View v) {
		dialog = SettingListOnlyActivity.resetConfig(this, 11);
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
			cont.setDialogRotaryEvent(this, (CustomDialog)dialog, new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// Only key-down events other than Back are remapped for rotary input.
						if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode != KeyEvent.KEYCODE_BACK))
							return remapKeyCodeForRotary(keyCode, event, cont);
						
						return false;
					}
				});
		StringUtil.registerDialogForMySpin(dialog);
			
		if (isVoice == true) {
			updateVoiceLayoutUI();
		} else {
			updateTextLayoutUI();
		}
		
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				resetTextView();
			}
		}, 1000);
	}
	
	/**
	 * Leaving the screen always goes through titleRightButtonClicked.
	 */
	public void back() {
		titleRightButtonClicked();
	}
	
	/**
	 * Clears files from the default Data folder that do not belong to the new actor voice.
	 */
	private void deleteActorVoiceFiles(String curFileName)
	{
		// The first two characters form the keep-prefix. For example, "enActorvoice" keeps files
		// starting with "en".
		String editedFileName = curFileName.substring(0, 2);
		File[] listFile = new File(mDataPath).listFiles();

        try{
            if(listFile != null && listFile.length > 0){
                for(int y=0; y < listFile.length; y++){
                    if(listFile[y].isFile()){
						if(!listFile[y].getName().startsWith(editedFileName))
						{
							listFile[y].delete();
						}
                    }
                }
            }
        } catch(Exception e){
            System.err.println(System.err);
            e.printStackTrace();
        }
		
	}
	
	/**
	 * In rotary mode, remapped keys are consumed, and Back at the top step covers the list again.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isRotaryEvent = false;
		
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY && remapKeyCodeForRotary(keyCode, event, cont))
		{
			if (cont.isTopStepUI() && keyCode==KeyEvent.KEYCODE_BACK)
			{
				listDisableForRotary();
			}
			
			isRotaryEvent = true;
		}
		else if (event.getAction() == KeyEvent.ACTION_DOWN) {

			if (keyCode == KeyEvent.KEYCODE_BACK) {
				back();
				// Returns false after starting navigation, so the platform also gets the Back key.
				return false;
			}
		}

		return isRotaryEvent?true:super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void titleLeftButtonClicked()
	{
		back();
	}
	
	/**
	 * Marks first start done, stores the current locale language in the download status, and
	 * closes the slide menu when slideMenuOut exceeds 1. After 400 ms it brings the main activity
	 * forward.
	 */
	@Override
	public void titleRightButtonClicked()
	{
		if(!m_SharedPreference.getBoolean("FIRST_START", false)){
			SharedPreferences.Editor editor = m_SharedPreference.edit();
			editor.putBoolean("FIRST_START", true);
			editor.commit();
		}
			
		DownloadProcessStatus downloadStatusManager = GetDownloadStatus();
		// Records the device locale language, which applyLocale may have changed.
		downloadStatusManager.RECENT_LOCALE = Locale.getDefault().getLanguage();
		downloadStatusManager.saveStatus(LanguageActivity.this);
		
    	EnNavCore2Activity navcore = GlobalVariable.getInstance(LanguageActivity.this).navCoreActivity;
    	EnNavCore2Activity.isLeftFromSlide = false;
    	if (EnNavCore2Activity.slideMenuOut > 1)
    		navcore.btnSlideOff();
    	
        Handler mHandler = new Handler();
    	mHandler.postDelayed(new Runnable() {
	     public void run() {
			Intent intent = new Intent(LanguageActivity.this, EnNavCore2Activity.class);

			// CLEAR_TOP with SINGLE_TOP returns to the existing main activity instance and removes
			// the activities above it instead of creating a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );

			startActivity(intent);
			finish();
			
			OrientationControl.restoreOrientation(LanguageActivity.this);
			
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	     }
		}, 400);
	}
	
	/**
	 * Tapping the list cover in rotary mode uncovers and focuses a non-empty list.
	 */
	public void btnOpenList(View v) {
		if (itemList.size() > 0) {
			if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY)
				listEnableForRotary();
		}
	}
	
	/**
	 * Tapping the tab cover in rotary mode hides it and moves focus to the tab group.
	 */
	public void btnTabList(View v) {
		if (EnNavCore2Activity.MODE_MIRRORLINK_ROTARY) {
			tabCover.setVisibility(View.GONE);
			cont.setNextStep();
		}
	}
	
	/**
	 * Uncovers the list and points every focus direction at the list itself, so rotary input stays
	 * inside it.
	 */
	public void listEnableForRotary() {
		listCover.setVisibility(View.INVISIBLE);

		list_languageview.setFocusable(true);
		list_languageview.setEnabled(true);
		list_languageview.setNextFocusDownId(list_languageview.getId());
		list_languageview.setNextFocusUpId(list_languageview.getId());
		list_languageview.setNextFocusLeftId(list_languageview.getId());
		list_languageview.setNextFocusRightId(list_languageview.getId());
		
		cont.setFocusFirst();

		// Moves one focus step to reach the list, or two when tabs add an extra step.
		cont.setNextStep();

		if (isVoiceAndTextTabAreVisible()) {
			cont.setNextStep();
		}
	}
	
	/**
	 * Covers the list and tabs, makes the list unfocusable, and returns focus to the title left
	 * button.
	 */
	public void listDisableForRotary() {
		listCover.setVisibility(View.VISIBLE);
		tabCover.setVisibility(View.VISIBLE);

		list_languageview.setFocusable(false);
		list_languageview.setEnabled(false);
		// The downward focus target of the title left button becomes the list cover.
		setTitleLeftButtonNextFocus(0, 0, 0, listCover.getId());
		
		cont.setFocusFirst();
		setFocusLeftButton();
	}
}
