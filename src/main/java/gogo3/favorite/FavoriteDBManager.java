/*
 * Stores navigation favorites and their pictures in a SQLite database and picks which copy of that
 * database to use. getDBManager must run first: it compares the account-path database with the
 * device-memory one and keeps the copy with more favorite rows. It deletes the other copy and
 * records the chosen base directory in a static field, which the constructor,
 * checkHelperAndDBFiles and copyDb all read. Every instance method goes through one static helper,
 * so all callers share the same database. Favorite rows in FAVORITES refer by ID to PNG blobs in
 * PICTURES, and summary rows are packed into byte arrays for the navigation engine and the NavLink
 * buffer.
 */
package gogo3.favorite;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quavalio.CUSTOMLABEL_INFO;
import com.quavalio.ENPOINT;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Singleton reached through getDBManager. The helper, manager, context and data path are static,
 * so a new instance replaces the database used by every caller.
 */
public class FavoriteDBManager {
	private final static String DB_PATH = "/user/favorite/";	// 데이터베이스 경로
	private final static String DB_FILENAME = "favorite2.db";		// 데이터베이스 파일명

	private static FavoriteDBHelper helper;	// SQLiteOpenHelper의 하위 클래스
	/**
	 * True when the active database is the device-memory copy rather than the account-path copy.
	 * copyDb sets it back to false after migrating.
	 */
	public static boolean isBackUp = false;

	public final static int FAVORITE_MAX_COUNT = 20;

	/**
	 * Shared slot for the last bitmap decoded by getBitmapImage or getBitmapImageforCopy. Each
	 * call overwrites it.
	 */
	public static Bitmap bitmap;
	/**
	 * Cached instance. getDBManager(Context) replaces it when the helper no longer points under
	 * the chosen directory.
	 */
	private static FavoriteDBManager manager;
	/**
	 * Context from the most recent getDBManager call, later used to build helpers. copyDb casts it
	 * to Activity, so it must be one there.
	 */
	public static Context pContext;

	/**
	 * Base directory chosen by getDBManager. The database lives in favorite_dataPath + DB_PATH.
	 */
	private static String favorite_dataPath;

	/**
	 * Requires favorite_dataPath to be set already, which getDBManager(Context) does before
	 * calling this.
	 */
	private FavoriteDBManager(Context context) {
		this(context, favorite_dataPath);
	}

	private FavoriteDBManager(Context context, String strDataPath) {
		pContext = context;

		LogUtil.logMessageProc("[FavoriteDBManager] 저장경로 -> " + strDataPath);

		// Creates the folder tree so the helper can create the database file inside it on first
		// open.
		File file = new File((strDataPath + DB_PATH));
		if (!file.exists()) {
			file.mkdirs();
		}

		// Writes the static helper, so every existing reference to the manager now works on this
		// directory.
		this.helper = new FavoriteDBHelper(context, strDataPath + DB_PATH);
	}

