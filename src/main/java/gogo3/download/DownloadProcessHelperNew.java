/*
 * Provides static helpers and two background tasks for downloaded map data. The helpers delete
 * files under a path by name filter, read download flags, turn file names into display names, map
 * an exception's cause text to an IO error code, and add up and format the storage a download
 * needs. DeleteFilesAndFolders runs those deletions off the UI thread. DownloadMaps checks free
 * space, then fetches each item's header file into mapheader/ and its main file into map/,
 * resuming from existing bytes. Both tasks report through DownloadProcessCallback, and
 * DownloadMaps publishes a [bytes done, total] pair as progress.
 */
package gogo3.download;

import android.content.Context;
import android.os.AsyncTask;

import gogo3.download.DownloadURLAndListManager.FileList;
import gogo3.download.status.DownloadProcessStatus;
import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.Resource;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownloadProcessHelperNew
{
	/**
	 * Compared with FileList.fileExtension. In DownloadMaps, enz items are stored under the memory
	 * path and every other extension under the cache path.
	 */
	public final static String EXT_ZIP = "zip";
	public final static String EXT_ENZ = "enz";

	/**
	 * Header name and value set on every request DownloadMaps opens.
	 */
	public final static String CONNECTION = "connection";
	public final static String CLOSE = "close";
	/**
	 * DownloadMaps swaps the first folder for the second with String.replace, which replaces every
	 * occurrence of the text in the path, not just the appended suffix.
	 */
	public final static String PATH_MAPHEADER = "mapheader/";
	public final static String PATH_MAP = "map/";

	/**
	 * Display names returned by getBaseDataRealName.
	 */
	public final static String FILENAME_WORLD = "World Map Data";
	public final static String FILENAME_WORLD1 = "World Map Data 1";
	public final static String FILENAME_WORLD2 = "World Map Data 2";
	public final static String FILENAME_LANDMARK = "3D Landmark Buildings";

	/**
	 * Matched case-sensitively with contains or indexOf. Any name containing "world2" also
	 * contains "world", so the world2 test has to sit inside the world branch.
	 */
	public final static String STRING_FILTER_WORLD = "world";
	public final static String STRING_FILTER_WORLD2 = "world2";
	public final static String STRING_FILTER_BASE = "Base";
	public final static String STRING_FILTER_LANDMARK = "Landmark";
	public final static String STRING_FILTER_LANGUAGE = "Language";

	/**
	 * Messages of the Exception objects built here. DownloadMaps returns EXCEPTION_FILEINFO,
	 * EXCEPTION_MEMORY and EXCEPTION_CANCELED.
	 */
	public final static String EXCEPTION_FILEINFO = "Download file info not found";
	public final static String EXCEPTION_FILEINFO_REPEATED  = "Downlod file info not found (repeated)";
	public final static String EXCEPTION_ZERO_SIZE = "Zip file size 0";
	public final static String EXCEPTION_MEMORY    = "Not enough memory";
	public final static String EXCEPTION_CRC_FAIL = "CRC check failed";
	public final static String EXCEPTION_CANCELED = "Process canceled";
	public final static String EXCEPTION_SEND_TEXT = "Text file send need";
	/**
	 * Returned by checkIOException when there is no cause, or when no errno text below matches.
	 */
	public final static int EXCEPTION_OTHRES = 0;

	/**
	 * Each errno group pairs the code name and its usual message, either of which may appear in
	 * the cause text, with the number checkIOException returns for it.
	 */
	public final static String EXCEPTION_EACCESS = "EACCES";
	public final static String EXCEPTION_EACCESS_MSG = "Permission denied";
	public final static int EXCEPTION_EACCESS_NUM = 1;

	public final static String EXCEPTION_EBUSY = "EBUSY";
	public final static String EXCEPTION_EBUSY_MSG = "Device or resource busy";
	public final static int EXCEPTION_EBUSY_NUM = 2;

	public final static String EXCEPTION_ENOSPC = "ENOSPC";
	public final static String EXCEPTION_ENOSPC_MSG = "No space left on device";
	public final static int EXCEPTION_ENOSPC_NUM = 3;

	public final static String EXCEPTION_ENOENT = "ENOENT";
	public final static String EXCEPTION_ENOENT_MSG = "No such file or directory";
	public final static int EXCEPTION_ENOENT_NUM = 4;

	/**
	 * DeleteFilesAndFolders calls onProcessStart, onProcessSuccess and onErrorOccoured from its
	 * UI-thread hooks. DownloadMaps calls onUpdateFile from doInBackground, so off the UI thread.
	 */
	public interface DownloadProcessCallback
	{
		void onProcessStart();
		void onUpdateFile(String szFilename);
		void onUpdateProgress(Long[] arrayRet);
		void onErrorOccoured(Exception e);
		void onProcessSuccess();
	}

	public interface CacheDeleteCallback
	{
		void onProcessSuccess();
	}

	/**
	 * 지정한 경로 아래의 파일을 재귀적으로 삭제한다.
	 * in_filenameHas 값이 Null이면 모든 파일을 삭제하고,
	 * 값이 존재하면 파일명에 그 문자열을 포함하고 있는 파일만 삭제한다.
	 * 마지막으로 지정한 경로 자체의 삭제를 시도한다.
	 * @param in_ipUrl
	 * @param in_filenameHas
	 */
	public static void deleteFilesAndFolders(String in_ipUrl, String in_filenameHas)
	{
		// listFiles returns null when the path is not a readable directory. In that case only the
		// final delete runs, so a path naming a plain file is deleted whatever the filter is.
		File mainPath=new File(in_ipUrl);
		File[] fileList=mainPath.listFiles();

		if ( mainPath != null)
		{
			if (fileList != null)
			{
				for(File child:fileList)
				{
					// Subfolders recurse with the same filter. Each subfolder then tries to delete
					// itself, which only works once it is empty.
					if ( child.isDirectory())
						deleteFilesAndFolders(child.getAbsolutePath(), in_filenameHas);

					else if ( in_filenameHas != null)
					{
						// Case-sensitive substring test. A filter of "iporder2.txt" deletes any
						// file whose name contains that text, at any depth below the path.
						if ( child.getName().indexOf(in_filenameHas) != -1)
							child.delete();
					}

					else
						child.delete();    // delete child file
				}
			}
			// File.delete on a directory fails while anything is left in it. With a filter, the
			// folder therefore usually survives when other files remain.
			mainPath.delete();           // delete main path
		}
	}

	/**
	 * 현재 디바이스에 각 항목의 파일이 다운로드 되었는지의 여부를 배열로 돌려준다.
	 * 다운로드 된 항목은 1, 그렇지 않은 항목은 0의 값을 가진다.
	 *
	 * @param pContext Activity의 pContext
	 */
	public static int[] isExistAndGetSize(EnActivity pContext, ArrayList<FileList> in_fileList)
	{
		// Builds a new manager on each call. Download flags come from its refreshDownloadStatus.
		DownloadURLAndListManager manager = new DownloadURLAndListManager(pContext);

		///////////////////// Downloaded file check
		ArrayList<FileList> resultList = manager.refreshDownloadStatus(in_fileList);
		// Index i follows the list returned by refreshDownloadStatus, not in_fileList, so the two
		// must be in the same order for callers that pair them.
		int[] isDownloaded = new int[resultList.size()];

		for (int i = 0; i < isDownloaded.length; i ++)
			isDownloaded[i] = 0;

		for (int i = 0; i < isDownloaded.length; i ++)
		{
			// Sets 1 only for entries flagged as downloaded. All other slots stay 0.
			if (resultList.get(i).isDownload == true)
				isDownloaded[i] = 1;
		}

		return isDownloaded;
	}


	/**
	 * DownloadStatus에 감춰진 형태로 있는 원본 정보의 배열을 통해 설정된 다운로드 결과를 복구한다.
	 * 원본 정보가 없으면 Null을 돌려준다.
	 */
	public static ArrayList<FileList> isExistAndGetSizeFromManager(EnActivity pContext, ArrayList<FileList> resultList)
	{
		///////////////////// Downloaded file check
		DownloadProcessStatus status = pContext.GetDownloadStatus();

		// A missing or empty ORIGINAL_LIST makes the method return null and drop the passed list.
		// Otherwise each entry's indexOrigin must be a valid index into ORIGINAL_LIST.
		if (status.ORIGINAL_LIST == null)
			resultList = null;
			
		else if (status.ORIGINAL_LIST.size() == 0)
			resultList = null;

		else
		{
			// Now, we just set isDownload info for reactivating Downloaded status.
			for (int i = 0; i < resultList.size(); i ++)
				resultList.get(i).isDownload = status.ORIGINAL_LIST.get(resultList.get(i).indexOrigin).isDownload;
		}

		// In the non-null case this is the same list object that was passed in, with isDownload
		// overwritten in place.
		return resultList;
	}

	/**
	 * 패키지 이름에 따라 파일명 앞부분(3글자 또는 4글자)과 확장자 부분(4글자)을 떼어낸 맵 이름을 돌려준다.
	 *
	 * @param pContext
	 * @param string
	 * @return
	 */
	public static String getMapName(Context pContext, String string)
	{
		// Drops 3 leading characters under package gogo3.ennavcore2 and 4 otherwise, plus the last
		// 4, for example "abcdKorea.zip" becomes "Korea" in other packages. A string shorter than
		// prefix plus 4 throws StringIndexOutOfBoundsException.
		if (pContext.getPackageName().equals("gogo3.ennavcore2"))
			return string.substring(3, string.length() - 4);
		else
			return string.substring(4, string.length() - 4);
	}

	/**
	 * 기본 데이터의 파일명을 화면에 표시할 이름으로 바꾼다.
	 * World, Base, Landmark 데이터는 정해진 이름을 쓰고, 나머지는 맵 이름을 돌려준다.
	 */
	public static String getBaseDataRealName(Context pContext, String in_string)
	{
		// The order of tests decides the result: a name containing both "world" and "Base" gets a
		// world name. Matching is case-sensitive, so "World" falls through to the later tests.
		if (in_string.contains(STRING_FILTER_WORLD) == true)
		{
			// Outside gogo3.ennavcore2 every world file shares FILENAME_WORLD. Inside it, names
			// containing "world2" get FILENAME_WORLD2 and the rest FILENAME_WORLD1.
			if (!pContext.getPackageName().equals("gogo3.ennavcore2"))
			{
				return (FILENAME_WORLD);
			}
			else
			{
				if (in_string.contains(STRING_FILTER_WORLD2) == true)
					return (FILENAME_WORLD2);
				else
					return (FILENAME_WORLD1);
			}
		}
		else if (in_string.contains(STRING_FILTER_BASE) == true)
			return pContext.getResources().getString(R.string.BASEDATANAME);

		else if (in_string.contains(STRING_FILTER_LANDMARK) == true)
			return (FILENAME_LANDMARK);

		else
		{
			// Any name that is not world, Base or Landmark is shortened with the same prefix and
			// suffix rule.
			return getMapName(pContext, in_string);
		}
	}

	/**
	 * 예외의 원인 문자열을 검사하여 IO 오류의 종류를 번호로 돌려준다.
	 */
	public static int checkIOException(Exception exception)
	{
		// Only the cause is inspected, never the exception's own message. An exception without a
		// cause always gives EXCEPTION_OTHRES.
		if (exception.getCause() != null)
		{
			// Throwable.toString gives the class name followed by the message, so the search
			// covers both.
			String cause = exception.getCause().toString();

			// Tests run in the order EACCES, EBUSY, ENOSPC, ENOENT, and the first match wins.
			if (cause.indexOf(EXCEPTION_EACCESS) != -1 || cause.indexOf(EXCEPTION_EACCESS_MSG) != -1)
				return EXCEPTION_EACCESS_NUM;

			if (cause.indexOf(EXCEPTION_EBUSY) != -1 || cause.indexOf(EXCEPTION_EBUSY_MSG) != -1)
				return EXCEPTION_EBUSY_NUM;

			if (cause.indexOf(EXCEPTION_ENOSPC) != -1 || cause.indexOf(EXCEPTION_ENOSPC_MSG) != -1)
				return EXCEPTION_ENOSPC_NUM;

			if (cause.indexOf(EXCEPTION_ENOENT) != -1 || cause.indexOf(EXCEPTION_ENOENT_MSG) != -1)
				return EXCEPTION_ENOENT_NUM;
		}

		return EXCEPTION_OTHRES;
	}

	///////////////////////////////////////////////////////////////////////////////
	// About Progress Bar Unit Transfer
	// Set Progress Info 과정을 위한 값들.

	public static final long DIV_BYTE = 1024; // byte to kb

	// Progress 표시를 위한 메세지. Set Progress Info 과정에서 사용한다.
	public static final String UNIT_B = "Byte";
	public static final String UNIT_KB = "KB";
	public static final String UNIT_MB = "MB";
	public static final String UNIT_GB = "GB";
	public static final String PERCENT = "%";
	////////////////////////////////////////////////////////////////////////////
	// 프로그래스바의 기준 값.
	public static final int PROGRESS_MAX = 100;
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Set Progress Bar Message 생성하는 함수.
	 */
	public static String setUnitForSizeDisplay(float Filesize)
	{
		String unit = new String();

		// Set Unit before calculate.
		unit = String.format("%.0f", Filesize) + UNIT_B;

		Filesize = Filesize / DIV_BYTE;

		try
		{
			if (Math.floor(Filesize) > 0)
			{
				// For example, 1536 gives 1.5 here, which %.0f rounds to "2KB". Dividing 1.5 again
				// gives below 1, so the result stays "2KB". 5242880 becomes 5120 KB, then 5.0,
				// giving "5.0MB".
				unit = String.format("%.0f", Filesize) + UNIT_KB;

				Filesize = Filesize / DIV_BYTE;

				if (Math.floor(Filesize) > 0)
				{
					// String.format uses the default locale, so the decimal separator may be a
					// comma. The number and unit are joined without a space.
					unit = String.format("%.1f", Filesize) + UNIT_MB;

					Filesize = Filesize / DIV_BYTE;

					if (Math.floor(Filesize) > 0)
						unit = String.format("%.1f", Filesize) + UNIT_GB;
				}
			}
		}

		catch(Exception e)
		{
			e.printStackTrace();
		}


		return unit;
	}

	/**
	 * 선택된 항목과 아직 받지 않은 기본 데이터에 필요한 저장 공간을 단위가 붙은 문자열로 돌려준다.
	 * 가장 큰 zip 파일의 크기가 한 번 더 더해진다.
	 *
	 * @param pContext
	 * @return
	 */
	public static String getRequredSizeText(Context pContext, ArrayList<FileList> list_all, ArrayList<FileList> list_base, int[] list)
	{
		float requiredSpace = 0;
		float requiredZipSpace = 0;	// 가장 큰 zip 파일의 크기.

		try
		{
			// list holds selection flags at the same indices as list_all. If list is longer than
			// list_all, the resulting exception is caught below and the partial sum is used.
			if (list != null)
			{
				for (int i = 0; i < list.length; i ++)
				{
					if (list[i] == DownloadListSelectActivity.IS_SELECTED)
					{
						// Only exact "enz" or "zip" extensions are counted. Entries with any other
						// extension add nothing.
						if (list_all.get(i).fileExtension.equals(EXT_ENZ) == true)
							requiredSpace += list_all.get(i).fileSize;
						else if (list_all.get(i).fileExtension.equals(EXT_ZIP) == true)
						{
							requiredSpace += list_all.get(i).fileSize;

							// Tracks the largest single zip, which is added once more at the end.
							if (requiredZipSpace <= list_all.get(i).fileSize)
								requiredZipSpace = list_all.get(i).fileSize;
						}
					}
				}
			}

			else
			{
				// A null selection array means every entry of list_all is counted.
				for (int i = 0; i < list_all.size(); i ++)
				{
					if (list_all.get(i).fileExtension.equals(EXT_ENZ) == true)
						requiredSpace += list_all.get(i).fileSize;
					else if (list_all.get(i).fileExtension.equals(EXT_ZIP) == true)
					{
						requiredSpace += list_all.get(i).fileSize;

						if (requiredZipSpace <= list_all.get(i).fileSize)
							requiredZipSpace = list_all.get(i).fileSize;
					}
				}
			}

			///////////////////////////////////////////////////
			// 아직 받지 않은 기본 데이터의 크기도 더한다.
			if (list_base != null)
			{
				// Base items add their size only while isDownload is false.
				for (int i = 0; i < list_base.size(); i ++)
				{
					if (list_base.get(i).isDownload == false)
					{
						if (list_base.get(i).fileExtension.equals(EXT_ENZ) == true)
							requiredSpace += list_base.get(i).fileSize;
						else if (list_base.get(i).fileExtension.equals(EXT_ZIP) == true)
						{
							requiredSpace += list_base.get(i).fileSize;

							if (requiredZipSpace <= list_base.get(i).fileSize)
								requiredZipSpace = list_base.get(i).fileSize;
						}
					}
				}
			}

			// For example, with enz 100, zip 300 and zip 200 the total is 600, plus the largest
			// zip 300, giving 900.
			if (requiredZipSpace != 0)
				requiredSpace+= requiredZipSpace;
		}

		catch (Exception e)
		{
			// On any exception, the sum reached so far is still formatted and returned.
			e.printStackTrace();
		}

		///////////////////////////////////////////

		return setUnitForSizeDisplay(requiredSpace);
	}

	/**
	 * 선택된 항목과 아직 받지 않은 기본 데이터의 크기 합을 돌려준다.
	 *
	 * @param pContext
	 * @return
	 */
	public static float getRequredSizeFloat(Context pContext, ArrayList<FileList> list_all, ArrayList<FileList> list_base, int[] list)
	{
		// Adds sizes exactly as getRequredSizeText does but returns the plain total without the
		// largest-zip term. The example of 900 there gives 600 here.
		float requiredSpace = 0;
		float requiredZipSpace = 0;	// 가장 큰 zip 파일의 크기.

		try
		{
			if (list != null)
			{
				for (int i = 0; i < list.length; i ++)
				{
					if (list[i] == DownloadListSelectActivity.IS_SELECTED)
					{
						if (list_all.get(i).fileExtension.equals(EXT_ENZ) == true)
							requiredSpace += list_all.get(i).fileSize;
						else if (list_all.get(i).fileExtension.equals(EXT_ZIP) == true)
						{
							requiredSpace += list_all.get(i).fileSize;

							if (requiredZipSpace <= list_all.get(i).fileSize)
								requiredZipSpace = list_all.get(i).fileSize;
						}
					}
				}
			}

			else
			{
				for (int i = 0; i < list_all.size(); i ++)
				{
					if (list_all.get(i).fileExtension.equals(EXT_ENZ) == true)
						requiredSpace += list_all.get(i).fileSize;
					else if (list_all.get(i).fileExtension.equals(EXT_ZIP) == true)
					{
						requiredSpace += list_all.get(i).fileSize;

						if (requiredZipSpace <= list_all.get(i).fileSize)
							requiredZipSpace = list_all.get(i).fileSize;
					}
				}
			}

			///////////////////////////////////////////////////
			// 아직 받지 않은 기본 데이터의 크기도 더한다.
			if (list_base != null)
			{
				for (int i = 0; i < list_base.size(); i ++)
				{
					if (list_base.get(i).isDownload == false)
					{
						if (list_base.get(i).fileExtension.equals(EXT_ENZ) == true)
							requiredSpace += list_base.get(i).fileSize;
						else if (list_base.get(i).fileExtension.equals(EXT_ZIP) == true)
						{
							requiredSpace += list_base.get(i).fileSize;

							if (requiredZipSpace <= list_base.get(i).fileSize)
								requiredZipSpace = list_base.get(i).fileSize;
						}
					}
				}
			}
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}

		///////////////////////////////////////////

		return requiredSpace;
	}

	/**
	 * Delete Files And Folders Asyntask
	 * 파일과 폴더의 삭제를 백그라운드에서 처리한다.
	 *
	 */
	public static class DeleteFilesAndFolders extends AsyncTask<Void, Void, Exception>
	{
		/**
		 * Which delete runs depends on the fields set, checked in the order arrayPath, file,
		 * deleteFile, then deletePath. Setters never clear earlier fields, so reusing one instance
		 * mixes targets.
		 */
		public Context pContext;

		public String[] arrayPath;
		public String deletePath;
		public String deleteFile;
		public FileList file;

		public DownloadProcessCallback pCallback;

		public DeleteFilesAndFolders(Context pContext, DownloadProcessCallback pCallback)
		{
			super();
			this.pContext = pContext;
			this.pCallback = pCallback;
		}

		public void setDeleteTarget(String path)
		{
			this.deletePath = path;
		}

		public void setDeleteTarget(String path, String filename)
		{
			this.deletePath = path;
			this.deleteFile = filename;
		}

		public void setDeleteTarget(String path, FileList file)
		{
			this.deletePath = path;
			this.file = file;
		}

		/**
		 * Every path except the last is wiped entirely. Only in the last path are deletions
		 * limited to names containing filename.
		 */
		public void setDeleteTaretList(String[] arrayPath, String filename)
		{
			this.arrayPath = arrayPath;
			this.deleteFile = filename;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			// Runs on the UI thread before doInBackground starts.
			pCallback.onProcessStart();
		}

		@Override
		protected Exception doInBackground(Void... params)
		{
			Exception e = null;

			try
			{
				if (this.arrayPath != null)
				{
					// An empty array makes the later arrayPath[length - 1] throw
					// ArrayIndexOutOfBoundsException. The catch below turns that into an
					// onErrorOccoured report.
					for (int i = 0; i < arrayPath.length - 1; i ++)
					{
						DownloadProcessHelperNew.deleteFilesAndFolders(arrayPath[i], null);
					}

					// 마지막 하나는 deleteFile 에 적용하도록 한다.
					DownloadProcessHelperNew.deleteFilesAndFolders(arrayPath[arrayPath.length - 1], deleteFile);

					// 그리고, ip order 및 파일 다운 기록은 그대로 지우도록 한다.
					DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(pContext)), "iporder2.txt");
					// The filtered call walks every folder under the memory root, so matching
					// names are removed at any depth, and the root itself is deleted only if it
					// ends up empty.
					DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(pContext)), DownloadURLAndListManager.FILENAME_DOWN_LIST);

					// TARGET_APP 이 0 일 때에만 지역별 FileList 를 지운다.
					if (Resource.TARGET_APP == 0)
					{
						// Removes the regional list files, again by substring match across the
						// whole memory root tree.
						DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(pContext)), "CanadaFileList.txt");
						DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(pContext)), "CentralFileList.txt");
						DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(pContext)), "EastFileList.txt");
						DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(pContext)), "OtherFileList.txt");
						DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(pContext)), "WestFileList.txt");
					}
				}

				else if (this.file != null)
				{
					// Without deletePath this branch deletes nothing, yet the task still reports
					// success.
					if (this.deletePath != null)
					{
						// 해당 파일을 map 폴더와 mapheader 폴더에서 삭제한다.
						this.deleteFile = this.file.fileName;
						// For zip items, names containing the map name are removed from both the
						// cache path and deletePath, in map/ and mapheader/. Other extensions
						// remove names containing the full file name under deletePath only.
						if (this.file.fileExtension.indexOf(EXT_ZIP) != -1)
						{
							DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPathCache(pContext)) + DownloadProcessHelperNew.PATH_MAP, getMapName(pContext, deleteFile));
							DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPathCache(pContext)) + DownloadProcessHelperNew.PATH_MAPHEADER, getMapName(pContext, deleteFile));

							DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(deletePath) + DownloadProcessHelperNew.PATH_MAP, getMapName(pContext, deleteFile));
							DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(deletePath) + DownloadProcessHelperNew.PATH_MAPHEADER, getMapName(pContext, deleteFile));
						}
						else
						{
							DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(deletePath) + DownloadProcessHelperNew.PATH_MAP, this.deleteFile);
							DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(deletePath) + DownloadProcessHelperNew.PATH_MAPHEADER, this.deleteFile);
						}

					}
				}

				else if (this.deleteFile != null)
				{
					if (this.deletePath != null)
					{
						// 특정 폴더(*.enz 파일)에 대한 삭제.
						if (this.deleteFile.indexOf(STRING_FILTER_LANDMARK) != -1)
						{
							// 랜드마크 데이터의 경우에는 resource 폴더에서 별도로 처리해야한다.
							DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(deletePath) + DownloadURLAndListManager.getURLWithSeparator("resource"), "landmark");
							DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(deletePath) + DownloadURLAndListManager.getURLWithSeparator("resource"), ".sf2");
						}

						else
						{
							// Substring test on the whole file name, so "zip" anywhere in the name
							// picks the map-name path. getMapName then needs the name to be long
							// enough.
							if (this.deleteFile.indexOf(EXT_ZIP) != -1)
							{
								DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(deletePath) + DownloadProcessHelperNew.PATH_MAP, getMapName(pContext, deleteFile));
								DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(deletePath) + DownloadProcessHelperNew.PATH_MAPHEADER, getMapName(pContext, deleteFile));
							}
							else
							{
								DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(deletePath) + DownloadProcessHelperNew.PATH_MAP, this.deleteFile);
								DownloadProcessHelperNew.deleteFilesAndFolders(DownloadURLAndListManager.getURLWithSeparator(deletePath) + DownloadProcessHelperNew.PATH_MAPHEADER, this.deleteFile);
							}

						}
					}
				}

				else if (this.deletePath != null)
				{
					// Only a path was given, so the whole tree under it is deleted.
					DownloadProcessHelperNew.deleteFilesAndFolders(deletePath, null);
				}
			}

			catch (Exception e1)
			{
				// File.delete reports failure by returning false, not by throwing, so a delete
				// that fails quietly still ends in onProcessSuccess.
				e = e1;
				e.printStackTrace();
			}

			return e;
		}

		@Override
		protected void onPostExecute(Exception result)
		{
			super.onPostExecute(result);
			// Runs on the UI thread and sends exactly one of the two completion callbacks.
			if (result == null)
				pCallback.onProcessSuccess();

			else
				pCallback.onErrorOccoured(result);
		}
	}

	/**
	 * 각 항목의 헤더 파일과 메인 맵 파일을 차례로 내려받는 태스크.
	 */
	public static class DownloadMaps extends AsyncTask<Void, Long, Exception>
	{
		public String headerUrl;

		public Context pContext;
		public ArrayList<FileList> fileList;
		public FileList fileListItem;
		public DownloadProcessCallback callback;
		public String target_path;

		/**
		 * List form, downloading each item in list order.
		 */
		public DownloadMaps(Context in_pContext, String in_headerUrl, ArrayList<FileList> in_fileList, DownloadProcessCallback callback)
		{
			this.pContext = in_pContext;
			this.headerUrl = in_headerUrl;
			this.fileList = in_fileList;
			this.callback = callback;
		}

		/**
		 * Single-item form. doInBackground wraps the item into a one-element list.
		 */
		public DownloadMaps(Context in_pContext, String in_headerUrl, FileList in_fileListItem, DownloadProcessCallback callback)
		{
			this.pContext = in_pContext;
			this.headerUrl = in_headerUrl;
			this.fileList = null;
			this.fileListItem = in_fileListItem;
			this.callback = callback;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Exception doInBackground(Void... v)
		{
			int			i;
			long		all_step_size,
						already_step_size;
			long all_check_size;
			long skipsize;

			all_step_size = 0;
			skipsize = 0;
			already_step_size = 0;

			if (this.fileList == null)
			{
				// 단일 항목으로 생성된 경우에는 fileList 가 null 값을 가진다.
				this.fileList = new ArrayList<FileList>();
				this.fileList.add(this.fileListItem);
			}

			// Max Progress added with Header Size for Check Header Download Complete.
			for (i = 0; i < this.fileList.size(); i++)
				all_step_size = all_step_size + this.fileList.get(i).fileSize + this.fileList.get(i).headerSize;

			// The same array object is published each time. onProgressUpdate therefore reads
			// whatever value it holds when the UI thread gets to it.
			Long[] arrayRet = new Long[2];

			arrayRet[0] = (long)0;
			arrayRet[1] = (long)all_step_size;

			// Zip items are counted twice for the space check. For example, enz 100 with header 10
			// and zip 300 with header 20 give a total of 430 and a check size of 750.
			all_check_size = all_step_size;
			for (i = 0; i < this.fileList.size(); i++)
			{
				if (this.fileList.get(i).fileExtension.equals(EXT_ZIP) == true)
					all_check_size += this.fileList.get(i).fileSize + this.fileList.get(i).headerSize;
			}

			//////////////////////////////////////////////////////////////////////////////////////
			// ★☆★ Check DownLoad !! ★☆★
			//////////////////////////////////////////////////////////////////////////////////////
			for (i = 0; i < this.fileList.size(); i++)
			{
				skipsize = 0;

				FileList fileInfo = this.fileList.get(i);
				if (fileInfo == null)
					return new Exception(DownloadProcessHelperNew.EXCEPTION_FILEINFO);

				String ipFileName = fileInfo.fileName;

				String ext = fileInfo.fileExtension;
				String target_path = null;

				if (ext.equals(DownloadProcessHelperNew.EXT_ENZ) == true)
					target_path = DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(this.pContext));
				else
					target_path = DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPathCache(this.pContext));

				target_path += DownloadProcessHelperNew.PATH_MAPHEADER;

				File file = new File(target_path+ipFileName);
				if (file.exists())
					skipsize += file.length();

				target_path = target_path.replace(DownloadProcessHelperNew.PATH_MAPHEADER, DownloadProcessHelperNew.PATH_MAP);

				file = new File(target_path+ipFileName);
				if (file.exists())
					skipsize += file.length();

				// Bytes already on disk reduce the space needed. Zip bytes count twice to match
				// their doubled requirement, so 50 existing zip bytes subtract 100.
				if (skipsize != 0)
				{
					if (ext.equals(DownloadProcessHelperNew.EXT_ENZ) == true)
						already_step_size += skipsize;
					else
						already_step_size += skipsize * 2;
				}

			}

			long availableSpace = all_check_size - already_step_size;
			// Free space is checked on the memory path even though zip items are written under the
			// cache path.
			if (DeviceMemoryManager.checkMemorySize(DeviceMemoryManager.loadMemoryPath(this.pContext), availableSpace) == false)
				return new Exception(DownloadProcessHelperNew.EXCEPTION_MEMORY);


			//////////////////////////////////////////////////////////////////////////////////////
			// ★☆★ First Download about Header File !! ★☆★
			//////////////////////////////////////////////////////////////////////////////////////
			// 각 항목마다 헤더 파일을 받은 후 메인 맵 파일을 받는다.
			for (i = 0; i < this.fileList.size(); i++)
			{
				FileList fileInfo = this.fileList.get(i);
				if (fileInfo == null)
					return new Exception(DownloadProcessHelperNew.EXCEPTION_FILEINFO);

				String ipFileName = fileInfo.fileName;
				String ext = fileInfo.fileExtension;

				// 현재 받는 파일명을 알린다.
				DownloadProcessActivity.additionalInfo_FILENAME = ipFileName;
				callback.onUpdateFile(ipFileName);

				///////////////////////////////////////////////////////////////////////////////////////////////
				// target_path : <저장 경로>/mapheader/
				String target_path = "";

				if (ext.equals(DownloadProcessHelperNew.EXT_ENZ) == true)
					target_path = DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(this.pContext));
				else
					target_path = DownloadURLAndListManager.getURLWithSeparator(DeviceMemoryManager.loadMemoryPathCache(this.pContext));

				File maindir = new File(target_path);
				if (!maindir.exists())
				{
					// mkdir creates one level only and its result is ignored. The parent folder
					// must already exist.
					maindir.mkdir();
				}

				target_path += DownloadProcessHelperNew.PATH_MAPHEADER;

				// URL1 : headerUrl/mapheader/
				String URL1 = this.headerUrl;

				URL1 += DownloadProcessHelperNew.PATH_MAPHEADER;

				URLConnection conn;

				File dir = new File(target_path);
				if (!dir.exists())
				{
					dir.mkdir();
				}

				try
				{
					skipsize = 0;
					File file = new File(target_path+ipFileName);
					// A new file starts from byte 0. An existing one resumes from its current
					// length.
					if (!file.exists())
						file.createNewFile();
					else
						skipsize = file.length();

					// Seeking to the end makes every write below append after the bytes already
					// present.
					RandomAccessFile output = new RandomAccessFile(file.getAbsolutePath(),"rw");
					long toSkip = output.length();

					output.seek(toSkip);

					if (skipsize != 0 && skipsize < toSkip)
					{
						output.skipBytes((int) toSkip);
						arrayRet[0] = arrayRet[0] + skipsize;

						this.publishProgress(arrayRet);
					}

					///////////////////////////////////////////////////////////////////////////////////////////////
					String urlString = URL1 + ipFileName;

					// 중복된 http:// 와 // 를 정리한다.
					if (urlString.contains("http://") == true)
						urlString = urlString.replace("http://", "");

					if (urlString.contains("//") == true)
						urlString = urlString.replaceAll("//", File.separator);

					urlString = "http://" + urlString;

					conn = new URL(urlString).openConnection();
					conn.setRequestProperty(DownloadProcessHelperNew.CONNECTION, DownloadProcessHelperNew.CLOSE);
					// Asks the server for the bytes from skipsize on, which matches the append
					// position in the file.
					conn.setRequestProperty (
						"Range", "bytes=" + String.valueOf(skipsize) + "-"
					);
					conn.setConnectTimeout(15000);
					conn.connect();

					InputStream input = conn.getInputStream();
					// 1 MiB read buffer. Progress is advanced by each chunk before it is written.
					byte[] data = new byte[1024*1024];
					int count;

					while ((count = input.read(data)) != -1)
					{
						// Cancel Call this.isCancelled()
						if (isCancelled() == true)
							break;

						arrayRet[0] = arrayRet[0] + count;

						this.publishProgress(arrayRet);
						output.write(data, 0, count);
					}

					output.close();
					input.close();
				}

				catch (Exception e)
				{
					e.printStackTrace();
					return e;
				}

				//////////////////////////////////////////////////////////////////////////////////////
				// ★☆★ Second Download about Main Map File !! ★☆★
				//////////////////////////////////////////////////////////////////////////////////////

				target_path = target_path.replace(DownloadProcessHelperNew.PATH_MAPHEADER, DownloadProcessHelperNew.PATH_MAP);
				URL1 = URL1.replace(DownloadProcessHelperNew.PATH_MAPHEADER, DownloadProcessHelperNew.PATH_MAP);

				skipsize = 0;
				dir = new File(target_path);
				if (!dir.exists())
				{
					dir.mkdir();
				}

				try
				{
					File file = new File(target_path+ipFileName);
					if (!file.exists())
						file.createNewFile();
					else
						skipsize = file.length();

					RandomAccessFile output = new RandomAccessFile(file.getAbsolutePath(),"rw");
					long toSkip = output.length();

					output.seek(toSkip);

					if (skipsize != 0 && skipsize < toSkip)
					{
						output.skipBytes((int) toSkip);
					}

					conn = new URL(URL1 + ipFileName).openConnection();
					conn.setRequestProperty(DownloadProcessHelperNew.CONNECTION, DownloadProcessHelperNew.CLOSE);
					conn.setRequestProperty (
						"Range", "bytes=" + String.valueOf(skipsize) + "-"
					);
					conn.setConnectTimeout(15000);
					conn.connect();

					// For this request getContentLength is the response body size, or -1 when
					// unknown. The body is read only when the size is positive and differs from
					// skipsize.
					int fileLength = conn.getContentLength();

					if (skipsize > 0)
					{
						// Bytes already in the main file are added to progress before the
						// remaining bytes arrive.
						arrayRet[0] = arrayRet[0] + skipsize;

						this.publishProgress(arrayRet);
					}

					if ((fileLength > 0) && (fileLength != skipsize))
					{
						InputStream input = conn.getInputStream();
						byte[] data = new byte[1024*1024];
						int count;

						while ((count = input.read(data)) != -1)
						{
							// Cancel Call this.isCancelled()
							if (isCancelled() == true)
								break;

							arrayRet[0] = arrayRet[0] + count;
							this.publishProgress(arrayRet);
							output.write(data, 0, count);
						}

						input.close();
					}

					// Closed whether or not a body was read. The input stream is only opened and
					// closed inside the read branch.
					output.close();
				}

				catch (Exception e)
				{
					e.printStackTrace();
					return e;
				}
			}

			// A cancel during any read surfaces only here, as EXCEPTION_CANCELED, after all items
			// have been visited.
			if (this.isCancelled() == true)
				return new Exception(DownloadProcessHelperNew.EXCEPTION_CANCELED);

			return null;
		}

		@Override
		protected void onPostExecute(Exception result)
		{

			// Runs on the UI thread and sends exactly one of the two completion callbacks.
			if (null != result)
				callback.onErrorOccoured(result);
			else
				callback.onProcessSuccess();
		}

		@Override
		protected void onProgressUpdate(Long... value)
		{
			// value is the shared two-element array: index 0 is bytes done, index 1 is the total
			// from all_step_size.
			callback.onUpdateProgress(value);
		}
	}
}
