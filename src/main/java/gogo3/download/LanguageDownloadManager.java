/*
 * Downloads one language archive from a URL into a cache "map" folder, then extracts it into the
 * voice TTS folder, reporting each phase through callbacks. The constructor fixes both static
 * paths from the device memory paths. StartDownloadLanguage and UnZipLanguage then store the file
 * name and callback on the manager and return a task that the caller must execute. Both tasks read
 * the shared fileName, so the unzip step opens the archive under the same name the download wrote.
 * The static unzip helpers do the extraction and can also be called on their own.
 */
package gogo3.download;

import android.app.Activity;
import android.os.AsyncTask;

import com.util.CustomDialog;

import gogo3.ennavcore2.DeviceMemoryManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LanguageDownloadManager
{
	/**
	 * Static and reassigned by every constructor call, so all managers and tasks use the paths of
	 * the most recently built manager.
	 */
	public static String PATH_LANG_FROM;
	public static String PATH_LANG_TARGET;
	public static final int PROGRESS_MAX = 100;

	public Activity pActivity;
	public String URL, fileName;

	public LanguageDownloadProcessCallback callback;

	public LanguageDownloadManager(final Activity pInActiviy)
	{
		pActivity = pInActiviy;

		PATH_LANG_FROM = DeviceMemoryManager.loadMemoryPathCache(pActivity) + "/map/";
		// Only mkdir is used here, so the cache root is created only if its parent already exists;
		// the "map" subfolder itself is created later by the download task.
		File f = new File(DeviceMemoryManager.loadMemoryPathCache(pActivity));
		if (!f.exists())
		{
			f.mkdir();
		}

		PATH_LANG_TARGET = DeviceMemoryManager.loadMemoryPath(pActivity) + "/localization/voice/tts/";
	}

	/**
	 * The returned task is not started here; the caller must execute it. The task reads URL,
	 * fileName and callback from this manager when it runs, so a second call before it finishes
	 * changes what it uses.
	 */
	public LanguageDownloadManager.DownloadFileAsync StartDownloadLanguage(String inUrl, String inFileName, final LanguageDownloadProcessCallback inCallback)
	{
		URL = inUrl;
		fileName = inFileName;
		callback = inCallback;

		DownloadFileAsync loader = new DownloadFileAsync();

		return loader;
	}

	public class DownloadFileAsync extends AsyncTask<Void, Long, Exception>
	{

		/**
		 * Set true in onPreExecute and false on cancel, on failure and after completion; the read
		 * loop checks it before writing each chunk.
		 */
		public boolean mThreadRunning;

		@Override
		protected void onCancelled()
		{
			mThreadRunning = false;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mThreadRunning = true;
			callback.onProcessStart();
		}

		@Override
		protected Exception doInBackground(Void... arg0)
		{
			try
			{
				// Runs on the background thread, unlike the other callback calls in this task,
				// which run on the UI thread.
				callback.onUpdateFile(fileName);

				URL url = new URL(DownloadURLAndListManager.getURLWithSeparator(URL) + fileName);
				URLConnection conexion = url.openConnection();
				conexion.connect();
				// this will be useful so that you can show a tipical 0-100%
				// progress bar
				int lenghtOfFile = conexion.getContentLength();

				// check if dir exists
				File f = new File(PATH_LANG_FROM);
				if (!f.exists())
				{
					f.mkdir();
				}

				// A second request is opened with openStream; the connection above is used only to
				// learn the length.
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(DownloadURLAndListManager.getURLWithSeparator(PATH_LANG_FROM) + fileName);

				byte data[] = new byte[1024];

				long total = 0;
				int count;
				// One array is reused for every publish: element 0 holds the bytes copied so far
				// and element 1 holds the total length.
				Long[] tValue = new Long[] { 0L, (long) lenghtOfFile };
				while ((count = input.read(data)) != -1)
				{
					// Breaking here leaves the target file holding only the bytes written so far.
					if (mThreadRunning == false)
						break;

					total += count;
					// publishing the progress....
					tValue[0] = total; // add cur value
					publishProgress(tValue); // publish data
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				mThreadRunning = false;
				return e;
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Long... values)
		{
			// Multiplying before dividing keeps integer precision, e.g. 512000 of 2048000 bytes
			// gives 512000*100/2048000 = 25, sent as {25, 100}.
			int progress[] = new int[] { (int) (values[0] * PROGRESS_MAX / values[1]), PROGRESS_MAX };
			callback.onUpdateProgress(progress);
		}

		@Override
		protected void onPostExecute(Exception result)
		{
			mThreadRunning = false;

			if (result == null)
			{
				callback.onProcessSuccess();
			}
			else
			{
				callback.onErrorOccoured(result);
			}
		}
	}

	public class UnZipDatas extends AsyncTask<Void, Void, Exception>
	{

		/**
		 * Set by cancel() and checked only after unzip returns, so extraction still runs to the
		 * end and the result becomes a "Process canceled" error.
		 */
		boolean mCanceled;
		CustomDialog progress;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			unzipCallback.onUnZipStart();
		}

		public void cancel()
		{
			mCanceled = true;
		}

		@Override
		protected Exception doInBackground(Void... params)
		{
			// Built the same way as the download's output path, so it finds the archive that
			// DownloadFileAsync wrote under the shared fileName.
			File zipFile = new File(DownloadURLAndListManager.getURLWithSeparator(PATH_LANG_FROM) + fileName);
			File targetDir = new File(PATH_LANG_TARGET);

			try
			{
				unzip(zipFile, targetDir, false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return e;
			}
			finally
			{
				// The archive is deleted whether extraction succeeded, threw or was canceled.
				zipFile.delete();
			}
			if (mCanceled)
			{
				return new Exception("Process canceled");
			}
			else
			{
				return null;
			}

		}

		@Override
		protected void onPostExecute(Exception result)
		{
			super.onPostExecute(result);

			if (result == null)
			{
				unzipCallback.onUnZipEnd();
			}
			else
			{
				unzipCallback.onErrorOccured(result);
			}
		}
	}

	/**
	 * Like StartDownloadLanguage, this returns an unstarted task; the callback goes into the
	 * shared unzipCallback field that UnZipDatas reads.
	 */
	public UnZipDatas UnZipLanguage(String inFileName, FileDeCompresser.OnUnZipCallback inCallback)
	{
		fileName = inFileName;
		unzipCallback = inCallback;
		UnZipDatas unzipTask = new UnZipDatas();

		return unzipTask;
	}

	public FileDeCompresser.OnUnZipCallback unzipCallback;

	public interface LanguageDownloadProcessCallback
	{
		void onUpdateProgress(int[] progress);

		void onUpdateFile(String fileName);

		void onProcessStart();

		void onProcessSuccess();

		void onErrorOccoured(Exception error);
	}

	/**
	 * Reads entries in archive order and resolves each name under targetDir, lowercased first when
	 * toLowerCase is set.
	 */
	public static void unzip(File zipFile, File targetDir, boolean toLowerCase) throws Exception
	{
		FileInputStream fis = null;
		ZipInputStream zis = null;
		ZipEntry zentry = null;
		try
		{
			fis = new FileInputStream(zipFile);
			zis = new ZipInputStream(fis);

			while ((zentry = zis.getNextEntry()) != null)
			{
				String fileNameToUnzip = zentry.getName();
				if (toLowerCase)
				{
					fileNameToUnzip = fileNameToUnzip.toLowerCase();
				}

				// The separator appended to the prefix keeps a sibling folder such as "tts2" from
				// passing a check against "tts", and an entry named "../x" canonicalizes outside
				// the directory.
				File targetFile = new File(targetDir, fileNameToUnzip);
				// skip entries that would land outside the target directory
				if (!targetFile.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator))
				{
					continue;
				}
				if (zentry.isDirectory())
				{
					File mFile = new File(targetFile.getAbsolutePath());
					if (!mFile.exists())
					{
						mFile.mkdirs();
					}
				}
				else
				{
					// The parent folder is created because a file entry can appear without, or
					// before, its directory entry.
					File mFile = new File(targetFile.getParent());
					if (!mFile.exists())
					{
						mFile.mkdirs();
					}

					unzipEntry(zis, targetFile);
				}
			}
		}
		finally
		{
			if (zis != null)
			{
				zis.close();
			}
			if (fis != null)
			{
				fis.close();
			}
		}
	}

	/**
	 * Copies the current entry until the stream returns -1 at the entry's end, overwriting any
	 * existing file; zis stays open so the caller can move to the next entry.
	 */
	protected static File unzipEntry(ZipInputStream zis, File targetFile) throws Exception
	{
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(targetFile);
			byte[] buffer = new byte[2048];
			int len;
			while ((len = zis.read(buffer)) != -1)
			{
				fos.write(buffer, 0, len);
			}
		}
		finally
		{
			if (fos != null)
			{
				fos.close();
			}
		}
		return targetFile;
	}
}