	public static FavoriteDBManager getDBManager(Context context) {

		// Three cases: both files exist, so keep the one with more rows and delete the other; only
		// the account file exists, so use it; otherwise use the device-memory file if present,
		// else the account path for a fresh database.
		pContext = context;

		String newFile = EnNavCore2Activity.getDataPath(context.getPackageName()) + DB_PATH + DB_FILENAME;

		if(EnNavCore2Activity.isExistsDataPath(newFile)){
			int newFileCount = 0, oldFileCount;
			helper = null;
			favorite_dataPath = EnNavCore2Activity.makeAccountPath(context.getPackageName());
			// getDataSize is static and reads the static helper, so the helper must point at the
			// file being counted before each call.
			helper = new FavoriteDBHelper(context,  favorite_dataPath + DB_PATH);

			newFileCount = getDataSize();

			String oldFile = DeviceMemoryManager.loadMemoryPath(context) + DB_PATH + DB_FILENAME;

			if(EnNavCore2Activity.isExistsDataPath(oldFile)){
				helper = null;
				favorite_dataPath = DeviceMemoryManager.loadMemoryPath(context);
				helper = new FavoriteDBHelper(context, favorite_dataPath + DB_PATH);
				oldFileCount = getDataSize();
				// Leaving the helper null makes the check at the end always build a new manager
				// for whichever directory wins.
				helper = null;
				// Ties go to the account copy. For example, 5 account rows against 5 device rows
				// keeps the account file; 3 against 7 keeps the device file and sets isBackUp.
				if(newFileCount >= oldFileCount){ // 레코드 수가 많은 쪽을 유지한다
					favorite_dataPath = EnNavCore2Activity.makeAccountPath(context.getPackageName());
					isBackUp = false;
					File oldFileDelete = new File(oldFile);
					// The "-journal" file is removed only when the database file itself was
					// deleted, so a kept database never loses its journal.
					if(oldFileDelete.delete()){
						File oldFileJour = new File(DeviceMemoryManager.loadMemoryPath(context) + DB_PATH + DB_FILENAME + "-journal");
						if(oldFileJour.exists()){
							oldFileJour.delete();
						}
					}

				} else {
					favorite_dataPath = DeviceMemoryManager.loadMemoryPath(context);
					isBackUp = true;

					File newFileDelete = new File(newFile);
					if(newFileDelete.delete()){
						File newFileJour = new File(EnNavCore2Activity.getDataPath(context.getPackageName()) + DB_PATH + DB_FILENAME + "-journal");
						if(newFileJour.exists()){
							newFileJour.delete();
						}
					}

				}
			}

		} else { // new Path 는 없음
			// In this branch the helper is left as it was, so the check below decides whether to
			// rebuild.
			String filePath = DeviceMemoryManager.loadMemoryPath(context) + DB_PATH + DB_FILENAME;
			if(EnNavCore2Activity.isExistsDataPath(filePath)){
				favorite_dataPath = DeviceMemoryManager.loadMemoryPath(context);
				isBackUp = true;
			} else {
				favorite_dataPath = EnNavCore2Activity.makeAccountPath(context.getPackageName());
				isBackUp = false;
			}

		}

		// Rebuilds when the database name does not start with the chosen directory. For example,
		// after switching to the device path, a helper still naming the account file is replaced.
		if (manager == null || helper == null || !helper.getDatabaseName().startsWith(favorite_dataPath + DB_PATH))
			manager = new FavoriteDBManager(context);
		return manager;
	}

	public static FavoriteDBManager getDBManager(Context context, String strDataPath) {

			// Uses strDataPath only when no manager exists yet; otherwise the cached manager is
			// returned with its old path.
			if (manager == null)
				manager = new FavoriteDBManager(context, strDataPath);


		return manager;
	}

	public void destroy() {
		// After this, the next getDBManager call builds a fresh manager. Calling methods on the
		// old reference before then fails on the null helper.
		helper = null;
		manager = null;
	}


	/**
	 * 이미지 삭제
	 * @param index
	 */
	public void removeImageFromPictureDB(int index) {
		// Deletes the blob row only. Favorite rows that store this ID in their image or thumb
		// columns are left unchanged.
		SQLiteDatabase db = helper.getWritableDatabase();

		String sql;
		sql = "DELETE FROM PICTURES WHERE ID = %d";
		sql = String.format(Locale.US, sql, index);
		db.execSQL(sql);
	}


	/**
	 * Bitmap 을 ByteArray로 변환하여 DB에 저장
	 * @param bitmap, pActivity
	 * @return result(DBIndex);
	 * @throws SQLException;
	 */
	public int insertImageToPictureDB(Bitmap bitmap, Activity pActivity) throws SQLException {

		SQLiteDatabase db = null;
		ByteArrayOutputStream outputStream = null;
		SQLiteStatement statement = null;
		Cursor cursor = null;
		int result_index;

		try {
			db = helper.getWritableDatabase();

			outputStream = new ByteArrayOutputStream();
			// The image is stored losslessly as PNG, so a round trip through getBitmapImageforCopy
			// returns the same pixels.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

			byte[] imageInByte = outputStream.toByteArray();

			String sql = "INSERT INTO PICTURES (IMAGEDATA) VALUES (?)";
			statement = db.compileStatement(sql);
			statement.bindBlob(1, imageInByte);
			statement.execute();

			// 삽입한 데이터의 인덱스 확인
			cursor = db.rawQuery("SELECT ID,rowid FROM PICTURES ORDER BY rowid DESC LIMIT 1", null);
			// The query above returns the row with the largest rowid, which is the row just
			// inserted when no other insert ran in between. Column 0 is its ID, returned to the
			// caller.
			cursor.moveToFirst();
			result_index = cursor.getInt(0);

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}

			if (statement != null) {
				statement.close();
			}
		}

