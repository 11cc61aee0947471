package gogo3.download;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.util.CustomDialog;

import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// 다운로드 활동들을 관리하는 메니저 클래스 입니다.
public class ExpansionFileManager implements IDownloaderClient {


	public static String LOCALIZATION_PATH = "localization" + "/" + "voice" + "/" + "tts" + "/" + "TTSDB30" + "/";

	public static int CHINA_APPSTORE = 0;			// 중국 앱스토어 구별

	public static final int VERSION_CODE = 2550;


	public IDownloaderService mRemoteService;
	public IStub mDownloaderClientStub;

	public EnActivity pActivity;

	public ObbProcessCallback pCallback;

	public CustomDialog mProgressDialog = null;
	public ProgressBar progress;
	public TextView download_name;
	public TextView tvNeedBody;

	public String mRootPath = null; // 기본 데이터 저장 경로
	public String mTargetPath = null; // TTS 임시 보관 경로
	public int mState; // 다운로드 상태 값

	public boolean mIsDecompressPossible;// 압축해제 가능한 용량인지 여부

	public ExpansionDataDeCompresser mDecompresser;

	public final static long EXPENSION_FILE_SIZE = 13956040;

	public GetObbFromRawProcess asyncraw = null;

	public Handler tHandler = null;

	public ExpansionFileManager(EnActivity activity, TextView tvApplicationName, TextView tvNeedBody,
			CustomDialog cDialog, ProgressBar progressbar, ObbProcessCallback callback) {
		pActivity = activity;
		download_name = tvApplicationName;
		this.tvNeedBody = tvNeedBody;
		mProgressDialog = cDialog;
		progress = progressbar;
		pCallback = callback;

		tHandler = new Handler();

		// Both paths end with "/" because later code appends relative paths directly.
		mRootPath = DeviceMemoryManager.loadMemoryPath(pActivity) + "/";
		mTargetPath = DeviceMemoryManager.loadMemoryPath(activity) + "/bringgo_temp/";
	}

	/**
	 * Go through each of the APK Expansion files defined in the structure above
	 * and determine if the files are present and match the required size.
	 * 
	 * @return true if they are present.
	 */
	boolean expansionFilesDelivered() {
		// Returns false as soon as one expansion file is missing or has a size other than
		// mFileSize.
		boolean flagTotal = true;
		for (XAPKFile xf : xAPKS) {
			String fileName = Helpers.getExpansionAPKFileName(pActivity, xf.mIsMain, xf.mFileVersion);
			if (!Helpers.doesFileExist(pActivity, fileName, xf.mFileSize, false)) {
				flagTotal = false;
				break;
			}
		}

		return flagTotal;
	}

	/**
	 * 기존 리소스를 정리하고 OBB 압축 해제를 시작합니다.
	 */
	public void startObbUnzipProcess() {

		new DeleteFileAndUnZip().execute(null, null, null);
	}

	/**
	 * 중국 빌드에서는 raw 리소스의 OBB 데이터를 설정 폴더로 복사하고, 그 외에는 다운로드 서비스를 시작합니다.
	 */
	public void startDownloadService() {
		// =========== Start Download Service ===========
		mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, ExpansionDataDownloaderService.class);
		String Appname = pActivity.getApplicationContext().getPackageName();

