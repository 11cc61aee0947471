/*
 * Stores and reads saved point records in a HOMEOFFICE SQLite table kept in the /user/homeoffice/
 * folder under the account path from EnNavCore2Activity.makeAccountPath. Callers get the shared
 * instance through getHomeOfficeDBManager. That method refreshes the static context and data path
 * on every call but builds the instance only the first time, and destroy clears it so the next
 * call builds a new one. Rows have an integer ID and an ISHOME text tag. insertNewData counts rows
 * matching the tag, then either inserts a row or rewrites the row whose ID getHomeOfficeDataID
 * finds.
 */
package gogo3.ennavcore2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.quavalio.PointInfo;
import com.util.LogUtil;

import java.io.File;
import java.util.Locale;

public class HomeOfficeDBManager
{
	/**
	 * Shared by every instance; overwritten by each getHomeOfficeDBManager call and by the
	 * constructor, and read again by checkHelperAndDBFiles to rebuild the account path.
	 */
	public static Context 				mContext = null;
	
	//데이터베이스 HomeOfficeDB heloper class.
	private HomeOfficeDBHelper			mHomeOfficeDBHelper;
	//데이터베이스 manager 객체
	private static HomeOfficeDBManager	mHomeOfficeManager;
	// 위치서비스와 관련된 디렉토리 path
	private static final	String HOME_OFFICE_DB_PATH = "/user/homeoffice/";
	private static final	String HOME_OFFICE_DB_FILE_NAME = "homeoffice.db";
	/**
	 * Set by getHomeOfficeDBManager before construction, because the one-argument constructor
	 * passes it on to build the folder and helper.
	 */
	private static String 	homeoffice_dataPath;	// 데이터 베이스 정보들이 담겨있는 경로
	
	public static HomeOfficeDBManager getHomeOfficeDBManager(Context mcontext)
	{
		mContext = mcontext;
		
		String 	account = EnNavCore2Activity.makeAccountPath(mcontext.getPackageName()); 
		homeoffice_dataPath = account;
		
		// Only the first call, or the first after destroy, constructs; later calls keep the
		// existing helper even when the path computed above differs.
		if(mHomeOfficeManager == null){
			mHomeOfficeManager = new HomeOfficeDBManager(mcontext);
		}
		return mHomeOfficeManager;
	}
	
	private HomeOfficeDBManager(Context mcontext)
	{
		// Chains with the static path, so homeoffice_dataPath must be assigned before this
		// constructor runs.
		this(mcontext, homeoffice_dataPath);
	}
	
	/**
	 * 
	 * @param context
	 * @param strDataPath - 설정되어야할 데이터베이스 경로 수신 
	 */
	private HomeOfficeDBManager(Context context, String strDataPath) 
	{
		mContext = context;

		LogUtil.logMessageProc("[HomeOfficeDBManager] 저장경로 -> " + strDataPath);

		// The helper receives this folder path, and checkHelperAndDBFiles later looks for
		// homeoffice.db inside the same folder.
		File f = new File(strDataPath+HOME_OFFICE_DB_PATH);
		if(!f.exists()){/// 기존 폴더 안에 생성되어있지 않으면 폴더 자체를 만들어준다.
			// mkdirs also creates any missing parent folders; its boolean result is not checked.
			f.mkdirs();
		}
		
		// Helper class 생성
		mHomeOfficeDBHelper = new HomeOfficeDBHelper(mContext, strDataPath+HOME_OFFICE_DB_PATH);
		
	}
	
	/**
	 * Afterwards this object's helper is null, so query methods on it throw NullPointerException;
	 * a fresh instance comes from getHomeOfficeDBManager.
	 */
	public void destroy(){
		mHomeOfficeManager = null;
		mHomeOfficeDBHelper = null;
	}
	
	