		return result_index;
	}


	/**
	* ByteArray를 Bitmap으로 변환하여 반환
	* @param index
	* @return bitmap
	* @throws SQLException
	*/
	public Bitmap getBitmapImage(int index, int width, int height) {

		SQLiteDatabase db;
		String sql = "SELECT IMAGEDATA FROM PICTURES WHERE ID = %d";
		Cursor cursor = null;
		byte[] retArray;

		// A zero width or height becomes 1 so that the divisions below cannot divide by zero.
		if(width == 0) width = 1;
		if(height == 0) height = 1;

		try {
		db = this.helper.getWritableDatabase();
			// 커서를 index로 지정
			sql = String.format(Locale.US, sql, index);
			cursor = db.rawQuery(sql, null);

			// 이미지데이터를 디코딩
			if (cursor.getCount() > 0 && cursor.moveToNext()) {
				retArray = cursor.getBlob(0);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// This first pass reads only the dimensions into options; no pixels are allocated.
			BitmapFactory.decodeByteArray(retArray, 0, retArray.length, options);
			int imageH = options.outHeight;
			int imageW = options.outWidth;
			int scaleFactor;
			// The larger of the two ratios is used so both sides fit. For example, an 800x600
			// image with a 200x200 target gives max(4, 3) = 4, which decodes to about 200x150.
			scaleFactor = Math.max(imageW/width, imageH/height);
			options.inJustDecodeBounds = false;
			// A ratio of 0, meaning the image is smaller than the target, is treated by the
			// decoder as 1. The decoder rounds other values down to a power of two.
			options.inSampleSize = scaleFactor;
			options.inPurgeable = true;
			// The result is kept in the static bitmap field as well as returned.
			bitmap = BitmapFactory.decodeByteArray(retArray, 0, retArray.length, options);



			} else
				return null;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bitmap;
	}

	/**
	 * Decodes the stored blob at full size with no sampling. copyDb uses it so images move between
	 * databases without shrinking. Returns null when the ID has no row.
	 */
	public Bitmap getBitmapImageforCopy(int index) {

		SQLiteDatabase db;
		String sql = "SELECT IMAGEDATA FROM PICTURES WHERE ID = %d";
		Cursor cursor = null;
		byte[] retArray;


		try {
			db = this.helper.getWritableDatabase();
			// 커서를 index로 지정
			sql = String.format(Locale.US, sql, index);
			cursor = db.rawQuery(sql, null);

			// 이미지데이터를 디코딩
			if (cursor.getCount() > 0 && cursor.moveToNext()) {
				retArray = cursor.getBlob(0);

			bitmap = BitmapFactory.decodeByteArray(retArray, 0, retArray.length);
				bitmap = BitmapFactory.decodeByteArray(retArray, 0, retArray.length);

			} else
				return null;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bitmap;
	}


	/**
	 * DB내의 즐겨찾기 정보가 저장될 리스트를 반환
	 * @return list
	 */
	public List<FavoriteParcel> getAllData() {
		SQLiteDatabase db = null;
		List<FavoriteParcel> list;
		Cursor cursor = null;

		try {
			db = this.helper.getWritableDatabase();
			list = new ArrayList<FavoriteParcel>();

			// No ORDER BY, so row order is whatever SQLite returns. Callers index this list by
			// position only.
			String sql = "SELECT ID, NAME, REGDATE, X_COOR, Y_COOR FROM FAVORITES";
			cursor = db.rawQuery(sql, null);

			// 검색 성공시 데이터를 푸쉬백하여 리스트에 저장
			if (cursor.getCount() > 0) {
				// An empty table leaves the list empty rather than null.
				while (cursor.moveToNext()) {
					FavoriteParcel fp = new FavoriteParcel();
					fp.ID = cursor.getInt(0);
					fp.name = cursor.getString(1);
					fp.date = cursor.getString(2);
					fp.nX = cursor.getInt(3);
					fp.nY = cursor.getInt(4);
					list.add(fp);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}


	/**
	 * DB에서 가져온 정보를 객체화하여 반환
	 * @param index
	 * @return entry
	 */
	public Favorite getFavoriteData(int index) {
		Favorite entry = null;
		Cursor cursor = null;

		try {
			SQLiteDatabase db = this.helper.getWritableDatabase();
			// The column indices below assume the table order ID, NAME, SAMPA, eleven address and
			// phone columns, X/Y, CATEGORY, RATING, REVIEW, DETAIL, REGISTRANT, REGDATE,
			// THUMB_1..4, IMAGE_1..4. This matches the column list in insertNewData. Returns null
			// when the ID is missing.
			String sql = "SELECT * FROM FAVORITES WHERE ID = %d";
			sql = String.format(Locale.US, sql, index);
			cursor = db.rawQuery(sql, null);

			if (cursor.getCount() > 0 && cursor.moveToNext()) {
				entry = new Favorite();

				entry.ID = cursor.getInt(0);
				entry.pointInfo.SetName(cursor.getString(1));
				entry.pointInfo.SetSAMPA(cursor.getString(2));
				entry.pointInfo.m_AddrInfo.strCountry = cursor.getString(3);
				entry.pointInfo.m_AddrInfo.strAdminArea = cursor.getString(4);
				entry.pointInfo.m_AddrInfo.strSubAdminArea = cursor.getString(5);
				entry.pointInfo.m_AddrInfo.strLocality = cursor.getString(6);
				entry.pointInfo.m_AddrInfo.strSubLocality = cursor.getString(7);
				entry.pointInfo.m_AddrInfo.strThoroughfare = cursor.getString(8);
				entry.pointInfo.m_AddrInfo.strSubThoroughfare = cursor.getString(9);
				entry.pointInfo.m_AddrInfo.strPostalCode = cursor.getString(10);
				entry.pointInfo.m_AddrInfo.strPhoneNo = cursor.getString(11);
				entry.pointInfo.m_x = cursor.getInt(12);
				entry.pointInfo.m_y = cursor.getInt(13);
				entry.CategoryType = cursor.getInt(14);
				entry.rating = cursor.getInt(15);
				entry.review = cursor.getString(16);
				entry.details = cursor.getString(17);
				entry.registrant = cursor.getString(18);
				entry.date = cursor.getString(19);
				entry.thumbNum[0] = cursor.getInt(20);
				entry.thumbNum[1] = cursor.getInt(21);
				entry.thumbNum[2] = cursor.getInt(22);
				entry.thumbNum[3] = cursor.getInt(23);
				entry.imageNum[0] = cursor.getInt(24);
				entry.imageNum[1] = cursor.getInt(25);
				entry.imageNum[2] = cursor.getInt(26);
				entry.imageNum[3] = cursor.getInt(27);
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return entry;
	}


	/**
	 * DB내의 레코드 개수 반환
	 * @return int
	 */
	public int getFavoriteListSize() {
		// Counts by fetching every row and reading the cursor size. Any exception is printed and 0
		// is returned.
		String countQuery = "SELECT  * FROM FAVORITES";
		SQLiteDatabase db;
		Cursor cursor = null;
		int count = 0;

		try {
			db = helper.getReadableDatabase();
			cursor = db.rawQuery(countQuery, null);
			count = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * DB내의 레코드 개수 반환
	 * @return int
	 */
	public static int getDataSize() {
		// Same count as getFavoriteListSize but static, so getDBManager can call it before an
		// instance exists. It uses whatever the static helper currently points at.
		String countQuery = "SELECT  * FROM FAVORITES";
		SQLiteDatabase db;
		Cursor cursor = null;
		int count = 0;

		try {
			db = helper.getReadableDatabase();
			cursor = db.rawQuery(countQuery, null);
			count = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}


	/**
	 * DB의 정보를 지정한 ID로 삭제
	 * @param index
	 */
	public void removeSpot(int index) {
		// Removes the favorite row only. Its pictures stay in PICTURES unless
		// removeImageFromPictureDB is called for each stored ID.
		SQLiteDatabase db = this.helper.getWritableDatabase();

		String sql;
		sql = "DELETE FROM FAVORITES WHERE ID = %d";
		sql = String.format(Locale.US, sql, index);
		db.execSQL(sql);
	}


	/**
	 * DB에 새로운 데이터(즐겨찾기) 추가
	 * @param entry
	 */
	public void insertNewData(Favorite entry) {
		SQLiteStatement statement = null;

		try {
			SQLiteDatabase db = helper.getWritableDatabase();

			// X, Y, category and rating are formatted into the SQL text as numbers, so the "?"
			// markers are numbered without them. NAME to TELEPHONE are 1-11, REVIEW is 12, DETAIL
			// 13, REGISTRANT 14, REGDATE 15, THUMB_1..4 are 16-19 and IMAGE_1..4 are 20-23.
			String sql = "INSERT INTO FAVORITES (NAME, SAMPA, COUNTRY, ADMINAREA, SUBADMINAREA, LOCALITY, SUBLOCALITY, THOROUGHFARE, SUBTHOROUGHFARE, POSTALCODE, TELEPHONE, X_COOR, Y_COOR, CATEGORY, RATING, REVIEW, DETAIL, REGISTRANT, REGDATE, THUMB_1, THUMB_2, THUMB_3, THUMB_4, IMAGE_1, IMAGE_2, IMAGE_3, IMAGE_4) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, %d, %d, %d, %d, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			// Locale.US keeps the formatted integers in ASCII digits so SQLite can parse them.
			sql = String.format(Locale.US, sql, entry.pointInfo.m_x, entry.pointInfo.m_y, entry.CategoryType, entry.rating);
			statement = db.compileStatement(sql);

			// Each nullable text field is bound as SQL NULL when absent, because bindString
			// rejects null.
			if (entry.pointInfo.GetName() != null) {
				statement.bindString(1, entry.pointInfo.GetName());
			} else {
				statement.bindNull(1);
			}

			if (entry.pointInfo.GetSAMPA() != null) {
				statement.bindString(2, entry.pointInfo.GetSAMPA());
			} else {
				statement.bindNull(2);
			}

			if (entry.pointInfo.m_AddrInfo.strCountry != null) {
				statement.bindString(3, entry.pointInfo.m_AddrInfo.strCountry);
			} else {
				statement.bindNull(3);
			}

			if (entry.pointInfo.m_AddrInfo.strAdminArea != null) {
				statement.bindString(4, entry.pointInfo.m_AddrInfo.strAdminArea);
			} else {
				statement.bindNull(4);
			}

			if (entry.pointInfo.m_AddrInfo.strSubAdminArea != null) {
				statement.bindString(5, entry.pointInfo.m_AddrInfo.strSubAdminArea);
			} else {
				statement.bindNull(5);
			}

			if (entry.pointInfo.m_AddrInfo.strLocality != null) {
				statement.bindString(6, entry.pointInfo.m_AddrInfo.strLocality);
			} else {
				statement.bindNull(6);
			}

			if (entry.pointInfo.m_AddrInfo.strSubLocality != null) {
				statement.bindString(7, entry.pointInfo.m_AddrInfo.strSubLocality);
			} else {
				statement.bindNull(7);
			}

			if (entry.pointInfo.m_AddrInfo.strThoroughfare != null) {
				statement.bindString(8, entry.pointInfo.m_AddrInfo.strThoroughfare);
			} else {
				statement.bindNull(8);
			}

			if (entry.pointInfo.m_AddrInfo.strSubThoroughfare != null) {
				statement.bindString(9, entry.pointInfo.m_AddrInfo.strSubThoroughfare);
			} else {
				statement.bindNull(9);
			}

			if (entry.pointInfo.m_AddrInfo.strPostalCode != null) {
				statement.bindString(10, entry.pointInfo.m_AddrInfo.strPostalCode);
			} else {
				statement.bindNull(10);
			}

			if (entry.pointInfo.m_AddrInfo.strPhoneNo != null) {
				statement.bindString(11, entry.pointInfo.m_AddrInfo.strPhoneNo);
			} else {
				statement.bindNull(11);
			}
			if (entry.review != null) {
				statement.bindString(12, entry.review);
			} else {
				statement.bindNull(12);
			}
			if (entry.details != null) {
				statement.bindString(13, entry.details);
			} else {
				statement.bindNull(13);
			}
			if (entry.registrant != null) {
				statement.bindString(14, entry.registrant);
			} else {
				statement.bindNull(14);
			}

			// Date has no null branch, so entry.date must be non-null or bindString throws.
			statement.bindString(15, entry.date);
			int i;

			// Binds thumb IDs to parameters 16-19.
			for (i = 0; i < 4; i++) {
				statement.bindLong(16 + i, entry.thumbNum[i]);

			}

			// Binds image IDs to parameters 20-23. For example, i = 2 binds imageNum[2] to
			// parameter 22.
			for (i = 0; i < 4; i++) {
				statement.bindLong(16 + i + 4, entry.imageNum[i]);

			}

			statement.execute();
		} finally {
			if (statement != null) {
				statement.close();
			}
		}

	}

	/**
	 * Rewrites every column of the row whose ID equals entry.ID. Numeric fields, including the
	 * image and thumb IDs, are placed into the SQL text, and the 15 text fields are bound as in
	 * insertNewData.
	 */
	public void updateData(Favorite entry) {
		SQLiteStatement statement = null;

		try {
			SQLiteDatabase db = helper.getWritableDatabase();

			String sql = "UPDATE FAVORITES SET NAME = ?, SAMPA = ?, COUNTRY = ?, ADMINAREA = ?, SUBADMINAREA = ?, LOCALITY = ?, SUBLOCALITY = ?, THOROUGHFARE = ?, SUBTHOROUGHFARE = ?, POSTALCODE = ?, TELEPHONE = ?, X_COOR = %d, Y_COOR = %d, CATEGORY = %d, RATING = %d, REVIEW = ?, DETAIL = ?, REGISTRANT = ?, REGDATE = ?, IMAGE_1 = %d, IMAGE_2 = %d, IMAGE_3 = %d, IMAGE_4 = %d, THUMB_1 = %d, THUMB_2 = %d, THUMB_3 = %d, THUMB_4 = %d WHERE ID = %d";
			// The arguments follow the order of %d in the text: X, Y, category, rating,
			// IMAGE_1..4, THUMB_1..4, then ID.
			sql = String.format(Locale.US, sql, entry.pointInfo.m_x, entry.pointInfo.m_y, entry.CategoryType, entry.rating, entry.imageNum[0], entry.imageNum[1],  entry.imageNum[2], entry.imageNum[3], entry.thumbNum[0], entry.thumbNum[1],  entry.thumbNum[2], entry.thumbNum[3], entry.ID);
			statement = db.compileStatement(sql);

			if (entry.pointInfo.GetName() != null) {
				statement.bindString(1, entry.pointInfo.GetName());
			} else {
				statement.bindNull(1);
			}

			if (entry.pointInfo.GetSAMPA() != null) {
				statement.bindString(2, entry.pointInfo.GetSAMPA());
			} else {
				statement.bindNull(2);
			}

			if (entry.pointInfo.m_AddrInfo.strCountry != null) {
				statement.bindString(3, entry.pointInfo.m_AddrInfo.strCountry);
			} else {
				statement.bindNull(3);
			}

			if (entry.pointInfo.m_AddrInfo.strAdminArea != null) {
				statement.bindString(4, entry.pointInfo.m_AddrInfo.strAdminArea);
			} else {
				statement.bindNull(4);
			}

			if (entry.pointInfo.m_AddrInfo.strSubAdminArea != null) {
				statement.bindString(5, entry.pointInfo.m_AddrInfo.strSubAdminArea);
			} else {
				statement.bindNull(5);
			}

			if (entry.pointInfo.m_AddrInfo.strLocality != null) {
				statement.bindString(6, entry.pointInfo.m_AddrInfo.strLocality);
			} else {
				statement.bindNull(6);
			}

			if (entry.pointInfo.m_AddrInfo.strSubLocality != null) {
				statement.bindString(7, entry.pointInfo.m_AddrInfo.strSubLocality);
			} else {
				statement.bindNull(7);
			}

			if (entry.pointInfo.m_AddrInfo.strThoroughfare != null) {
				statement.bindString(8, entry.pointInfo.m_AddrInfo.strThoroughfare);
			} else {
				statement.bindNull(8);
			}

			if (entry.pointInfo.m_AddrInfo.strSubThoroughfare != null) {
				statement.bindString(9, entry.pointInfo.m_AddrInfo.strSubThoroughfare);
			} else {
				statement.bindNull(9);
			}

			if (entry.pointInfo.m_AddrInfo.strPostalCode != null) {
				statement.bindString(10, entry.pointInfo.m_AddrInfo.strPostalCode);
			} else {
				statement.bindNull(10);
			}

			if (entry.pointInfo.m_AddrInfo.strPhoneNo != null) {
				statement.bindString(11, entry.pointInfo.m_AddrInfo.strPhoneNo);
			} else {
				statement.bindNull(11);
			}
			if (entry.review != null) {
				statement.bindString(12, entry.review);
			} else {
				statement.bindNull(12);
			}
			if (entry.details != null) {
				statement.bindString(13, entry.details);
			} else {
				statement.bindNull(13);
			}
			if (entry.registrant != null) {
				statement.bindString(14, entry.registrant);
			} else {
				statement.bindNull(14);
			}

			// As in insertNewData, entry.date must be non-null.
			statement.bindString(15, entry.date);
			statement.execute();
		} finally {
			if (statement != null) {
				statement.close();
			}
		}

	}



	/**
	 * DB의 레코드 개수를 반환
	 * @return int
	 */
	public int getRegDataCount() {
		SQLiteDatabase db;
		// COUNT returns one row even for an empty table, giving 0. Any exception also yields 0.
		String sql = "SELECT COUNT(ID) FROM FAVORITES";
		int count = 0;
		Cursor cursor = null;

		try {
			db = helper.getWritableDatabase();
			cursor = db.rawQuery(sql, null);
			// 커서 검색 결과가 있으면 반환값 저장
			if (cursor.getCount() > 0 && cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	public byte[] exportFavorite4Engine() {

		CUSTOMLABEL_INFO[] pArray;

		// Returns null when there are no favorites. Otherwise one CUSTOMLABEL_INFO per row is
		// serialized, with 0 as its first field.
		int dwCount = getRegDataCount();
		byte[] Bytes = null;

		if (dwCount != 0) {

			pArray = new CUSTOMLABEL_INFO[dwCount];
			List<FavoriteParcel> list = getAllData();

			// The array length comes from a separate count query. The list from getAllData must
			// hold at least that many rows.
			for (int i = 0; i < pArray.length; i++) {
				FavoriteParcel fp = list.get(i);
				byte[] lpDest = new byte[512];
				// The name's default-charset bytes are converted into a fixed 512-byte buffer
				// before packing.
				EnNavCore2Activity.convertUTF8String2Unicode(fp.name.getBytes(), lpDest, 512);
				pArray[i] = new CUSTOMLABEL_INFO(0, new ENPOINT(fp.nX, fp.nY), lpDest);
			}
			Bytes = StringUtil.CUSTOMLABEL_INFO_ARRAY2bytes(pArray);
		}
		return Bytes;
	}

	public byte[] getFavoriteData4NavLink() {

		CUSTOMLABEL_INFO[] pArray;

		int dwCount = getRegDataCount();
		byte[] Bytes = null;

		if (dwCount != 0) {

			pArray = new CUSTOMLABEL_INFO[dwCount];
			List<FavoriteParcel> list = getAllData();

			for (int i = 0; i < pArray.length; i++) {
				FavoriteParcel fp = list.get(i);
				// Unlike the engine export, this keeps the real favorite ID and passes the raw
				// name bytes without conversion.
				pArray[i] = new CUSTOMLABEL_INFO(fp.ID, new ENPOINT(fp.nX, fp.nY), fp.name.getBytes());
			}
			Bytes = StringUtil.CUSTOMLABEL_INFO_ARRAY2bytes(pArray);
		}
		return Bytes;
	}

	public boolean deleteAll(){
		// Ensures the helper points at an existing file under favorite_dataPath before the tables
		// are dropped.
		checkHelperAndDBFiles();

		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "DROP TABLE FAVORITES";
		db.execSQL(sql);
		sql = "DROP TABLE PICTURES";
		db.execSQL(sql);

		// Recreates empty FAVORITES and PICTURES tables. All favorites and images are gone, and
		// the method returns true whenever no exception is thrown.
		helper.onCreate(db);
		return true;
	}

	/**
	 * 네비링크를 통해 즐겨찾기 데이터를 전송
	 * @throws UnsupportedEncodingException
	 */
	public void sendFavoriteData4NavLink() throws UnsupportedEncodingException {

		List<FavoriteParcel> list = getAllData();

		// Each favorite takes a fixed 268-byte record: ID at +0, X at +4, Y at +8 (4 bytes each)
		// and up to 256 name bytes at +12. For example, 3 favorites need 804 bytes, and the third
		// record starts at 536.
		byte[] pBuffer = new byte[list.size() * 268];

		for (int i = 0; i < list.size(); ++i) {
			FavoriteParcel fp = list.get(i);

			System.arraycopy(StringUtil.intToBytes(fp.ID), 0, pBuffer, i * 268 + 0, 4);
			System.arraycopy(StringUtil.intToBytes(fp.nX), 0, pBuffer, i * 268 + 4, 4);
			System.arraycopy(StringUtil.intToBytes(fp.nY), 0, pBuffer, i * 268 + 8, 4);
			// Names longer than 256 bytes are cut. Shorter ones leave the rest of the record as
			// zero bytes.
			System.arraycopy(fp.name.getBytes(), 0, pBuffer, i * 268 + 12, Math.min(fp.name.getBytes().length, 256));

		}

		// The buffer is locked for the whole write. The data is written and finished only when the
		// start call returns 0, and the buffer is unlocked in either case.
		EnNavCore2Activity.lockNavLinkBuffer();
		if (EnNavCore2Activity.start2WriteNavLinkBuffer(list.size() * 268, 196609) == 0) {
			EnNavCore2Activity.write2NavLinkBuffer(pBuffer, list.size() * 268);
			EnNavCore2Activity.finish2WriteNavLinkBuffer();
		}
		EnNavCore2Activity.unlockNavLinkBuffer();

	}

	public void setFavoriteData4Engine() {
		// Sends the packed labels with their count. An empty table sends null and 0, which clears
		// the engine's labels.
		byte[] Array = exportFavorite4Engine();
		int getSize = getRegDataCount();
		if(getSize > 0)
			EnNavCore2Activity.setCustomLabelData(Array, getSize);
		else
			EnNavCore2Activity.setCustomLabelData(null, 0);
	}



	private void checkHelperAndDBFiles() {
		// When the database file is missing, for example after deletion, a new helper is built for
		// the same directory so the file can be created again.
		String szDataPath = favorite_dataPath;
		File file = new File(szDataPath + DB_PATH + DB_FILENAME);
		if(!file.exists()){
			if(helper != null) {
				helper = null;
			}

			helper = new FavoriteDBHelper(pContext, szDataPath + DB_PATH);
		}
	}

	public int checksAlreadySavedPoint(String Name, ENPOINT enPt) {
		// Returns how many rows have exactly these coordinates and a NAME matching Name under
		// LIKE. Any exception yields 0.
		String countQuery = "";
		SQLiteDatabase db;
		Cursor cursor = null;
		int count=0;

		try {
			this.helper.getWritableDatabase();
			// Coordinates are formatted into the text and Name is bound. In LIKE, "%" and "_"
			// inside Name act as wildcards, and ASCII letters match regardless of case.
			countQuery = "SELECT * FROM FAVORITES WHERE X_COOR = %d AND Y_COOR = %d AND NAME LIKE ?";
			countQuery = String.format(Locale.US, countQuery, enPt.x, enPt.y);
			LogUtil.logMethod("[checksAlreadySavedPoint] countQuery = " + countQuery);
			db = helper.getReadableDatabase();
			cursor = db.rawQuery(countQuery, new String[] { Name });
			count = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		LogUtil.logMethod("[checksAlreadySavedPoint] Searched Count = " + count);
		return count;
	}

	public void copyDb(List<Favorite> spotList) {
		// Migrates the given spots into the account-path database. Images must be read while the
		// helper still points at the old database, before it is replaced below.
		favorite_dataPath = EnNavCore2Activity.makeAccountPath(pContext.getPackageName());
		if(helper != null){
			for(int i=0;i<spotList.size();i++){
				for(int j=0;j<4;j++){
					// -1 marks an empty image slot. Each other slot is loaded at full size into
					// images[j].
					if(spotList.get(i).imageNum[j] !=-1) {
						Bitmap bitmap = getBitmapImageforCopy(spotList.get(i).imageNum[j]);
						spotList.get(i).images[j] =bitmap;
					}
				}
			}
			helper = null;
		}
		// From here on, all inserts go to the account-path database.
		helper = new FavoriteDBHelper(pContext, favorite_dataPath + DB_PATH);
		for(int i=0;i<spotList.size();i++){
			for(int j=0;j<4;j++){
				if(spotList.get(i).images[j] != null) {
					// Each copied image gets a new ID in the target PICTURES table, and imageNum
					// is updated before the favorite row is inserted so the row refers to the new
					// ID.
					int result_picuture = insertImageToPictureDB(spotList.get(i).images[j], (Activity)pContext);
					spotList.get(i).imageNum[j]=result_picuture;
				}
			}
			insertNewData(spotList.get(i));
		}
		// After migration, the engine labels are refreshed and the device-memory file and its
		// journal are deleted, so the next getDBManager call finds only the account copy.
		setFavoriteData4Engine();
		isBackUp=false;
		String oldFile = DeviceMemoryManager.loadMemoryPath(pContext) + DB_PATH + DB_FILENAME;
		File oldFileDelete = new File(oldFile);
		if(oldFileDelete.delete()){
			File oldFileJour = new File(DeviceMemoryManager.loadMemoryPath(pContext) + DB_PATH + DB_FILENAME + "-journal");
			if(oldFileJour.exists()){
				oldFileJour.delete();
			}
		}
	}
}