		String test = "gogo3.encn";
		// 국가 판별
		CHINA_APPSTORE = 2;
		if (Appname.equals(test) && (CHINA_APPSTORE == 1 || CHINA_APPSTORE == 2)) { // 중국어
			initRawCopy();
		}
		else {
			try {
				// Build an Intent to start this activity from the Notification
				Intent launchIntent = pActivity.getIntent();
				// REORDER_TO_FRONT plus the original action and categories make a tap on the
				// notification bring the running activity forward.
				Intent intentToLaunchThisActivityFromNotification = new Intent(pActivity, pActivity.getClass());
				intentToLaunchThisActivityFromNotification.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intentToLaunchThisActivityFromNotification.setAction(launchIntent.getAction());

				if (launchIntent.getCategories() != null) {
					for (String category : launchIntent.getCategories()) {
						intentToLaunchThisActivityFromNotification.addCategory(category);
					}
				}

				// Build PendingIntent used to open this activity from
				// Notification
				PendingIntent pendingIntent = PendingIntent.getActivity(pActivity, 0,
						intentToLaunchThisActivityFromNotification, PendingIntent.FLAG_UPDATE_CURRENT);
				// Request to start the download
				int startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(pActivity, pendingIntent,
						ExpansionDataDownloaderService.class);

				// The stub is created again only when the service reports that a download is
				// needed.
				if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
					mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this,
							ExpansionDataDownloaderService.class);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 다운로드 서비스에 연결되면 호출됩니다.
	 * 
	 * @param m 서비스 메신저
	 */
	@Override
	public void onServiceConnected(Messenger m) {
		mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
		// Hands the service this client's messenger so it sends state and progress updates here.
		mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
	}

	/**
	 * 상태가 변경되었을 때 호출됩니다. 상태에 따라 download_name의 값이 변경됩니다.
	 * 
	 * @param newState 현재 상태
	 */
	public void setState(int newState) {
		// A state reported again does not rewrite the label. mState starts at 0.
		if (mState != newState) {
			mState = newState;
			download_name.setText("Expansion Data"
					+ " - "
					+ pActivity.getString(Helpers.getDownloaderStringResourceIDFromState(newState))
					+ "("
					+ DownloadProcessActivity.NOW_STEP_OBB
					+ "/"
					+ DownloadProcessActivity.MAX_STEP
					+ ")");

		}
	}

	/**
	 * 다운로드 상태가 변경되었을 때 호출됩니다.
	 * 
	 * @param newState 현재 상태
	 */
	@Override
	public void onDownloadStateChanged(int newState) {
		setState(newState);
		boolean indeterminate;
		switch (newState) {
			case IDownloaderClient.STATE_IDLE:
				// STATE_IDLE means the service is listening, so it's
				// safe to start making remote service calls.
				indeterminate = true;
				break;
			case IDownloaderClient.STATE_CONNECTING:
			case IDownloaderClient.STATE_FETCHING_URL:
				indeterminate = true;
				break;
			case IDownloaderClient.STATE_DOWNLOADING:
				indeterminate = false;
				break;

			case IDownloaderClient.STATE_FAILED_CANCELED:
			case IDownloaderClient.STATE_FAILED:
			case IDownloaderClient.STATE_FAILED_FETCHING_URL:
			case IDownloaderClient.STATE_FAILED_UNLICENSED:
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION:
			case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
				indeterminate = false;
				break;
			case IDownloaderClient.STATE_PAUSED_ROAMING:
			case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE:
				indeterminate = false;
				break;
			// Completion returns before setIndeterminate and starts the cleanup and decompression
			// sequence. Raw copy completion reaches this case as well.
			case IDownloaderClient.STATE_COMPLETED:
				new DeleteFileAndUnZip().execute(null, null, null);
				return;
			default:
				indeterminate = true;
				break;
		}
		progress.setIndeterminate(indeterminate);
	}

	// ---------------------------------------------------------------------------
	// 초기 파일 관리(복사, 삭제 등) 관리 부분
	// ---------------------------------------------------------------------------

	public void initRawCopy() {
		// ==================================================================
		// OBB 복사를 시작합니다.

		File makepath = new File(DeviceMemoryManager.loadMemoryPath(pActivity));
		if (!makepath.isDirectory()) {
			makepath.mkdirs();
		}

		// Replaces the handler from the constructor. It is bound to the Looper of the calling
		// thread. Message 0 runs the copy again, and message 1 reports completion and drops the
		// finished task.
		tHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						startRawCopy();
						break;
					case 1:
						onDownloadStateChanged(IDownloaderClient.STATE_COMPLETED);
						asyncraw = null;
						break;

				}
			}
		};

		startRawCopy();
	}


	public void startRawCopy() { // 실제 복사 시작

		// This check needs only the file size itself (equal is enough), unlike the 120% margin
		// that isDownloadAvailable applies before decompressing.
		if (DeviceMemoryManager.getRemainMemorySize(mRootPath) >= 13956040) {
			// 다운받을 영역의 여유 공간이 충분합니다.
			asyncraw = null;
			asyncraw = new GetObbFromRawProcess(pActivity, tHandler);
			asyncraw.execute();
		}
		else { // 다운받을 영역이 충분하지 못합니다. 공간 부족이라고 ALERT후, 에러 콜백을 호출합니다.
			final CustomDialog mCustomDialog = new CustomDialog(pActivity, 1);
			mCustomDialog.setTitle(R.string.ALERT);
			mCustomDialog.setMessage(R.string.NOTENOUGHMEM);
			mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {

				public void onClick(View v) {
					mCustomDialog.dismiss();
					pCallback.onErrorOccoured(new Exception("Not enough memory"));
				}
			});
			mCustomDialog.show();
		}

	}


	/**
	 * TTS 데이터를 임시 폴더에 복사하고 기존 리소스 파일을 삭제한 뒤 OBB 압축 해제를 시작하는 태스크입니다.
	 */
	public class DeleteFileAndUnZip extends AsyncTask<Void, Void, Void> {

		private IOException mCopyError = null;

		@Override
		protected void onPreExecute() {
			if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
			mProgressDialog = new CustomDialog(pActivity);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setMessage(pActivity.getString(R.string.LOADING));
			mProgressDialog.show();
			// Earlier temp contents are removed first, so the copy below does not mix with files
			// from an earlier run.
			File outFile = new File(mTargetPath);
			if (outFile.exists()) {
				deleteDirectory(outFile);
			}

		}

		@Override
		protected Void doInBackground(Void... params) {
			File inFile = new File(mRootPath + LOCALIZATION_PATH);
			File outFile = new File(mTargetPath);

			// With no TTS data present, nothing is copied, but the installed resources are still
			// deleted.
			if (inFile.exists()) {
				if (!outFile.exists()) {
					outFile.mkdirs();
				}
				try {
					copyDirectory(inFile, outFile);
				} catch (IOException e) {
					e.printStackTrace();
					mCopyError = e;
					return null;
				}
			}

			// Resources are deleted only after the TTS data is safe in the temp folder, since the
			// deleted localization folder contains LOCALIZATION_PATH. A failed copy returns before
			// this line, so installed files stay in place.
			deleteExistResourceFiles();
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			if (mCopyError != null) {
				pCallback.onErrorOccoured(mCopyError);
				return;
			}
			unZipBaseData();

		}
	}

	/**
	 * 임시 폴더에 있는 TTS를 원래의 위치로 복사하고 임시 폴더를 삭제합니다.
	 */
	public class RecoverTTSDB extends AsyncTask<Void, Void, Void> {

		private IOException mCopyError = null;

		@Override
		protected void onPreExecute() {
			if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
			mProgressDialog = new CustomDialog(pActivity);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setMessage(pActivity.getString(R.string.LOADING));
			mProgressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			File inFile = new File(mTargetPath);
			File outFile = new File(mRootPath + LOCALIZATION_PATH);

			if (inFile.exists()) {
				if (!outFile.exists()) {
					outFile.mkdirs();
				}
				try {
					copyDirectory(inFile, outFile);
				} catch (IOException e) {
					e.printStackTrace();
					mCopyError = e;
				}
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			if (mCopyError != null) {
				pCallback.onErrorOccoured(mCopyError);
				return;
			}
			// The temp folder is deleted only after the copy back succeeded. After a failure it
			// still holds the TTS data.
			File delFile = new File(mTargetPath);
			deleteDirectory(delFile);
			pCallback.onProcessSuccess(pActivity);
		}
	}

	/**
	 * 디렉토리 또는 파일을 재귀적으로 복사합니다.
	 * 
	 * @param sourceLocation
	 * @param targetLocation
	 * @throws IOException
	 */

	public void copyDirectory(File sourceLocation, File targetLocation) throws IOException {
		// Existing target files are overwritten, and missing directories are created one level at
		// a time.
		if (sourceLocation.isDirectory()) {
			if (!targetLocation.exists()) {
				targetLocation.mkdir();
			}

			String[] children = sourceLocation.list();
			for (int i = 0; i < children.length; i++) {
				copyDirectory(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
			}
		}
		else {

			InputStream in = new FileInputStream(sourceLocation);

			// For Overwrite the file.
			OutputStream out = new FileOutputStream(targetLocation);
			// Copy the bits from InputStream to OutputStream
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		}
	}

	/**
	 * 재귀함수 형태로 경로를 파일까지도 지워버리는 함수 입니다.
	 * 
	 * @param path
	 */
	public boolean deleteDirectory(File path) {
		if (path.exists()) {
			File[] files = path.listFiles();
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDirectory(file);
				}
				else {
					file.delete();
				}
			}
			// The result reflects only the deletion of the top path. A path that does not exist
			// returns false.
			return (path.delete());
		}
		return false;
	}

	/**
	 * 설치된 config, help, localization, resource 폴더를 삭제하는 함수입니다.
	 */
	public void deleteExistResourceFiles() {
		String StrRootDirPath = DeviceMemoryManager.loadMemoryPath(pActivity);

		File config_dir = new File(StrRootDirPath + "/config/");
		File help_dir = new File(StrRootDirPath + "/help/");
		File loc_dir = new File(StrRootDirPath + "/localization/");
		File res_dir = new File(StrRootDirPath + "/resource/");

		// 설치된 리소스 파일들을 정리해줍니다.

		if (config_dir.exists()) {
			deleteDirectory(config_dir);
		}
		if (help_dir.exists()) {
			deleteDirectory(help_dir);
		}

		if (loc_dir.exists()) {
			deleteDirectory(loc_dir);
		}

		if (res_dir.exists()) {
			deleteDirectory(res_dir);
		}
	}

	/**
	 * 다운로드된 OBB 파일의 압축을 해제합니다. ExpansionDataDeCompresser를 이용하기 때문에, 콜백 함수로 각 과정을 처리하게 됩니다.
	 */

	public void unZipBaseData() {
		mDecompresser = new ExpansionDataDeCompresser();
		ExpansionDataDeCompresser.OnUnZipCallback callback = new ExpansionDataDeCompresser.OnUnZipCallback() {

			@Override
			public void onUnZipStart() {
				// 현재의 남은 공간이 압축 해제에 충분한지 판단합니다.

				mIsDecompressPossible = isDownloadAvailable(EXPENSION_FILE_SIZE,
						DeviceMemoryManager.getRemainMemorySize(mRootPath));

				// mIsDecompressPossible is read by onUnZipEnd, onErrorOccured and dataWrited. When
				// it is false, those callbacks change no UI and report no second error, so the
				// failure is reported once, from here.
				if (!mIsDecompressPossible) {
					// 압축 해제 불가능

					download_name.setText("Expansion Data"
							+ " - "
							+ pActivity.getString(R.string.NOTENOUGHMEM)
							+ "("
							+ DownloadProcessActivity.NOW_STEP_OBB
							+ "/"
							+ DownloadProcessActivity.MAX_STEP
							+ ")");
					pCallback.onErrorOccoured(new Exception("Not enough memory"));

				}
				else {
					// 압축 해제 진행

					download_name.setText("Expansion Data"
							+ " - "
							+ pActivity.getString(R.string.text_decompressing)
							+ "("
							+ DownloadProcessActivity.NOW_STEP_OBB
							+ "/"
							+ DownloadProcessActivity.MAX_STEP
							+ ")");

				}
			}

			@Override
			public void onUnZipEnd(boolean isCanceled) {
				if (mIsDecompressPossible) {
					if (!isCanceled) {
						// 압축 해제 종료

						download_name.setText("Expansion Data"
								+ " - "
								+ pActivity.getString(R.string.text_decompression_complete)
								+ "("
								+ DownloadProcessActivity.NOW_STEP_OBB
								+ "/"
								+ DownloadProcessActivity.MAX_STEP
								+ ")");
						// 임시 폴더의 TTS를 복구합니다.

						new RecoverTTSDB().execute(null, null, null);

					}
					else {
						// 취소시

						download_name.setText("Expansion Data"
								+ " - "
								+ pActivity.getString(R.string.text_decompression_paused)
								+ "("
								+ DownloadProcessActivity.NOW_STEP_OBB
								+ "/"
								+ DownloadProcessActivity.MAX_STEP
								+ ")");

					}

				}
			}

			@Override
			public void onErrorOccured(Exception e) {
				if (mIsDecompressPossible) {
					// OBB 파일을 삭제하고 에러 콜백을 호출합니다.
					String fileName = Helpers.getExpansionAPKFileName(pActivity, xAPKS[0].mIsMain,
							xAPKS[0].mFileVersion);
					File file = new File(Helpers.generateSaveFileName(pActivity, fileName));
					// The OBB is deleted after a failed decompression, so expansionFilesDelivered
					// returns false on the next check.
					file.delete();
					download_name.setText("Expansion Data" + " - "
							+ pActivity.getString(R.string.text_decompression_failed) + "("
							+ DownloadProcessActivity.NOW_STEP_OBB + "/"
							+ DownloadProcessActivity.MAX_STEP + ")");
					pCallback.onErrorOccoured(e);
				}

			}

			@Override
			public void dataWrited(DownloadProgressInfo info) {
				// 압축해제가 얼마나 되었는 지 알려주는 콜백 함수입니다
				if (mIsDecompressPossible) onDownloadProgress(info);

			}

			@Override
			public void onReturnDicomSize(final float size) {
				// Posting through tHandler keeps the TextView update on the handler's thread, not
				// the decompressor's.
				tHandler.post(new Runnable() {

					@Override
					public void run() {
						tvNeedBody.setText(DownloadProcessHelperNew.setUnitForSizeDisplay(size));
						tHandler.removeCallbacks(this);
					}
				});
			}
		};

		boolean isUnZipStarted = false;
		for (XAPKFile xf : xAPKS) {
			String fileName = Helpers.getExpansionAPKFileName(pActivity, xf.mIsMain, xf.mFileVersion);
			// Files that are absent or of a different size than mFileSize are skipped, not
			// decompressed.
			if (!Helpers.doesFileExist(pActivity, fileName, xf.mFileSize, false)) continue;

			fileName = Helpers.generateSaveFileName(pActivity, fileName);
			mDecompresser.startUnZip(fileName, DeviceMemoryManager.loadMemoryPath(pActivity), callback);
			isUnZipStarted = true;
		}
		// 압축 해제할 OBB가 없으면 임시 폴더의 TTS를 바로 복구합니다.
		if (!isUnZipStarted) new RecoverTTSDB().execute(null, null, null);

	}

	/**
	 * 현재 위치에 압축해제할 만큼의 공간이 있는지 판단하는 함수.
	 * 
	 * @param downloadFileSize
	 * @param availableExternalMemorySize
	 * @return
	 */
	public boolean isDownloadAvailable(long downloadFileSize, long availableExternalMemorySize) {
		// Free space must be strictly greater than 120% of the file size. For 13956040 bytes that
		// is 16747248.0, and exactly that much free space still returns false.
		return !(downloadFileSize * 1.2 >= availableExternalMemorySize);
	}

	/**
	 * OBB 파일을 관리하는 XAPKFile 클래스입니다.
	 */
	public static class XAPKFile {
		public final boolean mIsMain;
		public final int mFileVersion;
		public final long mFileSize;

		XAPKFile(boolean isMain, int fileVersion, long fileSize) {
			mIsMain = isMain;
			mFileVersion = fileVersion;
			mFileSize = fileSize;
		}
	}

	/**
	 * A single main OBB. Its name is built from VERSION_CODE, and it must be exactly
	 * EXPENSION_FILE_SIZE bytes.
	 */
	public static final XAPKFile[] xAPKS = { new XAPKFile(true, VERSION_CODE, EXPENSION_FILE_SIZE) };


	public static final int FLAG_SUCCESS = 1;
	public static final int FLAG_VERSION = VERSION_CODE;
	public static final int FLAG_RETRY = 0;

	/**
	 * 다운로드 및 압축 해제 진행 상황을 프로그레스바에 반영합니다.
	 * 
	 * @param progress 진행 정보
	 */

	@Override
	public void onDownloadProgress(DownloadProgressInfo progress) {
		progress.mOverallTotal = progress.mOverallTotal;

		// Both max and progress are shifted right by 8 (divided by 256) so the long byte counts
		// fit the int range of ProgressBar while keeping their ratio. For 13956040 bytes the max
		// becomes 54515.
		this.progress.setMax((int) (progress.mOverallTotal >> 8));
		this.progress.setProgress((int) (progress.mOverallProgress >> 8));

	}

	public static interface ObbProcessCallback {
		void onProcessSuccess(EnActivity activity);

		void onErrorOccoured(Exception e);
	}
}