	/**
	 * Copies the row whose ID equals the argument, reading columns by position: 1 name, 2 SAMPA, 3
	 * to 11 address and phone text, 12 and 13 integer X and Y. Column 0, the ID, is not copied,
	 * and null is returned when no row matches.
	 */
	public PointInfo getHomeOfficeData(int sample) 
	{
		SQLiteDatabase 	db			= null;
        Cursor 			cursor		= null;
        String 			szQuery 	= null;
        PointInfo		pPointInfo	= null;
        
		try 
		{
			db = mHomeOfficeDBHelper.getWritableDatabase();
			
			szQuery = "SELECT * FROM HOMEOFFICE WHERE ID = %d";
			// Locale.US keeps the digits ASCII regardless of device locale, so an argument of 7
			// yields "SELECT * FROM HOMEOFFICE WHERE ID = 7".
			szQuery = String.format(Locale.US, szQuery, sample);
			
			cursor = db.rawQuery(szQuery, null);
			
			//Count가 하나도 없다면.
			if(cursor.getCount() <= 0)			return null;
			
			while (cursor.moveToNext()) 
			{
				pPointInfo = new PointInfo();
				pPointInfo.SetName(cursor.getString(1));
				pPointInfo.SetSAMPA(cursor.getString(2));
				
				// 주소정보
				pPointInfo.m_AddrInfo.strCountry 			= cursor.getString(3);
				pPointInfo.m_AddrInfo.strAdminArea 			= cursor.getString(4);
				pPointInfo.m_AddrInfo.strSubAdminArea 		= cursor.getString(5);
				pPointInfo.m_AddrInfo.strLocality 			= cursor.getString(6);
				pPointInfo.m_AddrInfo.strSubLocality 		= cursor.getString(7);
				pPointInfo.m_AddrInfo.strThoroughfare 		= cursor.getString(8);
				pPointInfo.m_AddrInfo.strSubThoroughfare	= cursor.getString(9);
				
				pPointInfo.m_AddrInfo.strPostalCode 		= cursor.getString(10);
				pPointInfo.m_AddrInfo.strPhoneNo			= cursor.getString(11);
				// x,y 좌표정보
				pPointInfo.m_x = cursor.getInt(12);
				pPointInfo.m_y = cursor.getInt(13);
				
		        // Only the first matching row is used; the loop ends after one pass.
		        break;
			}
		}
		finally
		{
			// Runs on the early null return too, so the cursor is closed on every path; the
			// database handle is left open.
			if(cursor != null)
			{
				cursor.close();
			}
		}
		
		return pPointInfo;
	}//getHomeOfficeData
	
