/*
 * Lets the user choose which region map files to download, shows free and needed storage, and
 * hands the chosen list back to the calling activity as its result. The list cannot load until the
 * network receiver reports a connection; onResume registers that receiver. On connection,
 * InitDownloadList starts the GetURLAndDownloadList task, which builds map_list, base_list and the
 * parallel arrays alreadyDown and needDown. MakeDownListUI then binds them to the list view, and
 * the checkbox, row and delete listeners keep needDown, the Next button and the space figures in
 * step. Failures from the task or from map deletion go through exceptionProcess, which either
 * retries by re-registering the receiver or shows one of the managed dialogs built in
 * onCreateDialog. statusManager holds the shared download state and is saved after each change
 * that must outlive the activity.
 */
package gogo3.download;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.config.Config;
import com.util.CustomDialog;
import com.util.ExceptionSendMail;
import com.util.NetworkConnectivityReceiver;
import com.util.OrientationControl;
import com.util.StringUtil;

import gogo3.download.status.DownloadProcessStatus;
import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;
import gogo3.user.JSON_Data;
import gogo3.view.DownloadListView;

import java.io.FileNotFoundException;
import java.io.IOException;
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

public class DownloadListSelectActivity extends EnActivity
{
	/**
	 * Values stored in alreadyDown and needDown. 0 means not downloaded or not chosen, and 1 means
	 * downloaded or chosen.
	 */
	public static int IS_NOT_SELECTED = 0;
	public static int IS_SELECTED = 1;
	/**
	 * Extra attachment hint that the ZIP_CRASH dialog's YES button passes to sendEmail. It is
	 * static, so it is shared by every instance of the activity. Most error branches clear it to
	 * null before showing a dialog.
	 */
	public static String additionalInfo_FILENAME = null;

	public TextView tvFreeBody;
	public TextView tvNeedBody;
	public DownloadListView download_list;
	public Button btn_WUSA;
	public Button btn_CUSA;
	public Button btn_EUSA;
	public Button btn_CANADA;
	public Button btn_OTHER;
	public Button btn_ALL;
	public Dialog dialog;

	/**
	 * map_list is the region list shown to the user. base_list holds the base files that are saved
	 * with every selection. all_list is a working copy used only while the task builds base_list.
	 */
	public ArrayList<DownloadURLAndListManager.FileList> map_list, base_list, all_list;
	public LinearLayout btn_right;

	private ImageView btnTitleRight;
	public CustomDialog mCustomDialog = null;
	public CustomDialog mDialog;
	/**
	 * Keeps the loading dialog that is opened in onCreate and onChangeLocale. mCustomDialog is
	 * reused for the managed dialogs, so onPostExecute needs this separate reference to close the
	 * right one.
	 */
	private CustomDialog mLoadingDialog = null;
	public TextView mTvAvailableMapVersion = null;
	public TextView mTvLatestMapVersion = null;
	public TextView mTvAvailablePeriod = null;
	public TextView mTvAvailablePeriodForMapUpdating = null;

	/**
	 * free is the remaining storage from DeviceMemoryManager, and need is the size of the current
	 * selection. btnNext compares them, and RefreshSpaceInfo recomputes both after each selection
	 * change.
	 */
	public long free = 0;
	public long need = 0;

	public boolean isUpdate = false;
	public boolean isNetworkAvaliable = false;
	/**
	 * Guards against a second list task. It is set before the task starts and cleared on task
	 * failure or on a region change, so a later connection event can fetch again.
	 */
	public boolean isListProcessStarted = false;
	public boolean isFromSetting = false;
	public boolean isObbNeed = false;
	/**
	 * Set when the user confirms a delete. Afterwards, back() and btnNext from settings show the
	 * restart dialog instead of leaving quietly.
	 */
	public boolean mapDeleted = false;
	/**
	 * Row chosen for deletion, taken from the delete button's tag. -1 means no row is pending, and
	 * the delete dialog's YES button does nothing in that case.
	 */
	public int deleteIndex = -1;

	public NetworkConnectivityReceiver receiver = null;
	public IntentFilter filter = null;
	public String DOWNLOAD_URL = null;
	public DownloadURLAndListManager urlManager;

	/**
	 * Name of the region list file handed to urlManager. The default matches the ALL button, which
	 * onCreate disables as the active choice.
	 */
	public String region_name = "AllFileList.txt";
	public DownloadProcessStatus statusManager;
	public CustomDialog download_dialog;
	public CustomDialog progress;
	public RelativeLayout selector_layout;

	/**
	 * One entry per map_list row: IS_SELECTED when the file is already on the device. The
	 * background task fills it, and deleteMapFromIndex clears entries.
	 */
	public int[] alreadyDown;
	/**
	 * Parallel to alreadyDown: IS_SELECTED when the user has ticked the row. The task resets every
	 * entry to IS_NOT_SELECTED after each list load.
	 */
	public int[] needDown;

	public final String STRING_RETURN = "\n";
	public String errorCode = "";
	/**
	 * Counts retried list failures. When the task sees a value above 10, it gives up with the
	 * "(repeated)" exception.
	 */
	public int errorCount = 0;
	public String errorLog = null;

	/**
	 * Managed-dialog ids for showDialog and onCreateDialog. dismissDialogs must list every id that
	 * can be shown, because Activity only dismisses by id.
	 */
	public final int DIALOG_STOP_PROCESS = 10;
	public final int DIALOG_NEED_RESTART = 11;
	public final int DIALOG_ALERT_MOBILE = 12;
	public final int DIALOG_NETWORK_WAIT = 13;
	public final int DIALOG_WARN_MEMORY = 14;
	public final int DIALOG_NEED_MAP = 15;
	public final int DIALOG_DELETE_MAP = 16;
	public final int DIALOG_NETWORK_STOP = 20;
	public final int DIALOG_SERVER_ERROR = 21;
	public final int DIALOG_TIMEOUT = 22;
	public final int DIALOG_ALERT_MEMORY = 30;
	public final int DIALOG_DEVICE_BUSY = 31;
	public final int DIALOG_ZIP_CRASH = 32;

