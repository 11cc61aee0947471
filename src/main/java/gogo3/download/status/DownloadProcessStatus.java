/*
 * Keeps the state of a map-data download: a status code, version strings, a URL and three file
 * lists, saved as one serialized object in the app's private file storage. loadStatus returns a
 * saved copy, and saveStatus writes the whole object back. The two sync setters merge freshly
 * received file lists into the stored ones and then save. ORIGINAL_LIST is the master list, and
 * BASE_LIST entries point into it through indexOrigin. isMapExist and isBaseExist answer by
 * counting isDownload flags.
 */
package gogo3.download.status;

import android.content.Context;

import com.util.LogUtil;

import gogo3.download.DownloadURLAndListManager.FileList;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class DownloadProcessStatus implements Serializable {

	/**
	 * A saved file written under a different serialVersionUID fails to read with an IOException,
	 * which loadStatus logs before falling back to this.
	 */
	private static final long	serialVersionUID	= 1L;

	public int					DOWNLOADSTATUS;
	public String				MAP_VERSION;
	public String				DOWNLOAD_URL;
	public ArrayList<FileList>	ORIGINAL_LIST;
	public ArrayList<FileList>	DOWNLOAD_LIST;
	public ArrayList<FileList>	BASE_LIST;
	public boolean				NEED_TTS_DOWNLOAD;
	public long					OBB_VERSION;
	public String				UPDATE_MAP_VERSION;
	public String				RECENT_LOCALE;

	public DownloadProcessStatus(Context context) {
		initialize(context);
	}

	/**
	 * OBB_VERSION starts at -1, so isObbVersionChange reports a change until a real version is
	 * stored.
	 */
	public void initialize(Context context) {

		DOWNLOADSTATUS = 0;
		MAP_VERSION = null;
		DOWNLOAD_URL = null;
		ORIGINAL_LIST = null;
		DOWNLOAD_LIST = null;
		BASE_LIST = null;
		NEED_TTS_DOWNLOAD = false;
		OBB_VERSION = -1;
		UPDATE_MAP_VERSION = null;
		RECENT_LOCALE = null;
	}

	/**
	 * Downloaded originals (excluding Landmark) minus downloaded base files gives the map count,
	 * so 3 base and 5 originals give 2 and return true, while 3 and 3 give false.
	 */
	public boolean isMapExist() {

		if ((ORIGINAL_LIST != null) && (BASE_LIST != null)) {
			int baseSize = 0, mapSize = 0;

			for (int i = 0; i < BASE_LIST.size(); i++) {
				if (BASE_LIST.get(i).isDownload) {
					baseSize++;
				}
			}

			// Landmark files are not counted as map data
			for (int i = 0; i < ORIGINAL_LIST.size(); i++) {
				if ((ORIGINAL_LIST.get(i).isDownload == true) && (ORIGINAL_LIST.get(i).fileName.indexOf("Landmark") == -1)) {
					mapSize++;
				}
			}

			mapSize = mapSize - baseSize;

			return (baseSize > 0) && (mapSize > 0);
		}

		return false;
	}

	/**
	 * An empty BASE_LIST returns false; otherwise every entry must be downloaded.
	 */
	public boolean isBaseExist() {
		if (BASE_LIST != null) {
			int size = 0;

			for (int i = 0; i < BASE_LIST.size(); i++) {
				if (BASE_LIST.get(i).isDownload) {
					size++;
				}
			}

			return (size > 0) && (size == BASE_LIST.size());
		}

		return false;
	}

	/**
	 * Compares against one fixed value, so any other stored version, including the initial -1,
	 * counts as changed.
	 */
	public boolean isObbVersionChange() {
		return (2550L != OBB_VERSION);
	}

	/**
	 * The first call adopts all_list by reference and saves it; later calls with a list of the
	 * same size return without comparing names or saving.
	 */
	public void setOriginalListSync(Context context, ArrayList<FileList> all_list) {
		if (ORIGINAL_LIST == null) {
			ORIGINAL_LIST = all_list;

			saveStatus(context);
		} else {
			if (ORIGINAL_LIST.size() != all_list.size()) {
				ArrayList<String> orgList = new ArrayList<String>();
				for (int i = 0; i < ORIGINAL_LIST.size(); i++) {
					orgList.add(ORIGINAL_LIST.get(i).fileName);
				}

				ArrayList<String> list = new ArrayList<String>();
				for (int i = 0; i < all_list.size(); i++) {
					list.add(all_list.get(i).fileName);
				}

				// tmp: saved names no longer received, list: received names not yet saved
				ArrayList<String> tmp = new ArrayList<String>();
				tmp.addAll(orgList);
				tmp.removeAll(list);

				list.removeAll(orgList);

				// Drops saved entries whose names no longer arrive.
				if (tmp.size() > 0) {
					for (int i = 0; i < tmp.size(); i++) {
						for (int j = 0; j < ORIGINAL_LIST.size(); j++) {
							if (ORIGINAL_LIST.get(j).fileName.equals(tmp.get(i))) {
								ORIGINAL_LIST.remove(j);
							}
						}
					}
				}

				// Each new name is inserted at the position it holds in all_list, using the
				// received FileList object.
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						int index = -1;
						for (int j = 0; j < all_list.size(); j++) {
							if (all_list.get(j).fileName.equals(list.get(i))) {
								index = j;
							}
						}

						if (index != -1) {
							ORIGINAL_LIST.add(index, all_list.get(index));
						}
					}
				}

				// Copies indexOrigin by position, which relies on ORIGINAL_LIST now matching
				// all_list entry for entry.
				for (int i = 0; i < ORIGINAL_LIST.size(); i++) {
					ORIGINAL_LIST.get(i).indexOrigin = all_list.get(i).indexOrigin;
				}

				saveStatus(context);

			} else {
				return;
			}
		}
	}

	/**
	 * BASE_LIST is replaced only when null or of a different size. ORIGINAL_LIST must already be
	 * set, and each indexOrigin must be a valid index into it.
	 */
	public void setBaseListSync(Context context, ArrayList<FileList> all_list) {
		if (BASE_LIST == null) {
			BASE_LIST = all_list;
		} else {
			if (BASE_LIST.size() != all_list.size()) {
				BASE_LIST = all_list;
			}
		}

		// Pushes each base entry's download flag onto its matching ORIGINAL_LIST entry.
		for (int i = 0; i < BASE_LIST.size(); i++) {
			ORIGINAL_LIST.get(BASE_LIST.get(i).indexOrigin).isDownload = BASE_LIST.get(i).isDownload;
		}

		saveStatus(context);
	}

	/**
	 * Leaves this object unchanged, so the caller must use the returned instance.
	 */
	public DownloadProcessStatus loadStatus(Context context) {

		String file_name = "downloadstatus.dat";
		ObjectInputStream ois = null;
		DownloadProcessStatus temp = null;
		try {
			ois = new ObjectInputStream(context.openFileInput(file_name));
			temp = (DownloadProcessStatus) ois.readObject();
		} catch (StreamCorruptedException se) {
			LogUtil.logException("[loadStatus] StreamCorruptedException");
		} catch (FileNotFoundException fe) {
			LogUtil.logException("[loadStatus] FileNotFoundException");
		} catch (IOException e) {
			LogUtil.logException("[loadStatus] IOException");
		} catch (ClassNotFoundException ce) {
			LogUtil.logException("[loadStatus] ClassNotFoundException");
		} finally {
			try {
				if (ois != null) {
					ois.close();
				}
			} catch (IOException e) {
				LogUtil.logException("[loadStatus][finally] IOException");
			}
		}

		// On any read failure, the error is logged and this is returned instead.
		return (temp != null) ? temp : this;

	}

	/**
	 * Overwrites the file each time; failures are only logged, so callers cannot tell whether the
	 * write succeeded.
	 */
	public void saveStatus(Context context) {

		String file_name = "downloadstatus.dat";
		ObjectOutputStream os = null;

		try {
			os = new ObjectOutputStream(context.openFileOutput(file_name, Context.MODE_PRIVATE));
			os.writeObject(this);
		} catch (FileNotFoundException fe) {
			LogUtil.logException("[saveStatus] FileNotFoundException");
		} catch (IOException ie) {
			LogUtil.logException("[saveStatus] IOException");
			LogUtil.logException(ie.getMessage());
			LogUtil.logException(ie.getLocalizedMessage());
		} finally {
			try {
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				LogUtil.logException("[saveStatus][finally] IOException");
			}
		}
	}

	public String toString() {
		return "Download Status : DOWNLOADSTATUS = " + DOWNLOADSTATUS;
	}

}