	/**
	 * Returns column 0 (the ID) of the first row whose ISHOME matches the argument under SQL LIKE,
	 * or 0 when nothing matches.
	 */
	public int getHomeOfficeDataID(String sample) 
	{
		SQLiteDatabase 	db			= null;
        Cursor 			cursor		= null;
        String 			szQuery 	= null;
        
		try 
		{
			db = mHomeOfficeDBHelper.getWritableDatabase();
			
			szQuery = "SELECT * FROM HOMEOFFICE WHERE ISHOME LIKE ?";
			
			// String.valueOf on a null String yields the text "null", so a null tag is compared as
			// that four-letter string.
			cursor = db.rawQuery(szQuery, new String[] { String.valueOf(sample) });
			
			//Count가 하나도 없다면.
			if(cursor.getCount() <= 0)			return 0;
			
			while (cursor.moveToNext()) 
			{
				return cursor.getInt(0);
			}
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		
		return 0;
	}//getHomeOfficeDataID
	
	/**
	 * Deletes the row with the given ID; an ID with no row deletes nothing and raises no error.
	 */
	public void removeSpot(int sample) 
	{
		SQLiteDatabase 	db		= null;
		String 			szQuery = null;
		
		db = mHomeOfficeDBHelper.getWritableDatabase();
		
		szQuery = "DELETE FROM HOMEOFFICE WHERE ID = %d";
		szQuery = String.format(Locale.US, szQuery, sample);
		// -- 해당 ID의 데이터 삭제
		db.execSQL(szQuery);
	}//removeSpot
	
	/**
	 * 지점 정보를 저장 (이미 있으면 update)
	 * @param pPointInfo
	 * @param clientid
	 */
	public void insertNewData(PointInfo pPointInfo, String clientid) 
	{
		// 현재 ishome 정보가 등록되어있는지 확인한다. 등록되어 있다면 update로,
		// 등록되어있지 않다면 insert로 flow를 진행한다.
		
		if (checksAlreadySavedPoint(clientid) > 0) // 이미 등록되어 있다면 업데이트를 진행한다.
		{
			// Two more queries run here, the count above and the ID lookup. If several rows share
			// this tag, only the first one's ID is used, so only that row is rewritten.
			UpdateData(pPointInfo,getHomeOfficeDataID(clientid),clientid);
		} 
		else // 저장되지 않은 상황이라면 인서트로 값들을 저장한다.
		{
			SQLiteDatabase 	db			= null;
			String 			szQuery 	= null;
			SQLiteStatement st 			= null;
			
			
			try 
			{
				db = mHomeOfficeDBHelper.getWritableDatabase();
				
				// X and Y are written into the SQL text with %d, while the eleven text fields and
				// ISHOME use ? slots. The coordinates take no bind slot, so ISHOME is bind index
				// 12; for example, m_x 1270000 and m_y 375000 give "..., ?, 1270000, 375000, ?)".
				szQuery = 	"INSERT INTO HOMEOFFICE (NAME, SAMPA, " +
							"COUNTRY, ADMINAREA, SUBADMINAREA, LOCALITY, SUBLOCALITY, THOROUGHFARE, SUBTHOROUGHFARE, POSTALCODE, TELEPHONE, " +
							"X_COOR, Y_COOR, ISHOME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, %d, %d, ?)";
				szQuery = String.format(Locale.US, szQuery, pPointInfo.m_x, pPointInfo.m_y);
				
				st = db.compileStatement(szQuery);
				
				// -- 이름
				if(pPointInfo.GetName() != null)				st.bindString(1, pPointInfo.GetName());
				else											st.bindNull(1);
				// --
				if(pPointInfo.GetSAMPA() != null)				st.bindString(2, pPointInfo.GetSAMPA());
				else											st.bindNull(2);
				// -- 국가명
				if(pPointInfo.m_AddrInfo.strCountry != null)				st.bindString(3, pPointInfo.m_AddrInfo.strCountry);
				else											st.bindNull(3);
				// -- 지역 (도 단위)
				if(pPointInfo.m_AddrInfo.strAdminArea != null)				st.bindString(4, pPointInfo.m_AddrInfo.strAdminArea);
				else											st.bindNull(4);
				// -- 하위 지역 (시 단위)
				if(pPointInfo.m_AddrInfo.strSubAdminArea != null)			st.bindString(5, pPointInfo.m_AddrInfo.strSubAdminArea);
				else											st.bindNull(5);
				// -- 또 하위 지역 (구 단위)
				if(pPointInfo.m_AddrInfo.strLocality != null)				st.bindString(6, pPointInfo.m_AddrInfo.strLocality);
				else											st.bindNull(6);
				// -- 가장 하위 지역 (동,읍,면)
				if(pPointInfo.m_AddrInfo.strSubLocality != null)			st.bindString(7, pPointInfo.m_AddrInfo.strSubLocality);
				else											st.bindNull(7);
				// -- 거리명
				if(pPointInfo.m_AddrInfo.strThoroughfare != null)			st.bindString(8, pPointInfo.m_AddrInfo.strThoroughfare);
				else											st.bindNull(8);
				// -- 건물번호
				if(pPointInfo.m_AddrInfo.strSubThoroughfare != null)		st.bindString(9, pPointInfo.m_AddrInfo.strSubThoroughfare);
				else											st.bindNull(9);
				// -- 우편번호
				if(pPointInfo.m_AddrInfo.strPostalCode != null)				st.bindString(10, pPointInfo.m_AddrInfo.strPostalCode);
				else											st.bindNull(10);
				// -- 전화번호
				if(pPointInfo.m_AddrInfo.strPhoneNo != null)					st.bindString(11, pPointInfo.m_AddrInfo.strPhoneNo);
				else											st.bindNull(11);
				// -- ishome
				st.bindString(12, clientid);
				
				st.execute();
			} 
			finally 
			{
				// Closes the statement even when a bind or execute throws.
				if(st != null)
				{
					st.close();
				}
			}
		}//else
	}// insertNewData
	
	/**
	 * Rewrites every column of row id, ISHOME included, using the same bind layout as the insert
	 * path. An id with no row, such as 0 from getHomeOfficeDataID when nothing matched, changes
	 * nothing.
	 */
	public void UpdateData(PointInfo pPointInfo, int id, String clientid) 
	{
		SQLiteDatabase 	db			= null;
		String 			szQuery 	= null;
		SQLiteStatement st 			= null;
		
		try 
		{
			db = mHomeOfficeDBHelper.getWritableDatabase();
			
			szQuery = "UPDATE HOMEOFFICE " +
					  "SET NAME = ?, SAMPA = ?, COUNTRY = ?, ADMINAREA = ?, SUBADMINAREA = ?, LOCALITY = ?, " +
					  "SUBLOCALITY = ?, THOROUGHFARE = ?, SUBTHOROUGHFARE = ?, POSTALCODE = ?, TELEPHONE = ?, X_COOR = %d, Y_COOR = %d, ISHOME = ? " +
					  "WHERE ID = %d";
			// The three %d values fill in order: X, then Y, then the WHERE ID.
			szQuery = String.format(Locale.US, szQuery, pPointInfo.m_x, pPointInfo.m_y, id);
			
			st = db.compileStatement(szQuery);
			
			// -- 이름
			if(pPointInfo.GetName() != null)				st.bindString(1, pPointInfo.GetName());
			else											st.bindNull(1);
			// --
			if(pPointInfo.GetSAMPA() != null)				st.bindString(2, pPointInfo.GetSAMPA());
			else											st.bindNull(2);
			// -- 국가명
			if(pPointInfo.m_AddrInfo.strCountry != null)				st.bindString(3, pPointInfo.m_AddrInfo.strCountry);
			else											st.bindNull(3);
			// -- 지역 (도 단위)
			if(pPointInfo.m_AddrInfo.strAdminArea != null)				st.bindString(4, pPointInfo.m_AddrInfo.strAdminArea);
			else											st.bindNull(4);
			// -- 하위 지역 (시 단위)
			if(pPointInfo.m_AddrInfo.strSubAdminArea != null)			st.bindString(5, pPointInfo.m_AddrInfo.strSubAdminArea);
			else											st.bindNull(5);
			// -- 또 하위 지역 (구 단위)
			if(pPointInfo.m_AddrInfo.strLocality != null)				st.bindString(6, pPointInfo.m_AddrInfo.strLocality);
			else											st.bindNull(6);
			// -- 가장 하위 지역 (동,읍,면)
			if(pPointInfo.m_AddrInfo.strSubLocality != null)				st.bindString(7, pPointInfo.m_AddrInfo.strSubLocality);
			else											st.bindNull(7);
			// -- 거리명
			if(pPointInfo.m_AddrInfo.strThoroughfare != null)			st.bindString(8, pPointInfo.m_AddrInfo.strThoroughfare);
			else											st.bindNull(8);
			// -- 건물번호
			if(pPointInfo.m_AddrInfo.strSubThoroughfare != null)		st.bindString(9, pPointInfo.m_AddrInfo.strSubThoroughfare);
			else											st.bindNull(9);
			// -- 우편번호
			if(pPointInfo.m_AddrInfo.strPostalCode != null)				st.bindString(10, pPointInfo.m_AddrInfo.strPostalCode);
			else											st.bindNull(10);
			// -- 전화번호
			if(pPointInfo.m_AddrInfo.strPhoneNo != null)					st.bindString(11, pPointInfo.m_AddrInfo.strPhoneNo);
			else											st.bindNull(11);
			// -- ishome
			st.bindString(12, clientid);
			
			st.execute();
		} 
		finally 
		{
			if(st != null)
			{
				st.close();
			}
		}
	}// UpdateData
	
	
	/**
	 * 전체 리스트 삭제용 함수
	 */
	public boolean deleteAll()
	{
		SQLiteDatabase 	db			= null;
		String 			szQuery 	= null;
		
		// Replaces the helper first when homeoffice.db is missing from disk, so the drop and
		// recreate below use a helper for the current account folder.
		checkHelperAndDBFiles();
		
		db = mHomeOfficeDBHelper.getWritableDatabase();
		
		szQuery = "DROP TABLE HOMEOFFICE";
		//전체삭제
		db.execSQL(szQuery);// 테이블 전체삭제
		
		// onCreate is called directly on the open handle to rebuild the now-empty table; any SQL
		// error propagates instead of returning false.
		mHomeOfficeDBHelper.onCreate(db);// 테이블 생성
		
		return true;
	}///deleteAll
	
	/**
	 * Recomputes the account path from the package name. When homeoffice.db is absent there, it
	 * swaps in a new helper for that folder; otherwise the current helper stays.
	 */
	private void checkHelperAndDBFiles(){
		String szDataPath = EnNavCore2Activity.makeAccountPath(mContext.getPackageName());
		File filePointInfo = new File(szDataPath + HOME_OFFICE_DB_PATH + HOME_OFFICE_DB_FILE_NAME);
		if(!filePointInfo.exists()){
			if(mHomeOfficeDBHelper != null){
				mHomeOfficeDBHelper = null;
			}
			mHomeOfficeDBHelper = new HomeOfficeDBHelper(mContext, szDataPath + HOME_OFFICE_DB_PATH);
		}
	}
	
	/**
	 * Returns the number of rows whose ISHOME matches the argument under LIKE. Any exception is
	 * printed and reported as 0, which insertNewData treats as unsaved, so it takes the insert
	 * path.
	 */
	public int checksAlreadySavedPoint(String ishome){
		
		SQLiteDatabase	db			= null;
		String 			szQuery	 	= null;
		Cursor 			cursor		= null;
		
		try 
		{
			db = mHomeOfficeDBHelper.getWritableDatabase();
			
			int resultCnt = 0;
			
			szQuery = "SELECT * FROM HOMEOFFICE WHERE ISHOME LIKE ?";
			
			cursor = mHomeOfficeDBHelper.getReadableDatabase().rawQuery(szQuery, new String[] { String.valueOf(ishome) });
			
			resultCnt = cursor.getCount();
			
			// The finally block still closes the cursor after this return.
			return resultCnt;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			
			if(cursor != null)
				cursor.close();
		}
		
		
		return 0;
		
	}
}