	/**
	 * Builds the screen and opens the loading dialog, then sets the mode from the intent extras.
	 * It applies the locale and status rules, binds the views, and creates the receiver. The list
	 * itself loads later, once the receiver reports a connected network.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		OrientationControl.fixOrientation(this, true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_setting_activity);
		setTitleBarText(getString(R.string.MAPDOWNLOAD));
		setLeftButtonVisibility(Button.INVISIBLE);
		this.btnTitleRight = (ImageView)this.findViewById(getTitleRightButtonID());
		btnTitleRight.setImageDrawable(getResources().getDrawable(R.drawable.top_bt_version));
		// The loading dialog stays up until GetURLAndDownloadList finishes, whether it succeeds or
		// fails.
		mCustomDialog = new CustomDialog(DownloadListSelectActivity.this);
		mCustomDialog.show();
		mLoadingDialog = mCustomDialog;
		isFromSetting = this.getIntent().getBooleanExtra("isFromSetting", false);
		isObbNeed = this.getIntent().getBooleanExtra("isObbNeed", false);

		if (isFromSetting) {
			super.setLeftButtonVisibility(Button.VISIBLE);
			super.setLeftButtonOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					back();
				}
			});
		}

		// All later reads and writes of download state go through this one object. Each saveStatus
		// call persists it so that other screens see the change.
		statusManager = GetDownloadStatus();
		if (statusManager.RECENT_LOCALE == null) {
			statusManager.RECENT_LOCALE = Locale.getDefault().getLanguage();
			statusManager.saveStatus(DownloadListSelectActivity.this);
		} else if (!statusManager.RECENT_LOCALE.equals(Locale.getDefault().getLanguage())) {
			// Locale changed: remember it and leave, unless opened from settings
			if (!isFromSetting) {
				statusManager.RECENT_LOCALE = Locale.getDefault().getLanguage();
				statusManager.saveStatus(DownloadListSelectActivity.this);
				// Result code 2 tells the caller the screen was left. finish() does not return, so
				// the rest of onCreate still runs before the activity closes.
				setResult(2);
				finish();
			}
		}

		// Reset the download status unless opened from settings
		if (statusManager.DOWNLOADSTATUS >= 30 && statusManager.DOWNLOADSTATUS != 41) {
		} else {
			// Example: a saved status of 41 or 25 becomes 20, while 35 or 990 is kept. A status is
			// only kept when it is at least 30 and not 41.
			if (!isFromSetting) {
				statusManager.DOWNLOADSTATUS = 20;
				statusManager.saveStatus(DownloadListSelectActivity.this);
			}
		}

		selector_layout = (RelativeLayout)findViewById(R.id.selector_layout);
		download_list = (DownloadListView)findViewById(R.id.download_list);
		btn_WUSA = (Button)findViewById(R.id.btn_WUSA);
		btn_CUSA = (Button)findViewById(R.id.btn_CUSA);
		btn_EUSA = (Button)findViewById(R.id.btn_EUSA);
		btn_CANADA = (Button)findViewById(R.id.btn_CANADA);
		btn_OTHER = (Button)findViewById(R.id.btn_OTHER);
		btn_ALL = (Button)findViewById(R.id.btn_ALL);

		// Region selection is only offered for this package
		if (getPackageName().equals("gogo3.ennavcore2")) {
			selector_layout.setVisibility(View.VISIBLE);
			// ALL is disabled because region_name starts as the ALL list. onChangeLocale disables
			// whichever region button is active.
			btn_ALL.setEnabled(false);
		} else {
			selector_layout.setVisibility(View.GONE);
		}

		tvFreeBody = (TextView)findViewById(R.id.tvFreeBody);
		tvNeedBody = (TextView)findViewById(R.id.tvNeedBody);
		btn_right = (LinearLayout)findViewById(R.id.btn_right);

		// mapDeleted is always false on a fresh activity, so Next starts disabled until a row is
		// ticked.
		if (!mapDeleted) {
			btn_right.setEnabled(false);
		} else {
			btn_right.setEnabled(true);
		}

		// In update mode, already-downloaded rows are offered again, and btnNext stores the new
		// version before handing back the list.
		if (statusManager.UPDATE_MAP_VERSION != null && !isFromSetting) {
			if (!isFromSetting) {
				isUpdate = true;
			}
		}

		urlManager = new DownloadURLAndListManager(DownloadListSelectActivity.this);

		// isNetworkAvaliable is still false here, so InitDownloadList does nothing now. The real
		// fetch happens from onNetworkConnected once onResume has registered the receiver.
		StartNetworkReceiver();
		InitDownloadList();
	}

	/**
	 * Unregisters the network receiver while the activity is hidden. The exception is swallowed
	 * because pausing within the 500 ms onResume delay leaves the receiver unregistered.
	 */
	@Override
	protected void onPause()
	{
		if (receiver != null)
		{
			try
			{
				unregisterReceiver(receiver);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registration waits 500 ms after resume. The onPause try/catch covers the case where the
		// receiver was never registered.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (receiver != null && filter != null)
				{
					registerReceiver(receiver, filter);
				}
			}
		}, 500);
	}

	/**
	 * Sends the back key through back() so that settings mode can ask for a restart. Every other
	 * key, and every non-down action, goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bRet = false;
		if ((event.getAction() == KeyEvent.ACTION_DOWN))
		{
			switch (keyCode)
			{
				case KeyEvent.KEYCODE_BACK:
				{
					back();
					bRet = false;
				}
				break;
				default:
				{
					bRet = super.onKeyDown(keyCode, event);
				}
			}
		}
		else
		{
			bRet = super.onKeyDown(keyCode, event);
		}
		return bRet;
	}

	/**
	 * Chooses how to leave. From settings with maps present and none deleted, it returns 107. From
	 * settings otherwise, it shows the restart dialog. In the first-run flow, it returns 2.
	 */
	public void back()
	{

		if (isFromSetting) {
			if (statusManager.isMapExist() && !mapDeleted) {
				setResult(107);
				finish();
			} else {
				executeDialogs(DIALOG_NEED_RESTART);
			}
		} else {
			setResult(2);
			finish();
		}
	}

	/**
	 * Creates the receiver and its filter but does not register them. onResume registers them, and
	 * exceptionProcess re-registers them for retries.
	 */
	public void StartNetworkReceiver()
	{
		receiver = new NetworkConnectivityReceiver();
		receiver.setCallback(new NetworkConnectivityReceiver.NetworkCallback()
		{
			@Override
			public void onNetworkDisconnected()
			{
				// The flag stops later callbacks from treating the network as usable while the
				// wait dialog is shown.
				isNetworkAvaliable = false;
				StringUtil.executeDialogs(DownloadListSelectActivity.this, DIALOG_NETWORK_WAIT);
			}

			@Override
			public void onNetworkConnected(int mode)
			{
				// Connection closes any wait or error dialog. It then starts the list fetch only
				// if none is running or has already succeeded.
				dismissDialogs();
				isNetworkAvaliable = true;
				if (!isListProcessStarted)
				{
					InitDownloadList();
				}
			}
		});

		filter = new IntentFilter();
		filter.addAction(NetworkConnectivityReceiver.ACTION_STRING);
	}

	/**
	 * Starts at most one list task. It runs only when the receiver has reported a connection and
	 * no task is in flight.
	 */
	public void InitDownloadList()
	{
		if (isNetworkAvaliable && !isListProcessStarted)
		{
			isListProcessStarted = true;
			new GetURLAndDownloadList().execute(null, null, null);
		}
	}

	/**
	 * Binds map_list to the view with three listeners that share the row position through view
	 * tags. The checkbox listener updates needDown, the row listener toggles the checkbox, and the
	 * delete listener opens the delete dialog. After binding, it marks rows whose files are
	 * already on the device.
	 */
	public void MakeDownListUI()
	{

		download_list.setListDataAndLayout(map_list, new CompoundButton.OnCheckedChangeListener()
												{
													@Override
													public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
													{
														// The list view stores each row's index in map_list
														// as the tag, and needDown uses the same index.
														int position = (Integer) buttonView.getTag();
														if (isChecked)
														{
															needDown[position] = IS_SELECTED;
															download_list.changeButtonUI(position, 1);
															btn_right.setEnabled(true);
														}
														else
														{
															needDown[position] = IS_NOT_SELECTED;
															download_list.changeButtonUI(position, 0);
															// Unticking one row disables Next first, then the
															// scan turns it back on if any other row is still
															// ticked.
															btn_right.setEnabled(false);
															for (int i = 0; i < needDown.length; i++)
															{
																if (needDown[i] == IS_SELECTED)
																{
																	btn_right.setEnabled(true);
																}
															}
														}
														// The needed size follows needDown, so it is
														// recomputed after each tick change.
														RefreshSpaceInfo();
													}
												},
						new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Rows already on the device ignore row clicks, so their checkbox
								// cannot be toggled this way.
								if (alreadyDown[(Integer) v.getTag()] == IS_SELECTED)
								{

								}
								else
								{
									CheckBox btn_check = (CheckBox) v.findViewById(R.id.btn_check);
									btn_check.setChecked(!btn_check.isChecked());
								}
							}
						},
						new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// The index is stored in a field because the managed delete dialog
								// has no other way to learn which row was pressed.
								deleteIndex = (Integer) v.getTag();
								StringUtil.executeDialogs(DownloadListSelectActivity.this, DIALOG_DELETE_MAP);
							}
						});
		RefreshSpaceInfo();

		// UI state 3 is used for downloaded rows in settings mode and state 1 in the first-run
		// flow.
		if (alreadyDown != null && alreadyDown.length > 0)
		{
			for (int x = 0; x < alreadyDown.length; x++)
			{
				if (alreadyDown[x] == IS_SELECTED)
				{
					if (isFromSetting) {
						download_list.changeButtonUI(x, 3);
					} else {
						download_list.changeButtonUI(x, 1);
					}
					// In update mode, downloaded rows are treated as not downloaded. btnNext can
					// then include them when they are ticked, and btnSelectAll will tick them.
					if (isUpdate)
					{
						alreadyDown[x] = IS_NOT_SELECTED;
					}
				}
			}
		}
	}

	/**
	 * Reads free space from the saved storage path and asks DownloadProcessHelperNew for the size
	 * of the ticked rows plus base files. It writes both as text and stores the raw values for
	 * btnNext.
	 */
	public void RefreshSpaceInfo()
	{
		tvFreeBody.setText(DownloadProcessHelperNew.setUnitForSizeDisplay(DeviceMemoryManager.getRemainMemorySize(DeviceMemoryManager.loadMemoryPath(DownloadListSelectActivity.this))));
		free = DeviceMemoryManager.getRemainMemorySize(DeviceMemoryManager.loadMemoryPath(DownloadListSelectActivity.this));

		tvNeedBody.setText(DownloadProcessHelperNew.getRequredSizeText(DownloadListSelectActivity.this, map_list, base_list, needDown));
		// The float size is cast to long, so any fractional part is dropped before the need <=
		// free check.
		need = (long) DownloadProcessHelperNew.getRequredSizeFloat(DownloadListSelectActivity.this, map_list, base_list, needDown);
	}

	/**
	 * Ticks every row not already on the device. Example: alreadyDown {1,0,0} sets needDown[1] and
	 * needDown[2], so count is 2 and Next is enabled. With every row downloaded, count stays 0 and
	 * Next is left as it was.
	 */
	public void btnSelectAll(View v)
	{
		download_list.changeButtonAll(needDown.length, alreadyDown, true);

		int count = 0;
		for (int i = 0; i < needDown.length; i++)
		{
			if (alreadyDown[i] == IS_NOT_SELECTED)
			{
				needDown[i] = IS_SELECTED;
				count++;
			}
		}
		RefreshSpaceInfo();
		if (count != 0)
		{
			btn_right.setEnabled(true);
		}
	}

	/**
	 * Unticks every row and disables Next. Downloaded rows keep their alreadyDown marks.
	 */
	public void btnClearAll(View v)
	{
		download_list.changeButtonAll(needDown.length, alreadyDown, false);
		for (int i = 0; i < needDown.length; i++)
		{
			needDown[i] = IS_NOT_SELECTED;
		}
		RefreshSpaceInfo();
		btn_right.setEnabled(false);
	}

	/**
	 * Collects the ticked rows that are not yet downloaded. If there are any, it checks space and
	 * hands the list back with the base list. If there are none, it decides between finishing,
	 * asking for a map, or asking for a restart.
	 */
	public void btnNext(View v)
	{
		int count = 0;
		ArrayList<DownloadURLAndListManager.FileList> resultMapList = new ArrayList<DownloadURLAndListManager.FileList>();

		for (int i = 0; i < needDown.length; i++)
		{
			// A row counts only when it is ticked and not already on the device, so downloaded
			// rows are never queued twice.
			if (needDown[i] == IS_SELECTED && alreadyDown[i] == IS_NOT_SELECTED)
			{
				resultMapList.add(map_list.get(i));
				count++;
			}
		}

		if (count > 0)
		{
			// need and free come from the last RefreshSpaceInfo. Example: need 700 against free
			// 500 shows the memory warning, and nothing is saved.
			if (need <= free)
			{

				// The new version is committed before the download starts, and UPDATE_MAP_VERSION
				// is cleared so that the next visit is not in update mode.
				if (isUpdate)
				{
					// set update version
					SharedPreferences preference = getSharedPreferences("GoGo_Info", MODE_MULTI_PROCESS);
					SharedPreferences.Editor editor = preference.edit();
					editor.putString("VERSION", statusManager.UPDATE_MAP_VERSION);
					editor.commit();
					statusManager.UPDATE_MAP_VERSION = null;

					// Clearing isDownload on the chosen rows and on every base file makes them all
					// count as not downloaded in the handed-back lists.
					for (int i = 0; i < resultMapList.size(); i++)
					{
						resultMapList.get(i).isDownload = false;
					}
					// version update
					for (int i = 0; i < base_list.size(); i++)
					{
						base_list.get(i).isDownload = false;
					}

				}

				// Status 21 and the saved lists let the next screen resume the same selection from
				// statusManager.
				statusManager.DOWNLOADSTATUS = 21;
				statusManager.DOWNLOAD_LIST = resultMapList;
				statusManager.BASE_LIST = base_list;
				statusManager.saveStatus(DownloadListSelectActivity.this);
				Intent i = new Intent(DownloadListSelectActivity.this, DownloadProcessActivity.class);
				i.putExtra("baseList", base_list);
				i.putExtra("mapList", resultMapList);
				if (isFromSetting)
					i.putExtra("isFromSetting", true);
				// The intent is returned to the caller as result data with the lists as extras.
				// Nothing here starts DownloadProcessActivity.
				setResult(0, i);
				finish();

			}
			else
			{
				executeDialogs(DIALOG_WARN_MEMORY);
			}
		}
		else
		{
			// Nothing new was ticked. In the first-run flow, the screen can still finish if some
			// map is already on the device.
			if (!isFromSetting)
			{
				int downCount = 0;
				// The loop stops before the last index, so only entries 0 to length-2 are counted.
				for (int x = 0; x < alreadyDown.length - 1; x++)
				{
					if (alreadyDown[x] == IS_SELECTED)
					{
						downCount++;
					}
				}

				if (downCount > 0)
				{
					// With isObbNeed, result 0 is returned with an intent that has no lists.
					// Otherwise, status 39 is saved and result 1 is returned.
					if (isObbNeed)
					{
						Intent i = new Intent(DownloadListSelectActivity.this, DownloadProcessActivity.class);
						setResult(0, i);
						finish();
					}
					else
					{
						statusManager.DOWNLOADSTATUS = 39;
						statusManager.saveStatus(DownloadListSelectActivity.this);
						setResult(1);
						finish();
					}
				}
				else
				{
					executeDialogs(DIALOG_NEED_MAP);
				}
			}
			else
			{
				// In settings mode with no new selection, Next acts only after a delete. It then
				// asks for a restart; otherwise it does nothing.
				if (mapDeleted)
				{
					executeDialogs(DIALOG_NEED_RESTART);
				}
			}
		}
	}

	/**
	 * Region button handler. It re-enables all region buttons, picks the list file for the pressed
	 * button, and reloads the list with a fresh loading dialog.
	 */
	public void onChangeLocale(View v)
	{
		btn_WUSA.setEnabled(true);
		btn_CUSA.setEnabled(true);
		btn_EUSA.setEnabled(true);
		btn_CANADA.setEnabled(true);
		btn_OTHER.setEnabled(true);
		btn_ALL.setEnabled(true);

		switch (v.getId())
		{
			// 미국
			case R.id.btn_WUSA:
				region_name = "WestFileList.txt";
				break;
			case R.id.btn_CUSA:
				region_name = "CentralFileList.txt";
				break;
			case R.id.btn_EUSA:
				region_name = "EastFileList.txt";
				break;

			// 캐나다
			case R.id.btn_CANADA:
				region_name = "CanadaFileList.txt";
				break;
			// 기타
			case R.id.btn_OTHER:
				region_name = "OtherFileList.txt";
				break;
			case R.id.btn_ALL:
				region_name = "AllFileList.txt";
				break;
			default:
				break;
		}

		if (region_name != null)
		{
			urlManager.setDownlistFileName(region_name);

			// The pressed button stays disabled to mark the active region until another region is
			// chosen.
			v.setEnabled(false);
			download_list.clearListData();
			// Clearing the guard lets InitDownloadList start a new task. The fetch still waits if
			// the network is not available.
			isListProcessStarted = false;
			mCustomDialog = new CustomDialog(DownloadListSelectActivity.this);
			mCustomDialog.show();
			mLoadingDialog = mCustomDialog;
			btn_right.setEnabled(false);
			InitDownloadList();
		}
	}

	/**
	 * Deletes one map's files from the storage path on a background task. The row is marked not
	 * downloaded in alreadyDown and in the saved ORIGINAL_LIST when deletion starts, and the row's
	 * UI is reset when it succeeds.
	 */
	public void deleteMapFromIndex(final int index)
	{
		DownloadProcessHelperNew.DeleteFilesAndFolders deleteAsync = new DownloadProcessHelperNew.DeleteFilesAndFolders(DownloadListSelectActivity.this, new DownloadProcessHelperNew.DownloadProcessCallback()
		{

			@Override
			public void onUpdateProgress(Long[] Progress)
			{
			}

			@Override
			public void onUpdateFile(String fileName)
			{
			}

			@Override
			public void onProcessSuccess()
			{
				if (download_dialog != null && download_dialog.isShowing())
				{
					download_dialog.dismiss();
				}
				download_list.changeButtonUI(index, 0);
			}

			@Override
			public void onProcessStart()
			{
				// 딜레이 표시
				if (download_dialog != null && download_dialog.isShowing())
				{
					download_dialog.dismiss();
				}
				download_dialog = new CustomDialog(DownloadListSelectActivity.this);
				download_dialog.setCancelable(false);
				download_dialog.setMessage(getString(R.string.DELETE));

				download_dialog.show();

				// 이전 리스트 상태값 초기화
				alreadyDown[index] = IS_NOT_SELECTED;

				// 전체 데이터 리스트 값 업데이트
				statusManager.ORIGINAL_LIST.get(map_list.get(index).indexOrigin).isDownload = false;
				// indexOrigin links a map_list row to its entry in the full ORIGINAL_LIST. Saving
				// here keeps the stored state consistent even if the screen is closed before
				// deletion ends.
				statusManager.saveStatus(DownloadListSelectActivity.this);
			}

			@Override
			public void onErrorOccoured(Exception e)
			{
				e.printStackTrace();
				exceptionProcess(e);
			}
		});
		// The target is built from the saved storage path and the row's file name.
		deleteAsync.setDeleteTarget(DeviceMemoryManager.loadMemoryPath(DownloadListSelectActivity.this), map_list.get(index).fileName);
		deleteAsync.execute(null, null, null);
	}

	@Override
	public void titleRightButtonClicked()
	{
		showInfoPopup();
	}

	/**
	 * Shows installed version, latest version, subscription expiry and map-update expiry from the
	 * GoGo_Info preferences. Both version values start from VERSION, so they differ only when an
	 * update version is pending.
	 */
	public void showInfoPopup()
	{
		String notSubscribe = "";

		SharedPreferences preference = getSharedPreferences("GoGo_Info", MODE_MULTI_PROCESS);

		String mExpireDate = preference.getString("EXPIRED_DATE", "");
		String mUpdateLimit = preference.getString("UPDATE_LIMIT", "");
		String mVersion = preference.getString("VERSION", "");
		String mLatestVersion = preference.getString("VERSION", "");

		// A pending update version replaces the latest version shown. Outside settings, it also
		// switches the screen into update mode.
		if (statusManager.UPDATE_MAP_VERSION != null)
		{
			if (!isFromSetting)
			{
				isUpdate = true;
			}
			mLatestVersion = statusManager.UPDATE_MAP_VERSION;
		}

		// Expiry texts for the subscription and for map updates
		String version = EnNavCore2Activity.checkExpired(this) ? getResources().getString(R.string.EXPIREDON) : getResources().getString(R.string.EXPIRESON);
		version += " " + mExpireDate;
		String valid = EnNavCore2Activity.checkExpired(this) ? getResources().getString(R.string.EXPIREDON) : getResources().getString(R.string.EXPIRESON);
		valid += " " + mUpdateLimit;

		notSubscribe = getResources().getString(R.string.NOTPURCHASED);

		String info1 = getResources().getString(R.string.INSTALLED) + ": " + "NAVTEQ" + " " + mVersion;
		String info2 = getResources().getString(R.string.LATESTMAPSAVAIL) + " " + "NAVTEQ" + " " + mLatestVersion;
		// An EXPIRED_DATE of "n/a" shows the lifetime text instead of a date.
		String info3 = getResources().getString(R.string.PREMNAVI) + " " + (mExpireDate.equals("n/a") ? getResources().getString(R.string.LIFETIMESUB) : version);
		// When checkExpired is true, map updates show the not-purchased text instead of the update
		// limit.
		String info4 = getResources().getString(R.string.MAPUPDATES) + " " + (!EnNavCore2Activity.checkExpired(this) ? valid : notSubscribe);

		mDialog = new CustomDialog(this, 1, 11);
		mDialog.setMessage(info1, info2, info3, info4);
		mDialog.setPositiveButton(getString(R.string.OK), new View.OnClickListener()
		{
			public void onClick(View v)
			{
				mDialog.dismiss();
			}
		});
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{

			@Override
			public void onCancel(DialogInterface dialog)
			{
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}

	/**
	 * Maps an exception to a reaction: a mail dialog, silence, a retry by re-registering the
	 * network receiver, or a managed alert. Message checks and storage codes come before type
	 * checks, and the order of the type checks matters because several of them are IOException
	 * subclasses.
	 */
	public void exceptionProcess(Exception e)
	{
		ExceptionSendMail mail = new ExceptionSendMail(DownloadListSelectActivity.this);

		// A null exception, or one with no message, goes straight to the mail dialog with the
		// current status.
		if (e == null)
		{
			mail.showDialog(e, statusManager.DOWNLOADSTATUS);
		}
		else if (e.getMessage() == null)
		{
			e.printStackTrace();
			mail.showDialog(e, statusManager.DOWNLOADSTATUS);
		}
		else
		{
			e.printStackTrace();
			// A cancelled process is ignored without any dialog.
			if (e.getMessage().equals("Process canceled"))
			{
				// 중지된 상태
			}
			else
			{
				// 예외처리가 발생했을 시 SDCard가 인식되지 못했을때
				int errorCheck = DownloadProcessHelperNew.checkIOException(e);
				// checkIOException sorts storage-related failures into codes 1 to 4. Any other
				// value falls through to the message and type checks below.
				switch (errorCheck)
				{
					// Code 1 falls through into code 2, so its errorCode ends up "(02)" and it
					// shows the same device-busy dialog.
					case 1:
						errorCode = "(00)";
						// falls through
					case 2:
						errorCode = "(02)";
						additionalInfo_FILENAME = null;
						errorLog = mail.makeExceptionMessage(e);
						executeDialogs(DIALOG_DEVICE_BUSY);
						return;
					case 3:
						errorCode = "(03)";
						additionalInfo_FILENAME = null;
						errorLog = mail.makeExceptionMessage(e);
						executeDialogs(DIALOG_ALERT_MEMORY);
						return;
					case 4:
						errorCode = "(01)";
						errorLog = mail.makeExceptionMessage(e);
						executeDialogs(DIALOG_ZIP_CRASH);
						return;
					default:
						break;
				}

				// These four cases count the failure and re-register the receiver for a retry. If
				// the receiver is not registered (for example while paused), the catch returns,
				// and onResume registers it again later.
				if (e.getMessage().equals("Download file info not found"))
				{
					errorCount++;
					try
					{
						unregisterReceiver(receiver);
					}
					catch (IllegalArgumentException ex)
					{
						// Not registered while paused; onResume registers it again
						return;
					}
					if (receiver != null && filter != null)
					{
						registerReceiver(receiver, filter);
					}
				}
				else if (e instanceof NumberFormatException)
				{
					errorCount++;
					try
					{
						unregisterReceiver(receiver);
					}
					catch (IllegalArgumentException ex)
					{
						// Not registered while paused; onResume registers it again
						return;
					}
					if (receiver != null && filter != null)
					{
						registerReceiver(receiver, filter);
					}
				}
				else if (e instanceof StringIndexOutOfBoundsException || e instanceof ArrayIndexOutOfBoundsException)
				{
					errorCount++;
					try
					{
						unregisterReceiver(receiver);
					}
					catch (IllegalArgumentException ex)
					{
						// Not registered while paused; onResume registers it again
						return;
					}
					if (receiver != null && filter != null)
					{
						registerReceiver(receiver, filter);
					}
				}
				else if (e instanceof FileNotFoundException)
				{
					errorCount++;
					try
					{
						unregisterReceiver(receiver);
					}
					catch (IllegalArgumentException ex)
					{
						// Not registered while paused; onResume registers it again
						return;
					}
					if (receiver != null && filter != null)
					{
						registerReceiver(receiver, filter);
					}
				}
				else if (e.getMessage().equals("Downlod file info not found (repeated)"))
				{
					// Reached after the retry limit. The ZIP_CRASH dialog's YES button sends the
					// log with the extra file hint set here.
					errorLog = mail.makeExceptionMessage(e);
					additionalInfo_FILENAME = "Text file send need";
					executeDialogs(DIALOG_ZIP_CRASH);
				}
				else if (e.getMessage().equals("CRC check failed"))
				{

				}
				else if (e.getMessage().equals("Not enough memory"))
				{
					// 메모리의 공간이 모자라여 작업이 중단되었습니다.
					executeDialogs(DIALOG_ALERT_MEMORY);
				}
				else if (e instanceof UnknownHostException)
				{
					// The network-stop dialog appears only while the network is believed up.
					// Otherwise the disconnect callback has already shown the wait dialog.
					errorCode = "(06)";
					additionalInfo_FILENAME = null;
					errorLog = mail.makeExceptionMessage(e);
					if (isNetworkAvaliable)
					{
						executeDialogs(DIALOG_NETWORK_STOP);
					}
				}
				else if (e instanceof SocketException)
				{
					additionalInfo_FILENAME = null;
					errorLog = mail.makeExceptionMessage(e);
					executeDialogs(DIALOG_SERVER_ERROR);
				}
				else if (e instanceof MalformedURLException)
				{
					additionalInfo_FILENAME = null;
					errorLog = mail.makeExceptionMessage(e);
					executeDialogs(DIALOG_SERVER_ERROR);
				}
				else if (e instanceof ProtocolException)
				{
					additionalInfo_FILENAME = null;
					errorLog = mail.makeExceptionMessage(e);
					executeDialogs(DIALOG_SERVER_ERROR);
				}
				else if (e instanceof SocketTimeoutException)
				{
					// SocketTimeoutException and ConnectTimeoutException both show the same
					// timeout dialog, which closes the screen on either button.
					executeDialogs(DIALOG_TIMEOUT);
				}
				else if (e instanceof ConnectTimeoutException)
				{
					executeDialogs(DIALOG_TIMEOUT);
				}
				else if (e instanceof ZipException)
				{
					// ZipException is an IOException, so it must be tested before the general
					// IOException branch to get its own dialog and code.
					errorCode = "(07)";
					errorLog = mail.makeExceptionMessage(e);
					executeDialogs(DIALOG_ZIP_CRASH);
				}
				else if (e instanceof IOException)
				{
					// Any other IOException, including subclasses not matched above, is reported
					// as a server error.
					additionalInfo_FILENAME = null;
					errorLog = mail.makeExceptionMessage(e);
					executeDialogs(DIALOG_SERVER_ERROR);
				}
				else if (e instanceof DataFormatException)
				{
					errorCode = "(07)";
					errorLog = mail.makeExceptionMessage(e);
					executeDialogs(DIALOG_ZIP_CRASH);
				}
				else
				{
					if (dialog != null && !dialog.isShowing())
					{
						dialog.dismiss();
					}
					mail.showDialog(e, statusManager.DOWNLOADSTATUS);

				}
			}
		}
	}

	/**
	 * Builds each managed dialog the first time its id is shown. Activity reuses it afterwards, so
	 * texts that embed errorCode keep the code from the first show. Most cancel and negative
	 * actions return result 2 and close the screen.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle arg)
	{
		// Cleared first so that an unknown id leaves both mCustomDialog and dialog null.
		mCustomDialog = null;

		switch (id)
		{
			case DIALOG_STOP_PROCESS:
				mCustomDialog = new CustomDialog(this, 2);
				mCustomDialog.setTitle(R.string.NOTICE);
				mCustomDialog.setMessage(R.string.DOYOUWANTSTOPMAPDOWNLOAD);
				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
					}
				});
				mCustomDialog.setPositiveButton(getString(R.string.YES), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						setResult(2);
						finish();
					}
				});
				mCustomDialog.setNegativeButton(getString(R.string.NO), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
					}
				});
				dialog = mCustomDialog;
				break;
			case DIALOG_NEED_RESTART:
				mCustomDialog = new CustomDialog(this, 1);
				mCustomDialog.setTitle(R.string.NOTICE);
				mCustomDialog.setMessage(R.string.RESTARTNOTIMESSAGE);
				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
						setResult(2);
						finish();
					}
				});
				mCustomDialog.setPositiveButton(getString(R.string.OK), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						setResult(2);
						finish();
					}
				});
				dialog = mCustomDialog;
				break;
			case DIALOG_NEED_MAP:
				mCustomDialog = new CustomDialog(this, 1);
				mCustomDialog.setTitle(R.string.NOTICE);
				mCustomDialog.setMessage(R.string.DOWNLOAD_MESSAGE);
				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();

					}
				});
				mCustomDialog.setPositiveButton(getString(R.string.OK), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
					}
				});
				dialog = mCustomDialog;
				break;
			case DIALOG_DELETE_MAP:
				mCustomDialog = new CustomDialog(this, 2);
				mCustomDialog.setTitle(R.string.ALERT);
				mCustomDialog.setMessage(R.string.DELETEMAP);
				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
					}
				});
				mCustomDialog.setPositiveButton(getString(R.string.YES), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						// YES does nothing unless a row was chosen through the delete button.
						if (deleteIndex != -1)
						{
							// Recorded before deletion starts so that back() and btnNext switch to
							// the restart path.
							mapDeleted = true;
							mCustomDialog.dismiss();
							deleteMapFromIndex(deleteIndex);
						}
					}
				});
				mCustomDialog.setNegativeButton(R.string.CANCEL, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
					}
				});
				dialog = mCustomDialog;
				break;
			case DIALOG_WARN_MEMORY:
				mCustomDialog = new CustomDialog(this, 1);
				mCustomDialog.setTitle(R.string.NOTICE);
				mCustomDialog.setMessage(R.string.NOTENOUGHMEM);
				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
					}
				});
				mCustomDialog.setPositiveButton(getString(R.string.OK), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
					}
				});
				dialog = mCustomDialog;
				break;
			case DIALOG_ALERT_MOBILE:
				mCustomDialog = new CustomDialog(this, 2);
				mCustomDialog.setTitle(R.string.ALERT);
				mCustomDialog.setMessage(getString(R.string.text_paused_cellular) + "\n" + getString(R.string.text_paused_cellular_2));
				mCustomDialog.setPositiveButton(R.string.text_button_resume_cellular, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
					}
				});
				mCustomDialog.setNegativeButton(R.string.OK, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
					}
				});
				dialog = mCustomDialog;
				break;
			case DIALOG_NETWORK_WAIT:
				mCustomDialog = new CustomDialog(this, 1);
				mCustomDialog.setTitle(R.string.ALERT);
				mCustomDialog.setMessage(getString(R.string.state_paused_network_unavailable) + "\n" + getString(R.string.WAITMOMENT));
				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
						setResult(2);
						finish();
					}
				});
				// Waiting for the network offers only an exit button, and cancelling also leaves
				// the screen.
				mCustomDialog.setPositiveButton(R.string.EXITAPP, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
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
				// errorCode is appended after the suggestion text, for example "(06)" for an
				// unknown host.
				mCustomDialog.setMessage(getString(R.string.state_paused_network_unavailable) + "\n" + getString(R.string.NETWORKCHECKMSG) + "\n" + getString(R.string.SUGGESTION_EXCEPTION) + errorCode + "\n" + getString(R.string.SENDMAIL));

				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
						setResult(2);
						finish();
					}
				});
				mCustomDialog.setPositiveButton(getString(R.string.YES), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						ExceptionSendMail mail = new ExceptionSendMail(DownloadListSelectActivity.this);
						// The log is sent once and then cleared, so a later dialog cannot resend
						// it.
						mail.sendEmail(errorLog, null);
						errorLog = null;
					}
				});
				mCustomDialog.setNegativeButton(getString(R.string.NO), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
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
				mCustomDialog.setMessage(getString(R.string.SERVERNOTRESPONDMSG) + "\n" + getString(R.string.SUGGESTION_EXCEPTION));

				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
						setResult(2);
						finish();
					}
				});
				mCustomDialog.setPositiveButton(getString(R.string.OK), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						setResult(2);
						finish();
					}
				});
				dialog = mCustomDialog;
				break;
			case DIALOG_ALERT_MEMORY:
				mCustomDialog = new CustomDialog(this, 1);
				mCustomDialog.setTitle(R.string.ALERT);
				mCustomDialog.setMessage(getString(R.string.state_failed_sdcard_full) + "\n" + getString(R.string.SUGGESTION_EXCEPTION));

				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
						setResult(2);
						finish();
					}
				});
				mCustomDialog.setPositiveButton(getString(R.string.OK), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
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
				mCustomDialog.setMessage(getString(R.string.DECOMPRESSIONFAILMSG) + "\n" + getString(R.string.SUGGESTION_EXCEPTION) + errorCode + "\n" + getString(R.string.SENDMAIL));

				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
						setResult(2);
						finish();
					}
				});
				mCustomDialog.setPositiveButton(getString(R.string.YES), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						ExceptionSendMail mail = new ExceptionSendMail(DownloadListSelectActivity.this);
						// Passes the extra hint set by exceptionProcess, then clears both values.
						mail.sendEmail(errorLog, additionalInfo_FILENAME);
						errorLog = null;
						additionalInfo_FILENAME = null;
					}
				});
				mCustomDialog.setNegativeButton(getString(R.string.NO), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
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
				mCustomDialog.setMessage(getString(R.string.TRAFFICCONNFAILED) + "\n" + getString(R.string.SUGGESTION_EXCEPTION) + "\n" + getString(R.string.SENDMAIL));

				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
						setResult(2);
						finish();
					}
				});
				mCustomDialog.setPositiveButton(getString(R.string.YES), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						ExceptionSendMail mail = new ExceptionSendMail(DownloadListSelectActivity.this);
						mail.sendEmail(errorLog, null);
						errorLog = null;
					}
				});
				mCustomDialog.setNegativeButton(getString(R.string.NO), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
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
				mCustomDialog.setMessage(getString(R.string.state_paused_sdcard_unavailable) + "\n" + getString(R.string.SUGGESTION_EXCEPTION) + errorCode + "\n" + getString(R.string.SENDMAIL));

				mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						mCustomDialog.dismiss();
						setResult(2);
						finish();
					}
				});
				mCustomDialog.setPositiveButton(getString(R.string.YES), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mCustomDialog.dismiss();
						ExceptionSendMail mail = new ExceptionSendMail(DownloadListSelectActivity.this);
						mail.sendEmail(errorLog, null);
						errorLog = null;
					}
				});
				mCustomDialog.setNegativeButton(getString(R.string.NO), new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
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

		// errorCode is reset after each build, so a dialog built later without a new code gets an
		// empty one.
		errorCode = "";

		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog d, Bundle arg)
	{
		super.onPrepareDialog(id, d, arg);
		// Buttons act on the dialog being shown
		mCustomDialog = (CustomDialog) d;
	}

	/**
	 * Closes any other managed dialog before showing the new one, so at most one alert is up.
	 * showDialog errors raised after the window is gone are caught and logged.
	 */
	public void executeDialogs(int dialogID)
	{
		dismissDialogs();
		try
		{
			showDialog(dialogID);

		}
		catch (WindowManager.BadTokenException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Each dismissal has its own try because dismissDialog throws for an id that was never shown,
	 * and one failure must not skip the rest.
	 */
	public void dismissDialogs()
	{

		try
		{
			dismissDialog(DIALOG_STOP_PROCESS);
		}
		catch (Exception e)
		{
		}
		try
		{
			dismissDialog(DIALOG_NEED_RESTART);
		}
		catch (Exception e)
		{
		}
		try
		{
			dismissDialog(DIALOG_ALERT_MOBILE);
		}
		catch (Exception e)
		{
		}
		try
		{
			dismissDialog(DIALOG_NETWORK_WAIT);
		}
		catch (Exception e)
		{
		}
		try
		{
			dismissDialog(DIALOG_NETWORK_STOP);
		}
		catch (Exception e)
		{
		}
		try
		{
			dismissDialog(DIALOG_SERVER_ERROR);
		}
		catch (Exception e)
		{
		}
		try
		{
			dismissDialog(DIALOG_TIMEOUT);
		}
		catch (Exception e)
		{
		}
		try
		{
			dismissDialog(DIALOG_ALERT_MEMORY);
		}
		catch (Exception e)
		{
		}
		try
		{
			dismissDialog(DIALOG_DEVICE_BUSY);
		}
		catch (Exception e)
		{
		}
		try
		{
			dismissDialog(DIALOG_ZIP_CRASH);
		}
		catch (Exception e)
		{
		}
		try
		{
			dismissDialog(DIALOG_WARN_MEMORY);
		}
		catch (Exception e)
		{
		}
		try
		{
			dismissDialog(DIALOG_NEED_MAP);
		}
		catch (Exception e)
		{
		}
		try
		{
			dismissDialog(DIALOG_DELETE_MAP);
		}
		catch (Exception e)
		{
		}

	}

	/**
	 * Loads the download URL and lists off the UI thread. It returns null on success or the
	 * exception to report, and onPostExecute acts on that on the UI thread.
	 */
	private class GetURLAndDownloadList extends AsyncTask<Void, Void, Exception>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Exception doInBackground(Void... arg0)
		{

			// Each counted retry in exceptionProcess raises errorCount. After 11 of them, the next
			// run skips all work and returns the "(repeated)" exception.
			if (errorCount <= 10)
			{
				// get mapdown url
				SharedPreferences preference = getSharedPreferences("GoGo_Info", MODE_MULTI_PROCESS);
				SharedPreferences.Editor mapVersionEditor = preference.edit();

				// Fetch the map version when none is stored yet
				if (preference.getString("VERSION", "").length() == 0)
				{
					// When no map version is stored, a login request is tried to get one. Any
					// failure is ignored, and VERSION is written only if the login set
					// jData.version.
					String uid = preference.getString("USER_ID", "");
					String upw = preference.getString("USER_PASSWORD", "");

					JSON_Data jData = new JSON_Data(DownloadListSelectActivity.this);

					try
					{
						org.json.JSONObject jsonStr = jData.getJSONLoginData(uid, upw);
						jData.sendJSONDatasForLoginNoThread(jsonStr);
					}
					catch (Exception e)
					{
						// 오류 발생시 없는 상태값으로 처리
					}
					if (jData.version != null)
					{
						mapVersionEditor.putString("VERSION", jData.version);
						mapVersionEditor.commit();
					}
				}

				try
				{
					// The URL depends on update mode, and the map version saved in Config and
					// statusManager follows the same mode.
					DOWNLOAD_URL = urlManager.getIP(isUpdate, "");

					Config cfg = GetConfig();
					cfg.MAP_VERSION = isUpdate ? statusManager.UPDATE_MAP_VERSION : preference.getString("VERSION", "");
					cfg.saveConfig(DownloadListSelectActivity.this);

					statusManager.DOWNLOAD_URL = DOWNLOAD_URL;
					statusManager.MAP_VERSION = cfg.MAP_VERSION;
					statusManager.saveStatus(DownloadListSelectActivity.this);

					// An empty URL is reported as missing list info, which exceptionProcess treats
					// as a retry.
					if (DOWNLOAD_URL.length() > 0)
					{
						// get download list
						urlManager.getDownloadList(DOWNLOAD_URL, true, true);
						// urlManager puts each fetched list into GlobalVariable's
						// downloadFileList, so the result is read back from there after every
						// call.
						all_list = GlobalVariable.getInstance(DownloadListSelectActivity.this).downloadFileList;
						statusManager.setOriginalListSync(DownloadListSelectActivity.this, all_list);

						// all_list is replaced by the stored ORIGINAL_LIST, so base files are
						// taken from the copy that statusManager keeps. When TARGET_APP is 0, it
						// is replaced again by a second fetch.
						all_list = statusManager.ORIGINAL_LIST;
						if (Resource.TARGET_APP == 0)
						{
							urlManager.getDownloadList(DOWNLOAD_URL, false, true);
							all_list = GlobalVariable.getInstance(DownloadListSelectActivity.this).downloadFileList;
						}

						// This last fetch gives the region list shown to the user.
						urlManager.getDownloadList(DOWNLOAD_URL, false, false);
						map_list = GlobalVariable.getInstance(DownloadListSelectActivity.this).downloadFileList;

						base_list = new ArrayList<DownloadURLAndListManager.FileList>();
						// Collect the base map files
						for (int i = 0; i < all_list.size(); i++)
						{
							String fileName = all_list.get(i).fileName;

							// A file is added once if its name contains "world2", "world" or
							// "Base". The else-if chain stops a name that matches more than one
							// test from being added twice.
							if (fileName.indexOf("world2") != -1)
							{
								base_list.add(all_list.get(i));
							}
							else if (fileName.indexOf("world") != -1)
							{
								base_list.add(all_list.get(i));
							}
							else if (fileName.indexOf("Base") != -1)
							{
								base_list.add(all_list.get(i));
							}
						}
						// && binds tighter than ||, so this reads (status 990 and from settings)
						// or isObbNeed. Example: with isObbNeed true, every base file is marked
						// downloaded whatever the status.
						if (statusManager.DOWNLOADSTATUS == 990 && isFromSetting || isObbNeed)
						{
							for (int i = 0; i < base_list.size(); i++)
							{
								base_list.get(i).isDownload = true;
							}
						}
						statusManager.setBaseListSync(DownloadListSelectActivity.this, base_list);

						// base_list is taken back from statusManager after the sync, so later code
						// uses the stored list.
						base_list = statusManager.BASE_LIST;
					}
					else
					{
						return new Exception("Download file info not found");
					}

				}
				catch (Exception e)
				{
					return e;
				}

				// With a saved selection, sizes and presence come from the saved state, and a null
				// result means the list could not be matched. Without one, the helper checks the
				// files on storage, and the result is copied into map_list and ORIGINAL_LIST.
				if (statusManager.DOWNLOAD_LIST != null)
				{
					map_list = DownloadProcessHelperNew.isExistAndGetSizeFromManager(DownloadListSelectActivity.this, map_list);
					if (map_list == null)
					{
						return new Exception("Download file info not found");
					}
					alreadyDown = new int[map_list.size()];
					for (int i = 0; i < map_list.size(); i++)
					{
						if (map_list.get(i).isDownload)
						{
							alreadyDown[i] = IS_SELECTED;
						}
						else
						{
							alreadyDown[i] = IS_NOT_SELECTED;
						}
					}
				}
				else
				{
					alreadyDown = DownloadProcessHelperNew.isExistAndGetSize(DownloadListSelectActivity.this, map_list);
					for (int i = 0; i < alreadyDown.length; i++)
					{
						map_list.get(i).isDownload = alreadyDown[i] == IS_SELECTED ? true : false;
					}
					for (int i = 0; i < map_list.size(); i++)
					{
						// Each row's downloaded flag is written to its ORIGINAL_LIST entry through
						// indexOrigin and then saved.
						statusManager.ORIGINAL_LIST.get(map_list.get(i).indexOrigin).isDownload = map_list.get(i).isDownload;
					}

					statusManager.saveStatus(DownloadListSelectActivity.this);

				}

				// needDown gets the same length as alreadyDown, with every row unticked, so the
				// listeners index both arrays alike.
				needDown = new int[alreadyDown.length];
				for (int i = 0; i < needDown.length; i++)
				{
					needDown[i] = IS_NOT_SELECTED;
				}
			}
			else
			{
				// Returned instead of fetching once the retry limit is passed. exceptionProcess
				// then shows the crash dialog with the extra file hint.
				return new Exception("Downlod file info not found (repeated)");
			}
			return null;

		}

		@Override
		protected void onPostExecute(Exception result)
		{
			super.onPostExecute(result);

			// The loading dialog is closed on both success and failure.
			mLoadingDialog.dismiss();

			if (result == null)
			{
				MakeDownListUI();
			}
			else
			{
				result.printStackTrace();
				// Clearing the guard lets a later connection event, or a retry re-registration,
				// start the task again.
				isListProcessStarted = false;
				exceptionProcess(result);
			}

		}
	}
}
