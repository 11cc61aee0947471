/*
 * Unpacks a zip archive into a target directory on an Android AsyncTask, reporting start,
 * progress, total size, completion or error through an OnUnZipCallback. The outer class holds at
 * most one task in mUnZipThread: startUnZip creates and runs it, and cancel() sets the task's flag
 * and drops the reference. The task sums the entry sizes, extracts each entry after checking that
 * its path stays inside the root, skips files already at full size, and publishes progress with a
 * smoothed speed and a remaining-time estimate. An I/O failure is returned from the background
 * step rather than thrown, and onPostExecute turns it into onErrorOccured.
 */
package gogo3.download;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ExpansionDataDeCompresser {

	/**
	 * The single task; it is set by startUnZip and cleared only by cancel(). After a task
	 * finishes, a new startUnZip still reports "already exists" until cancel() is called.
	 */
	private UnZipThread mUnZipThread;

	@SuppressWarnings("WeakerAccess")
	public interface OnUnZipCallback {
		void dataWrited(DownloadProgressInfo values);
		void onUnZipStart();
		void onUnZipEnd(boolean bCanceled);
		void onErrorOccured(Exception result);
		void onReturnDicomSize(float dDicomSize);
	}

	/**
	 * The archive path is StrZipFilePath and fileName joined with no separator added, and a
	 * non-null fileName also enables the empty-archive copy in doInBackground.
	 */
	public void startUnZip(String StrZipFilePath, String StrRootDirPath, String fileName, OnUnZipCallback Callback) {
		if (mUnZipThread == null) {
			Log.e("TAG", " startUnZip, mUnZipThread is null");
			mUnZipThread = new UnZipThread(StrZipFilePath, StrRootDirPath, fileName, Callback);
			mUnZipThread.execute((Object) null);
		}
		else if (Callback != null){
			// A second request while a task is held gets an error through its own callback and
			// does not replace the running task; with a null callback it is ignored.
			Callback.onErrorOccured(new IOException("UnZipThread is already exists"));
		}
	}

	public void startUnZip(String StrZipFilePath, String StrRootDirPath, OnUnZipCallback Callback) {
		if (mUnZipThread == null) {
			Log.e("TAG", " startUnZip, mUnZipThread is null");
			mUnZipThread = new UnZipThread(StrZipFilePath, StrRootDirPath, Callback);
			mUnZipThread.execute((Object) null);
		}
		else if (Callback != null){
			Callback.onErrorOccured(new IOException("UnZipThread is already exists"));
		}
	}

	/**
	 * Only sets the task's flag, so the worker stops at its next loop check and onPostExecute
	 * still runs, reporting onUnZipEnd(true) when no error came first.
	 */
	public void cancel() {
		if (mUnZipThread != null) {
			mUnZipThread.cancel();
			mUnZipThread = null;
		}
	}

	/**
	 * Weight of the newest speed sample in the exponential average; with an average of 100
	 * bytes/ms and a sample of 200, the new average is 0.005*200 + 0.995*100 = 100.5.
	 */
	private static final float SMOOTHING_FACTOR = 0.005f;

	private static final class UnZipThread extends AsyncTask<Object, DownloadProgressInfo, IOException> {

		String mStrZipFilePath;
		String mStrRootDirPath;
		String mFileName = null;
		OnUnZipCallback mCallback;
		/**
		 * Polled by both extraction loops in doInBackground; cancelling raises no exception.
		 */
		boolean mCanceled;

		public UnZipThread(String StrZipFilePath, String StrRootDirPath, OnUnZipCallback Callback) {
			mStrZipFilePath = StrZipFilePath;
			mStrRootDirPath = StrRootDirPath;
			mCallback = Callback;
		}

		public UnZipThread(String StrZipFilePath, String StrRootDirPath, String fileName, OnUnZipCallback Callback) {
			// The directory argument must already end with a separator, since the parts are
			// concatenated directly: "dir/" + "data.zip" gives "dir/data.zip".
			mStrZipFilePath = StrZipFilePath + fileName;
			mStrRootDirPath = StrRootDirPath;
			mFileName = fileName;
			mCallback = Callback;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(mCallback != null)
				mCallback.onUnZipStart();
		}

		@Override
		protected void onPostExecute(IOException result) {
			super.onPostExecute(result);
			if (mCallback != null) {
				if (result == null)
					mCallback.onUnZipEnd(mCanceled);
				else
					mCallback.onErrorOccured(result);
			}
		}

		@Override
		protected void onProgressUpdate(DownloadProgressInfo... values) {
			if (mCallback != null && values != null && values.length > 0)
				mCallback.dataWrited(values[0]);
		}

		@Override
		protected IOException doInBackground(Object... params) {
			ZipFile zFile = null;
			RandomAccessFile ras = null;
			long lTotalSize = 0;
			try {
				File fDest = new File(mStrRootDirPath);

				// An empty archive is not unzipped; it is copied into the root directory with 'zip' replaced by 'enz' in its name.
				if (new File(mStrZipFilePath).length() == 0 && mFileName != null) {

					FileInputStream fis = new FileInputStream(mStrZipFilePath);
					// replace changes every occurrence, so "zipdata.zip" becomes "enzdata.enz".
					FileOutputStream newfos = new FileOutputStream(DownloadURLAndListManager.getURLWithSeparator(mStrRootDirPath) + mFileName.replace("zip", "enz"));

					byte[] buffer = new byte[1024];
					int readcount = 0;

					while (true) {
						readcount = fis.read(buffer, 0, 1024);
						if (readcount == -1)
							break;
						newfos.write(buffer, 0, readcount);
					}

					newfos.close();
					fis.close();

					return null;

				} else
					zFile = new ZipFile(mStrZipFilePath);
				if (!fDest.exists())
					fDest.mkdir();

				Enumeration<? extends ZipEntry> enums = zFile.entries();

				while (enums.hasMoreElements())
					lTotalSize += enums.nextElement().getSize();
				// The total is computed before any extraction, so progress has a fixed
				// denominator. This callback runs on the worker thread, while AsyncTask delivers
				// the other callbacks on the main thread.
				if (mCallback != null)
					mCallback.onReturnDicomSize(lTotalSize);

				final byte BUFF[] = new byte[1024 * 256];
				long lDataWrited = 0;
				// The sizing pass used up the first enumeration, so a fresh one is taken.
				enums = zFile.entries();

				String strRootCanonical = fDest.getCanonicalPath();
				// The trailing separator keeps a sibling such as root2 from passing the prefix
				// test for root.
				String strRootPrefix = strRootCanonical.endsWith(File.separator) ? strRootCanonical : strRootCanonical + File.separator;

				long lStartTime = System.currentTimeMillis();
				float fAvgDecompressSpeed = 0;
				while (enums.hasMoreElements() && !mCanceled) {

					ZipEntry entry = enums.nextElement();
					String strDestPath = fDest.getAbsolutePath();
					// Avoids a doubled separator when the root path already ends with one.
					if (strDestPath.charAt(strDestPath.length() - 1) == File.separatorChar)
						strDestPath += entry.getName();
					else
						strDestPath += File.separator + entry.getName();

					File f = new File(strDestPath);

					String strEntryCanonical = f.getCanonicalPath();
					// Canonical paths resolve ".." segments, so an entry named "../x" lands
					// outside the root and aborts the whole extraction with an IOException.
					if (!strEntryCanonical.equals(strRootCanonical) && !strEntryCanonical.startsWith(strRootPrefix))
						throw new IOException("Zip entry is outside of the target directory: " + entry.getName());

					if (entry.isDirectory())
						f.mkdirs();

					else {
						if (f.getParentFile() != null)
							f.getParentFile().mkdirs();
						// A file whose length differs from the entry size, such as one cut short
						// by an earlier failure or cancel, is removed and rewritten. A file that
						// already matches is left alone and only counted in the else branch below.
						if (f.length() != entry.getSize())
							f.delete();
						boolean bFileIsExist = f.exists();
						if (!bFileIsExist || f.length() < entry.getSize()) {
							InputStream is = zFile.getInputStream(entry);
							ras = new RandomAccessFile(f, "rw");
							if (bFileIsExist) {

								long lFilelength = f.length();
								is.skip(lFilelength);
								ras.seek(lFilelength);
								lDataWrited += lFilelength;
							}
							int iCount;
							long lTimePassed;
							long lTimeRemaining;
							while ((iCount = is.read(BUFF)) != -1 && !mCanceled) {
								ras.write(BUFF, 0, iCount);

								lDataWrited += iCount;

								// 남은 시간 계산은 이런 방식대로 한다.
								// 1. 샘플 준비 : 읽어 들인 크기와 그에 걸린 시간으로 현재 압축 해제 속도를 샘플링한다.
								// 2. 지수평균처리 : 지수평균처리를 해서 평균 압축 해제 속도를 계산한다.
								long lCurrentTime = System.currentTimeMillis();
								// lStartTime is reset after every chunk, so each sample times one
								// buffer. A chunk finishing within the same millisecond gives no
								// sample and no progress event.
								lTimePassed = lCurrentTime - lStartTime;

								// 걸린 시간이 0보다 클때 진행
								if (lTimePassed > 0) {
									// 현재 압축 해제 속도 계산
									float currentSpeedSample = (float) iCount / (float) lTimePassed;

									if (0 != fAvgDecompressSpeed)
										fAvgDecompressSpeed = SMOOTHING_FACTOR * currentSpeedSample + (1 - SMOOTHING_FACTOR) * fAvgDecompressSpeed;
									else
										fAvgDecompressSpeed = currentSpeedSample;

									// Speed is in bytes per millisecond, so the result is in
									// milliseconds: 1,005,000 bytes left at 100.5 bytes/ms gives
									// 10,000 ms.
									lTimeRemaining = (long) ((lTotalSize - lDataWrited) / fAvgDecompressSpeed);

									publishProgress(new DownloadProgressInfo(lTotalSize, lDataWrited, lTimeRemaining, fAvgDecompressSpeed));
								}
								lStartTime = lCurrentTime;
							}
							ras.close();
						} else {
							lDataWrited += entry.getSize();

							// Before any chunk has been timed the average is 0. The float division
							// then gives infinity, and the cast yields Long.MAX_VALUE, or 0 when
							// nothing is left.
							long lTimeRemaining = (long) ((lTotalSize - lDataWrited) / fAvgDecompressSpeed);

							publishProgress(new DownloadProgressInfo(lTotalSize, lDataWrited, lTimeRemaining, fAvgDecompressSpeed));
						}
					}
				}
			} catch (IOException e) {
				// Returned so onPostExecute can pass it to onErrorOccured on the main thread;
				// files already written stay on disk.
				return e;
			} finally {
				if (zFile != null)
					try {
						zFile.close();
					} catch (IOException e) {
					}
				// ras refers only to the most recently opened file, closed here in case an
				// exception skipped its close.
				if (ras != null)
					try {
						ras.close();
					} catch (IOException e) {
					}
			}
			return null;
		}

		public void cancel() {
			mCanceled = true;
		}
	}
}
