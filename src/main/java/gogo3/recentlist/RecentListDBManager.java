/*
 * Keeps a capped history of recently searched destinations in a per-account SQLite table and
 * mirrors every change into the activity's cached list. A single shared instance is handed out by
 * getRecentListDBManager and rebuilt when the account data path changes. Its database helper opens
 * the file under that path. Inserts first look for a row with the same coordinates and a matching
 * name, updating it instead of adding a duplicate. After most writes the whole table is reread
 * through getAllData into RecentListFileMgr.recentDestList, and inserts then trim the table back
 * to MAX_RECENT_DEST rows.
 */
package gogo3.recentlist;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.quavalio.ENPOINT;
import com.quavalio.PointInfo;
import com.quavalio.RecentInfo;
import com.util.LogUtil;

import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecentListDBManager
{
	/**
	 * 최근 검색지 저장 제한 개수
	 */
	public static final int MAX_RECENT_DEST = 20;
	/**
 	 * 최근 검색지 데이터 베이스 파일 명
 	 */
	private static final String RECENT_DB_FILE_NAME = "recentlist.db";
	/**
	 * 최근 검색지 데이터 베이스 폴더 명
	 */
	private static final String RECENT_DB_PATH = "/user/recentlist/";
	/**
	 * Static and overwritten on every getRecentListDBManager call; the refresh paths cast it to
	 * EnActivity, so it must be one or they throw ClassCastException.
	 */
	public static  Context mContext;
	/**
	 * Opens the database file in the account folder; set to null by destroy, after which this
	 * instance can no longer run queries.
	 */
	private RecentListDBHelper mRecentListDBHelper;
	/**
	 * The shared instance; cleared by destroy so the next getRecentListDBManager call builds a new
	 * one.
	 */
	private static RecentListDBManager mRecentManager;


	/**
	 * Account data path computed by getRecentListDBManager just before the one-argument
	 * constructor reads it, so that order must be kept.
	 */
	private static String recentlist_dataPath;
	private RecentListDBManager(Context context)
	{
		this(context, recentlist_dataPath);
	}
	/**
	 * 생성자, 생성된 데이터 파일의 경로를 결정하고 데이터 베이스 헬퍼 객체를 생성한다.
	 */
	private RecentListDBManager(Context context, String strDataPath)
	{
		mContext = context;

		LogUtil.logMessageProc("[RecentListDBManager] 저장경로 -> "+strDataPath);
		// The folder is created before the helper is built so the database file has a place to be
		// written; the mkdirs result is not checked.
		File file = new File(strDataPath+RECENT_DB_PATH);
		if(!file.exists()) {
			file.mkdirs();
		}

		mRecentListDBHelper = new RecentListDBHelper(mContext, strDataPath + RECENT_DB_PATH );
	}
	public static RecentListDBManager getRecentListDBManager(Context context)
	{
		mContext = context;
		recentlist_dataPath= EnNavCore2Activity.makeAccountPath(mContext.getPackageName());

		// A new instance is built when none exists or when the helper's database name no longer
		// begins with the current account path plus the folder, which covers a switch of account.
		if (mRecentManager == null || !mRecentManager.mRecentListDBHelper.getDatabaseName().startsWith(recentlist_dataPath + RECENT_DB_PATH))
		{
			mRecentManager = new RecentListDBManager(context);
		}

		return mRecentManager;
	}

	/**
	 * Only drops references; nothing is closed here.
	 */
	public void destroy()
	{
		mRecentManager = null;
		mRecentListDBHelper = null;
	}

	/**
	 * Reads every row into a new list, listing the columns by name, so their order in the table
	 * does not matter. With no ORDER BY the order is whatever SQLite returns. An empty table gives
	 * an empty list; query errors propagate to the caller after the cursor is closed.
	 */
	public List<RecentInfo> getAllData()
	{
		List<RecentInfo> recentinfolist = null;
		Cursor cursor = null;
		try
		{
			SQLiteDatabase db = mRecentListDBHelper.getWritableDatabase();

			recentinfolist = new ArrayList<RecentInfo>();


			String sql = "SELECT "
					+ "ID, NAME, REGDATE, X_COOR, Y_COOR, "
					+ "COUNTRY, ADMINAREA, SUBADMINAREA, LOCALITY, SUBLOCALITY,"
					+ "THOROUGHFARE, SUBTHOROUGHFARE, POSTALCODE, TELEPHONE"
					+ " FROM RECENTLIST";


			cursor = db.rawQuery(sql, null);
			if (cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					RecentInfo rif = new RecentInfo( new PointInfo() );
					rif.ID = cursor.getInt(0);
					rif.mPointInfo.m_strName = cursor.getString(1);
					rif.saveDate = cursor.getString(2);
					rif.mPointInfo.m_x = cursor.getInt(3);
					rif.mPointInfo.m_y = cursor.getInt(4);
					rif.mPointInfo.m_AddrInfo.strCountry = cursor.getString(5);
					rif.mPointInfo.m_AddrInfo.strAdminArea = cursor.getString(6);
					rif.mPointInfo.m_AddrInfo.strSubAdminArea = cursor.getString(7);
					rif.mPointInfo.m_AddrInfo.strLocality = cursor.getString(8);
					rif.mPointInfo.m_AddrInfo.strSubLocality = cursor.getString(9);
					rif.mPointInfo.m_AddrInfo.strThoroughfare = cursor.getString(10);
					rif.mPointInfo.m_AddrInfo.strSubThoroughfare = cursor.getString(11);
					rif.mPointInfo.m_AddrInfo.strPostalCode = cursor.getString(12);
					rif.mPointInfo.m_AddrInfo.strPhoneNo = cursor.getString(13);
					recentinfolist.add(rif);
				}
			}
		}

		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return recentinfolist;
	}

	/**
	 * Reads one row by position from SELECT *, so indexes 0 to 14 depend on the column order of
	 * the table the helper creates. Returns null when no row has that ID.
	 */
	public RecentInfo getRecentInfoData(int ID)
	{
		RecentInfo rif = null;
		Cursor cursor = null;
		try
		{
			SQLiteDatabase db = mRecentListDBHelper.getWritableDatabase();

			String sql = "SELECT * FROM RECENTLIST WHERE ID = %d";

			// Locale.US keeps the integer in ASCII digits inside the SQL text.
			sql = String.format(Locale.US, sql, ID);

			cursor = db.rawQuery(sql, null);
			if (cursor.getCount() > 0 && cursor.moveToNext())
			{
				rif = new RecentInfo();
				rif.ID = cursor.getInt(0);
				rif.mPointInfo.SetName(cursor.getString(1));
				rif.mPointInfo.SetSAMPA(cursor.getString(2));
				rif.mPointInfo.m_AddrInfo.strCountry = cursor.getString(3);
				rif.mPointInfo.m_AddrInfo.strAdminArea = cursor.getString(4);
				rif.mPointInfo.m_AddrInfo.strSubAdminArea = cursor.getString(5);
				rif.mPointInfo.m_AddrInfo.strLocality = cursor.getString(6);
				rif.mPointInfo.m_AddrInfo.strSubLocality = cursor.getString(7);
				rif.mPointInfo.m_AddrInfo.strThoroughfare = cursor.getString(8);
				rif.mPointInfo.m_AddrInfo.strSubThoroughfare = cursor.getString(9);
				rif.mPointInfo.m_AddrInfo.strPostalCode = cursor.getString(10);
				rif.mPointInfo.m_AddrInfo.strPhoneNo = cursor.getString(11);
				rif.mPointInfo.m_x = cursor.getInt(12);
				rif.mPointInfo.m_y = cursor.getInt(13);
				rif.saveDate = cursor.getString(14);
			}

		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}

		return rif;
	}

	/**
	 * 저장된 최근 검색지 개수를 Cursor.getCount()로 구한다.
	 */
	public int getRecentInfoListSize()
	{
		int listcount = 0;
		Cursor cursor = null;
		try
		{
			String selectQuery = "SELECT  * FROM RECENTLIST";

			cursor = mRecentListDBHelper.getReadableDatabase().rawQuery(selectQuery, null);
			listcount = cursor.getCount();
		}catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if(cursor != null) cursor.close();
		}
		return listcount;
	}

	/**
	 * The cached list is reread in finally, so it is refreshed even if the delete throws.
	 */
	public void removeSpot(int ID)
	{
		try
		{
			SQLiteDatabase db = mRecentListDBHelper.getWritableDatabase();
			String sql = "DELETE FROM RECENTLIST WHERE ID = %d";
			sql = String.format(Locale.US, sql, ID);
			db.execSQL(sql);
		}

		finally
		{
			RecentListFileMgr rlfm = ((EnActivity) mContext).GetRecentListFileMgr();
			rlfm.recentDestList = getAllData();
		}
	}
	
	/**
	 * Deletes every row at those exact coordinates whose name matches under SQL LIKE, so % and _
	 * in the name act as wildcards. Unlike removeSpot, this does not refresh the cached list.
	 */
	public void removeSameSpot(String szName, ENPOINT pt)
	{
		SQLiteDatabase db = mRecentListDBHelper.getWritableDatabase();
		String sql = "DELETE FROM RECENTLIST WHERE X_COOR = %d AND "+
				"Y_COOR = %d AND "+	
				"NAME LIKE ?" ;
				sql = String.format(Locale.US, sql, pt.x, pt.y);
		// String.valueOf turns a null name into the text "null" rather than binding SQL NULL.
		db.execSQL(sql, new Object[] { String.valueOf(szName) });
	}

	public void insertNewData(RecentInfo rif)
	{
		ENPOINT ptPoint = new ENPOINT(rif.mPointInfo.m_x, rif.mPointInfo.m_y);
		// A name match at the same point counts as the same destination, so the existing row is
		// rewritten and gets a new date instead of a second row being added.
		if (checksAlreadySavedPoint(rif.mPointInfo.GetName(), ptPoint) > 0)
		{	
			int nUpdatePoint = 0;
			// longForQuery returns the first column of the first row; the count above guarantees a
			// row exists, and when several match only the first ID is updated.
			nUpdatePoint = (int) android.database.DatabaseUtils.longForQuery(mRecentListDBHelper.getReadableDatabase(), String.format(Locale.US, "SELECT ID FROM RECENTLIST WHERE X_COOR = %d AND Y_COOR = %d AND NAME LIKE ?", ptPoint.x, ptPoint.y), new String[] { rif.mPointInfo.GetName() });
			updateData(rif, nUpdatePoint);
		}
		else
		{
			SQLiteStatement statement = null;
			try
			{
				SQLiteDatabase db = mRecentListDBHelper.getWritableDatabase();			

				String sql = "INSERT INTO RECENTLIST"
						+ " (NAME, "
						+ "SAMPA, "
						+ "COUNTRY, "
						+ "ADMINAREA, "
						+ "SUBADMINAREA, "
						+ "LOCALITY, "
						+ "SUBLOCALITY, "
						+ "THOROUGHFARE, "
						+ "SUBTHOROUGHFARE, "
						+ "POSTALCODE, "
						+ "TELEPHONE, "
						
						+ "X_COOR, "
						+ "Y_COOR, "
						+ "REGDATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, %d, %d, ?)";

				// Coordinates go into the SQL text, so there are 12 bind slots: 11 strings, then
				// REGDATE as slot 12.
				sql = String.format(Locale.US, sql, rif.mPointInfo.m_x, rif.mPointInfo.m_y);
				statement = db.compileStatement(sql);

				if (rif.mPointInfo.GetName() != null)
				{
					statement.bindString(1, rif.mPointInfo.GetName());
				}
				else
				{
					statement.bindNull(1);
				}
				
				if( rif.mPointInfo.GetSAMPA() != null)
				{
					statement.bindString(2, rif.mPointInfo.GetSAMPA());
				}
				else
				{
					statement.bindNull(2);
				}
				
				
				if (rif.mPointInfo.m_AddrInfo.strCountry != null)
				{
					statement.bindString(3, rif.mPointInfo.m_AddrInfo.strCountry);
				}
				else
				{
					statement.bindNull(3);
				}
				
				if (rif.mPointInfo.m_AddrInfo.strAdminArea != null)
				{
					statement.bindString(4, rif.mPointInfo.m_AddrInfo.strAdminArea);
				}
				else
				{
					statement.bindNull(4);
				}
				
				if (rif.mPointInfo.m_AddrInfo.strSubAdminArea != null)
				{
					statement.bindString(5, rif.mPointInfo.m_AddrInfo.strSubAdminArea);
				}
				else
				{
					statement.bindNull(5);
				}
				
				if (rif.mPointInfo.m_AddrInfo.strLocality != null)
				{
					statement.bindString(6, rif.mPointInfo.m_AddrInfo.strLocality);
				}
				else
				{
					statement.bindNull(6);
				}
				
				if (rif.mPointInfo.m_AddrInfo.strSubLocality != null)
				{
					statement.bindString(7, rif.mPointInfo.m_AddrInfo.strSubLocality);
				}
				else
				{
					statement.bindNull(7);
				}
				
				if (rif.mPointInfo.m_AddrInfo.strThoroughfare != null)
				{
					statement.bindString(8, rif.mPointInfo.m_AddrInfo.strThoroughfare);
				}
				else
				{
					statement.bindNull(8);
				}
				
				if (rif.mPointInfo.m_AddrInfo.strSubThoroughfare != null)
				{
					statement.bindString(9, rif.mPointInfo.m_AddrInfo.strSubThoroughfare);
				}
				else
				{
					statement.bindNull(9);
				}
				
				if (rif.mPointInfo.m_AddrInfo.strPostalCode != null)
				{
					statement.bindString(10, rif.mPointInfo.m_AddrInfo.strPostalCode);
				}
				else
				{
					statement.bindNull(10);
				}
				
				if (rif.mPointInfo.m_AddrInfo.strPhoneNo != null)
				{
					statement.bindString(11, rif.mPointInfo.m_AddrInfo.strPhoneNo);
				}
				else
				{
					statement.bindNull(11);
				}
				
				// The date is bound without a null check; bindString rejects null, so rif.saveDate
				// must be set before inserting.
				statement.bindString(12, rif.saveDate);
				
				
				statement.execute();
			}
			finally
			{	
				if (statement != null)	statement.close();
				// Runs even if the insert failed: the cache is reread, and only then is the row
				// limit enforced.
				RecentListFileMgr rlfm = ((EnActivity) mContext).GetRecentListFileMgr();
				rlfm.recentDestList = getAllData();
				// 저장 제한 개수를 넘으면 앞쪽 항목부터 삭제
				if(getRecentInfoListSize() > MAX_RECENT_DEST)
				{
					int deletecount = getRecentInfoListSize() - MAX_RECENT_DEST;
					int deleteID;
					for(int i=0; i<deletecount; ++i)
					{
						deleteID = getRecentListDataID(rlfm.recentDestList.get(i).mPointInfo.m_x, 
													   rlfm.recentDestList.get(i).mPointInfo.m_y);
						// removeSpot reassigns rlfm.recentDestList, so the next pass reads entry i
						// from the list as it stands after this delete.
						removeSpot(deleteID);
					}
				}
			 }
		}
	}

	/**
	 * Matches on coordinates only, ignoring the name; returns the ID of the first matching row, or
	 * 0 when none is found.
	 */
	public int getRecentListDataID(int xpoint, int ypoint)
	{
		Cursor cursor = null;
		int tmp_id = 0;
		try
		{
			SQLiteDatabase db = mRecentListDBHelper.getWritableDatabase();
			String sql = "SELECT * FROM RECENTLIST WHERE X_COOR = %d AND "+
					"Y_COOR = %d";
			sql = String.format(Locale.US, sql, xpoint, ypoint);

			cursor = db.rawQuery(sql, null);
			if (cursor.getCount() > 0 && cursor.moveToNext())
			{
				tmp_id = cursor.getInt(0);
			}
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return tmp_id;
	}

	/**
	 * Stamps the current time into rif.saveDate with the default locale. The caller's object is
	 * changed, and that value is written to REGDATE.
	 */
	public void updateData(RecentInfo rif, int ID)
	{
		SQLiteStatement statement = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = Calendar.getInstance().getTime();
		rif.saveDate = formatter.format(date);
		try
		{
			SQLiteDatabase db = mRecentListDBHelper.getWritableDatabase();
			String sql = "UPDATE RECENTLIST"
					+ " SET NAME = ?, "
					+ "SAMPA = ?, "
					+ "COUNTRY = ?, "
					+ "ADMINAREA = ?, "
					+ "SUBADMINAREA = ?, "
					+ "LOCALITY = ?, "
					+ "SUBLOCALITY = ?, "
					+ "THOROUGHFARE = ?, "
					+ "SUBTHOROUGHFARE = ?, "
					+ "POSTALCODE = ?, "
					+ "TELEPHONE = ?, "
					+ "X_COOR = %d, "
					+ "Y_COOR = %d, "
					+ "REGDATE = ? "
					+ "WHERE ID = %d";

			// Three integers are formatted in: x, y, then the row ID for the WHERE clause. The
			// bind slots stay 1 to 12 in the same order as in the insert.
			sql = String.format(Locale.US, sql, rif.mPointInfo.m_x, rif.mPointInfo.m_y, ID);
			statement = db.compileStatement(sql);			
			
			if (rif.mPointInfo.GetName() != null)
			{
				statement.bindString(1, rif.mPointInfo.GetName());
			}
			else
			{
				statement.bindNull(1);
			}
				
			if( rif.mPointInfo.GetSAMPA() != null)
			{
				statement.bindString(2, rif.mPointInfo.GetSAMPA());
			}
			else
			{
				statement.bindNull(2);
			}
			
			
			if (rif.mPointInfo.m_AddrInfo.strCountry != null)
			{
				statement.bindString(3, rif.mPointInfo.m_AddrInfo.strCountry);
			}
			else
			{
				statement.bindNull(3);
			}
			
			if (rif.mPointInfo.m_AddrInfo.strAdminArea != null)
			{
				statement.bindString(4, rif.mPointInfo.m_AddrInfo.strAdminArea);
			}
			else
			{
				statement.bindNull(4);
			}
			
			if (rif.mPointInfo.m_AddrInfo.strSubAdminArea != null)
			{
				statement.bindString(5, rif.mPointInfo.m_AddrInfo.strSubAdminArea);
			}
			else
			{
				statement.bindNull(5);
			}
			
			if (rif.mPointInfo.m_AddrInfo.strLocality != null)
			{
				statement.bindString(6, rif.mPointInfo.m_AddrInfo.strLocality);
			}
			else
			{
				statement.bindNull(6);
			}
			
			if (rif.mPointInfo.m_AddrInfo.strSubLocality != null)
			{
				statement.bindString(7, rif.mPointInfo.m_AddrInfo.strSubLocality);
			}
			else
			{
				statement.bindNull(7);
			}
			
			if (rif.mPointInfo.m_AddrInfo.strThoroughfare != null)
			{
				statement.bindString(8, rif.mPointInfo.m_AddrInfo.strThoroughfare);
			}
			else
			{
				statement.bindNull(8);
			}
			
			if (rif.mPointInfo.m_AddrInfo.strSubThoroughfare != null)
			{
				statement.bindString(9, rif.mPointInfo.m_AddrInfo.strSubThoroughfare);
			}
			else
			{
				statement.bindNull(9);
			}
			
			if (rif.mPointInfo.m_AddrInfo.strPostalCode != null)
			{
				statement.bindString(10, rif.mPointInfo.m_AddrInfo.strPostalCode);
			}
			else
			{
				statement.bindNull(10);
			}
			
			if (rif.mPointInfo.m_AddrInfo.strPhoneNo != null)
			{
				statement.bindString(11, rif.mPointInfo.m_AddrInfo.strPhoneNo);
			}
			else
			{
				statement.bindNull(11);
			}
			
			statement.bindString(12, rif.saveDate);
			
			statement.execute();
		}

		finally
		{
			if (statement != null)
				statement.close();


			// The cache is reread after the update, whether or not it succeeded.
			RecentListFileMgr rlfm = ((EnActivity) mContext).GetRecentListFileMgr();
			rlfm.recentDestList = getAllData();
		}
	}

	/**
	 * COUNT(ID) yields one row, so the value is read from column 0; any error is printed and 0
	 * returned.
	 */
	public int getRegDataCount()
	{
		int count = 0;
		Cursor cursor = null;
		try
		{
			SQLiteDatabase db = mRecentListDBHelper.getWritableDatabase();

			String sql = "SELECT COUNT(ID) FROM RECENTLIST";
			cursor = db.rawQuery(sql, null);
			
			if(cursor.getCount() > 0 && cursor.moveToNext()) count = cursor.getInt(0);
		}catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return count;
	}

	/**
	 * Returns true whenever no exception escapes; a failure propagates after the cache refresh in
	 * finally.
	 */
	public boolean deleteAll()
	{
		try
		{
			// If the database file was removed, this rebuilds the helper so the drop and create
			// below work on a freshly opened file.
			checkHelperAndDBFiles();
			SQLiteDatabase db = mRecentListDBHelper.getWritableDatabase();
	
			// recentlist 테이블 삭제 후 다시 생성
			String sql = "DROP TABLE RECENTLIST";
			db.execSQL(sql);
			// Recreating through the helper's onCreate keeps the table layout identical to a first
			// install.
			mRecentListDBHelper.onCreate(db);
		}
		finally
		{
			RecentListFileMgr rlfm = ((EnActivity) mContext).GetRecentListFileMgr();
			rlfm.recentDestList = getAllData();
		}

		return true;
	}
	/**
	 * Rebuilds the helper only when the database file is missing from the current account folder;
	 * otherwise the existing helper is kept.
	 */
	private void checkHelperAndDBFiles()
	{
		String szDataPath = EnNavCore2Activity.makeAccountPath( mContext.getPackageName());
		
		File file = new File( szDataPath + RECENT_DB_PATH + RECENT_DB_FILE_NAME );
		if (file.exists() == false)
		{
			if( mRecentListDBHelper != null )
				mRecentListDBHelper = null;
			
			mRecentListDBHelper = new RecentListDBHelper(mContext, szDataPath + RECENT_DB_PATH );
		}
	}
	/**
	 * Returns how many rows share the point's exact coordinates and match the name under LIKE,
	 * which also ignores ASCII case. Errors are printed and give 0, which makes insertNewData add
	 * a new row.
	 */
	public int checksAlreadySavedPoint(String strPointName, ENPOINT ptPoint)
	{
		int listcount = 0;
		Cursor cursor = null;

		try
		{
			// The returned database is unused; the call only makes the helper open, and if needed
			// create, the database before the read query.
			mRecentListDBHelper.getWritableDatabase();

			String  selectQuery = "SELECT * FROM RECENTLIST WHERE X_COOR = %d AND "+
					"Y_COOR = %d AND "+	
					"NAME LIKE ?" ;
			selectQuery = String.format(Locale.US, selectQuery, ptPoint.x, ptPoint.y);		
			LogUtil.logMethod("[checksAlreadySavedPoint] countQuery = " + selectQuery);

			cursor = mRecentListDBHelper.getReadableDatabase().rawQuery(selectQuery, new String[] { String.valueOf(strPointName) });
			listcount = cursor.getCount();
		}catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		LogUtil.logMethod("[checksAlreadySavedPoint] Searched Count = " + listcount);
		return listcount;
	}
}
