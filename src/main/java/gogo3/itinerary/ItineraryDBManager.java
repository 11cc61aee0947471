/*
 * Stores itineraries as rows of one SQLite table, ITINERARY, and reads them back. Each itinerary
 * is a name, a request date and up to seven place items. getItineraryDBManager hands out one
 * shared instance; building it creates a storage directory under the account path and passes that
 * directory to ItineraryDBHelper, which opens the database for every query method. Each item fills
 * twelve consecutive columns: its name, x, y, and nine address and phone fields. Writing and
 * reading therefore depend on the same fixed column order, with the name and date first. Callers
 * can insert a row, look up a row ID, update or delete by ID, list every row, count rows and test
 * for duplicates.
 */
package gogo3.itinerary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.util.LogUtil;

import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Instances come only from getItineraryDBManager, because both constructors are private; destroy
 * drops the shared instance so the next call builds a new one with the path computed at that time.
 */
public class ItineraryDBManager {
	/**
	 * Overwritten by every getItineraryDBManager call and every constructor run, so it holds the
	 * latest caller's context, which is not necessarily the one the helper was built with.
	 */
	public static Context mContext;
	/**
	 * Null until the first getItineraryDBManager call and again after destroy.
	 */
	private static ItineraryDBManager mItineraryDBManager = null;
	
	/**
	 * Appended to the account path; for example, an account path "/x" gives the directory
	 * "/x/user/itinerary/" that is handed to the helper.
	 */
	private static final String ITINERARY_DB_PATH = "/user/itinerary/";
	private static final String ITINERARY_DB_FILE_NAME = "itinerary.db";
	
	/**
	 * Must be assigned before the one-argument constructor runs, since that constructor reads it;
	 * getItineraryDBManager sets it first for that reason.
	 */
	private static String itinerary_dataPath;
	
	
	/**
	 * Opens the database for every query; destroy sets it to null, so this instance must not be
	 * queried after destroy.
	 */
	private ItineraryDBHelper mItineraryDBHelper;
	
	private ItineraryDBManager(Context context) {
		// Delegates with the static path that getItineraryDBManager has already filled in.
		this(context, itinerary_dataPath);
	}
	
	private ItineraryDBManager(Context context, String strDataPath) {
		mContext = context;
		LogUtil.logMessageProc("[ItineraryDBManager] 저장경로 -> " + strDataPath);
		File dir;
		// mkdirs creates every missing parent as well, so the helper always receives a directory
		// path that has been created if it was absent.
		dir = new File(strDataPath + ITINERARY_DB_PATH);
		if (dir.exists() == false) {
			dir.mkdirs();
		}
		mItineraryDBHelper = new ItineraryDBHelper(mContext, strDataPath + ITINERARY_DB_PATH);
	}
	
	/**
	 * Returns the one shared instance, building it on first use or after destroy.
	 */
	public static ItineraryDBManager getItineraryDBManager(Context context) {
		mContext = context;
		// The path is recomputed on every call but is only used when no instance exists yet, so
		// later calls keep the directory chosen at construction.
		itinerary_dataPath = EnNavCore2Activity.makeAccountPath(context.getPackageName());
		if (mItineraryDBManager == null) {
			mItineraryDBManager = new ItineraryDBManager(context);
		}
		return mItineraryDBManager;
	}
	
	/**
	 * Clears the shared instance and this object's helper without closing the database; a caller
	 * still holding this object can no longer run queries through it.
	 */
	public void destroy() {
		mItineraryDBManager = null;
		mItineraryDBHelper = null;
	}
	
	
	
	//일정 관리 등록
    public void insertNewData(ItineraryObj itineraryObj) 
    {
    	SQLiteStatement st = null;

        try 
        {
            SQLiteDatabase db = mItineraryDBHelper.getWritableDatabase();
            
            // There are 86 placeholders: two for the name and date, then twelve for each of seven
            // item slots (2 + 7 × 12 = 86).
            String sql = "INSERT INTO ITINERARY (OBJ_NAME, REQ_DATE, FIRST_ITEM_NAME, FIRST_X_COOR, FIRST_Y_COOR, FIRST_COUNTRY, FIRST_ADMINAREA, FIRST_SUBADMINAREA, FIRST_LOCALITY, FIRST_SUBLOCALITY, FIRST_THOROUGHFARE, FIRST_SUBTHOROUGHFARE, FIRST_POSTALCODE, FIRST_TELEPHONE, SECOND_ITEM_NAME, SECOND_X_COOR, SECOND_Y_COOR, SECOND_COUNTRY, SECOND_ADMINAREA, SECOND_SUBADMINAREA, SECOND_LOCALITY, SECOND_SUBLOCALITY, SECOND_THOROUGHFARE, SECOND_SUBTHOROUGHFARE, SECOND_POSTALCODE, SECOND_TELEPHONE, THIRD_ITEM_NAME, THIRD_X_COOR, THIRD_Y_COOR, THIRD_COUNTRY, THIRD_ADMINAREA, THIRD_SUBADMINAREA, THIRD_LOCALITY, THIRD_SUBLOCALITY, THIRD_THOROUGHFARE, THIRD_SUBTHOROUGHFARE, THIRD_POSTALCODE, THIRD_TELEPHONE, FOURTH_ITEM_NAME, FOURTH_X_COOR, FOURTH_Y_COOR, FOURTH_COUNTRY, FOURTH_ADMINAREA, FOURTH_SUBADMINAREA, FOURTH_LOCALITY, FOURTH_SUBLOCALITY, FOURTH_THOROUGHFARE, FOURTH_SUBTHOROUGHFARE, FOURTH_POSTALCODE, FOURTH_TELEPHONE, FIFTH_ITEM_NAME, FIFTH_X_COOR, FIFTH_Y_COOR, FIFTH_COUNTRY, FIFTH_ADMINAREA, FIFTH_SUBADMINAREA, FIFTH_LOCALITY, FIFTH_SUBLOCALITY, FIFTH_THOROUGHFARE, FIFTH_SUBTHOROUGHFARE, FIFTH_POSTALCODE, FIFTH_TELEPHONE, SIXTH_ITEM_NAME, SIXTH_X_COOR, SIXTH_Y_COOR, SIXTH_COUNTRY, SIXTH_ADMINAREA, SIXTH_SUBADMINAREA, SIXTH_LOCALITY, SIXTH_SUBLOCALITY, SIXTH_THOROUGHFARE, SIXTH_SUBTHOROUGHFARE, SIXTH_POSTALCODE, SIXTH_TELEPHONE, SEVENTH_ITEM_NAME, SEVENTH_X_COOR, SEVENTH_Y_COOR, SEVENTH_COUNTRY, SEVENTH_ADMINAREA, SEVENTH_SUBADMINAREA, SEVENTH_LOCALITY, SEVENTH_SUBLOCALITY, SEVENTH_THOROUGHFARE, SEVENTH_SUBTHOROUGHFARE, SEVENTH_POSTALCODE, SEVENTH_TELEPHONE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            
            // The text contains no format specifiers, so formatting returns it unchanged.
            sql = String.format(Locale.US, sql);
            
            st = db.compileStatement(sql);
            
            // Placeholders are numbered from 1, and bindingNum advances once per column, so item i
            // starts at 3 + 12 × i; for example, the third item (i = 2) starts at placeholder 27.
            int bindingNum = 1;
            
            if(itineraryObj.name != null) { st.bindString(bindingNum, itineraryObj.name); }
            else { st.bindNull(bindingNum); }
            bindingNum++;
            
            // A missing date is stored as an empty string here, while upDateData stores NULL in
            // the same case.
            if(itineraryObj.date != null) { st.bindString(bindingNum, itineraryObj.date); }
            else { st.bindString(bindingNum, ""); }
            bindingNum++;
            
            
            
            // Slots past the end of the list stay unbound, which SQLite treats as NULL; that NULL
            // item name is where getItineraryItemData stops reading. A list of more than seven
            // items would try to bind past placeholder 86.
            for (int i = 0; i < itineraryObj.items.size(); i++) {
            	if(itineraryObj.items.get(i).upperText != null) { st.bindString(bindingNum, itineraryObj.items.get(i).upperText); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	// A zero coordinate is written as -1 in this method; upDateData writes NULL
            	// instead.
            	if(itineraryObj.items.get(i).lx != 0) { st.bindLong(bindingNum, itineraryObj.items.get(i).lx); }
            	else { st.bindLong(bindingNum, -1); } 
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).ly != 0) { st.bindLong(bindingNum, itineraryObj.items.get(i).ly); }
            	else { st.bindLong(bindingNum, -1); } 
            	bindingNum++;
            	
            	// lowerText is read with no null check, so every item passed in must carry a
            	// non-null lowerText.
            	if(itineraryObj.items.get(i).lowerText.strCountry != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strCountry); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strAdminArea != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strAdminArea); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strSubAdminArea != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strSubAdminArea); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strLocality != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strLocality); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strSubLocality != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strSubLocality); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strThoroughfare != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strThoroughfare); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strSubThoroughfare != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strSubThoroughfare); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strPostalCode != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strPostalCode); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strPhoneNo != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strPhoneNo); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
			}

            // Runs the insert without returning the new row's ID; getDataID can look that ID up
            // afterwards by name and date.
            st.execute();
        } 
        finally 
        {
            // Closing in finally releases the compiled statement even when a bind or the insert
            // throws.
            if (st != null) 
            {
                st.close();
            }
        }
    }
    
    //삽입할 데이터 DB ID 값 가져오기
    public int getDataID(String objName, String requestTime) 
    {
    	// Stays 0 when no row matches, so callers see 0 as "not found".
    	int dataID = 0;
    	Cursor c = null;
        try 
        {
            SQLiteDatabase db = mItineraryDBHelper.getWritableDatabase();
            // SQLite's LIKE ignores ASCII case by default, so the name "Trip" also matches a
            // stored "trip".
            String sql = "SELECT * FROM ITINERARY WHERE OBJ_NAME LIKE ? AND REQ_DATE LIKE ?";
            // String.valueOf turns a null argument into the text "null", not into a SQL NULL.
            c = db.rawQuery(sql, new String[] { String.valueOf(objName), String.valueOf(requestTime) });
            
            if(c.getCount() > 0 && c.moveToNext())
            {
            	// Takes column 0 of the first returned row as the ID; when several rows match,
            	// only the first is used.
            	dataID = c.getInt(0);
            }
        } 
        finally 
        {
        	if (c != null) 
        	{
        		c.close();
        	}
        }
        
        return dataID;
    }
    
    //저장되었던 일정관리 수정
    public void upDateData(ItineraryObj itineraryObj, int rowid) 
    {
    	SQLiteStatement st = null;

        try {
            SQLiteDatabase db = mItineraryDBHelper
                    .getWritableDatabase();
            // Uses the same 86 columns in the same order as insertNewData; the row ID is written
            // into the WHERE clause as text rather than bound as a parameter.
            String sql = "UPDATE ITINERARY SET OBJ_NAME = ?, REQ_DATE = ?, FIRST_ITEM_NAME = ?, FIRST_X_COOR = ?, FIRST_Y_COOR = ?, FIRST_COUNTRY = ?, FIRST_ADMINAREA = ?, FIRST_SUBADMINAREA = ?, FIRST_LOCALITY = ?, FIRST_SUBLOCALITY = ?, FIRST_THOROUGHFARE = ?, FIRST_SUBTHOROUGHFARE = ?, FIRST_POSTALCODE = ?, FIRST_TELEPHONE = ?, SECOND_ITEM_NAME = ?, SECOND_X_COOR = ?, SECOND_Y_COOR = ?, SECOND_COUNTRY = ?, SECOND_ADMINAREA = ?, SECOND_SUBADMINAREA = ?, SECOND_LOCALITY = ?, SECOND_SUBLOCALITY = ?, SECOND_THOROUGHFARE = ?, SECOND_SUBTHOROUGHFARE = ?, SECOND_POSTALCODE = ?, SECOND_TELEPHONE = ?, THIRD_ITEM_NAME = ?, THIRD_X_COOR = ?, THIRD_Y_COOR = ?, THIRD_COUNTRY = ?, THIRD_ADMINAREA = ?, THIRD_SUBADMINAREA = ?, THIRD_LOCALITY = ?, THIRD_SUBLOCALITY = ?, THIRD_THOROUGHFARE = ?, THIRD_SUBTHOROUGHFARE = ?, THIRD_POSTALCODE = ?, THIRD_TELEPHONE = ?, FOURTH_ITEM_NAME = ?, FOURTH_X_COOR = ?, FOURTH_Y_COOR = ?, FOURTH_COUNTRY = ?, FOURTH_ADMINAREA = ?, FOURTH_SUBADMINAREA = ?, FOURTH_LOCALITY = ?, FOURTH_SUBLOCALITY = ?, FOURTH_THOROUGHFARE = ?, FOURTH_SUBTHOROUGHFARE = ?, FOURTH_POSTALCODE = ?, FOURTH_TELEPHONE = ?, FIFTH_ITEM_NAME = ?, FIFTH_X_COOR = ?, FIFTH_Y_COOR = ?, FIFTH_COUNTRY = ?, FIFTH_ADMINAREA = ?, FIFTH_SUBADMINAREA = ?, FIFTH_LOCALITY = ?, FIFTH_SUBLOCALITY = ?, FIFTH_THOROUGHFARE = ?, FIFTH_SUBTHOROUGHFARE = ?, FIFTH_POSTALCODE = ?, FIFTH_TELEPHONE = ?, SIXTH_ITEM_NAME = ?, SIXTH_X_COOR = ?, SIXTH_Y_COOR = ?, SIXTH_COUNTRY = ?, SIXTH_ADMINAREA = ?, SIXTH_SUBADMINAREA = ?, SIXTH_LOCALITY = ?, SIXTH_SUBLOCALITY = ?, SIXTH_THOROUGHFARE = ?, SIXTH_SUBTHOROUGHFARE = ?, SIXTH_POSTALCODE = ?, SIXTH_TELEPHONE = ?, SEVENTH_ITEM_NAME = ?, SEVENTH_X_COOR = ?, SEVENTH_Y_COOR = ?, SEVENTH_COUNTRY = ?, SEVENTH_ADMINAREA = ?, SEVENTH_SUBADMINAREA = ?, SEVENTH_LOCALITY = ?, SEVENTH_SUBLOCALITY = ?, SEVENTH_THOROUGHFARE = ?, SEVENTH_SUBTHOROUGHFARE = ?, SEVENTH_POSTALCODE = ?, SEVENTH_TELEPHONE = ? WHERE ID = %d";
            // Locale.US keeps the %d digits ASCII; for example, rowid 12 yields "WHERE ID = 12".
            sql = String.format(Locale.US, sql, rowid);
            st = db.compileStatement(sql);
            
            int bindingNum = 1;
            
            if(itineraryObj.name != null) { st.bindString(bindingNum, itineraryObj.name); }
            else { st.bindNull(bindingNum); }
            bindingNum++;
            
            // A missing date becomes NULL here, not the empty string that insertNewData uses.
            if(itineraryObj.date != null) { st.bindString(bindingNum, itineraryObj.date); }
            else { st.bindNull(bindingNum); }
            bindingNum++;
            
            // Placeholders for slots past the end of the list stay unbound and so are set to NULL,
            // which clears any items the row held beyond the new list's length.
            for (int i = 0; i < itineraryObj.items.size(); i++) {
            	if(itineraryObj.items.get(i).upperText != null) { st.bindString(bindingNum, itineraryObj.items.get(i).upperText); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	// Zero coordinates become NULL in this method rather than -1.
            	if(itineraryObj.items.get(i).lx != 0) { st.bindLong(bindingNum, itineraryObj.items.get(i).lx); }
            	else { st.bindNull(bindingNum); } 
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).ly != 0) { st.bindLong(bindingNum, itineraryObj.items.get(i).ly); }
            	else { st.bindNull(bindingNum); } 
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strCountry != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strCountry); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strAdminArea != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strAdminArea); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strSubAdminArea != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strSubAdminArea); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strLocality != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strLocality); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strSubLocality != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strSubLocality); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strThoroughfare != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strThoroughfare); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strSubThoroughfare != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strSubThoroughfare); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strPostalCode != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strPostalCode); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
            	
            	if(itineraryObj.items.get(i).lowerText.strPhoneNo != null) { st.bindString(bindingNum, itineraryObj.items.get(i).lowerText.strPhoneNo); }
            	else { st.bindNull(bindingNum); }
            	bindingNum++;
			}

            // Changes at most the rows whose ID equals rowid; if no row has that ID, nothing
            // changes and no error is raised.
            st.execute();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }


    public void removeData(int no) {
        SQLiteDatabase db = mItineraryDBHelper.getWritableDatabase();
        // Deletes by ID; an ID that no row has deletes nothing and raises no error.
        String sql = "DELETE FROM ITINERARY WHERE ID = %d";
        sql = String.format(Locale.US, sql, no);
        
        db.execSQL(sql);
    }


    public List<ItineraryObj> getItineraryItemData() 
    {
        // The list is created before the query runs, so a normal return is never null; if the
        // table is empty, an empty list is returned.
        List<ItineraryObj> list = null;
        Cursor c = null;
        try {
            SQLiteDatabase db = mItineraryDBHelper.getWritableDatabase();
            list = new ArrayList<ItineraryObj>();
            // Columns are listed explicitly so their indexes are fixed: 0 is ID, 1 is the name, 2
            // is the date, and item slot i spans 3 + 12 × i through 14 + 12 × i (slot 0 spans 3 to
            // 14).
            String sql = "SELECT ID, OBJ_NAME, REQ_DATE, FIRST_ITEM_NAME, FIRST_X_COOR, FIRST_Y_COOR, FIRST_COUNTRY, FIRST_ADMINAREA, FIRST_SUBADMINAREA, FIRST_LOCALITY, FIRST_SUBLOCALITY, FIRST_THOROUGHFARE, FIRST_SUBTHOROUGHFARE, FIRST_POSTALCODE, FIRST_TELEPHONE, SECOND_ITEM_NAME, SECOND_X_COOR, SECOND_Y_COOR, SECOND_COUNTRY, SECOND_ADMINAREA, SECOND_SUBADMINAREA, SECOND_LOCALITY, SECOND_SUBLOCALITY, SECOND_THOROUGHFARE, SECOND_SUBTHOROUGHFARE, SECOND_POSTALCODE, SECOND_TELEPHONE, THIRD_ITEM_NAME, THIRD_X_COOR, THIRD_Y_COOR, THIRD_COUNTRY, THIRD_ADMINAREA, THIRD_SUBADMINAREA, THIRD_LOCALITY, THIRD_SUBLOCALITY, THIRD_THOROUGHFARE, THIRD_SUBTHOROUGHFARE, THIRD_POSTALCODE, THIRD_TELEPHONE, FOURTH_ITEM_NAME, FOURTH_X_COOR, FOURTH_Y_COOR, FOURTH_COUNTRY, FOURTH_ADMINAREA, FOURTH_SUBADMINAREA, FOURTH_LOCALITY, FOURTH_SUBLOCALITY, FOURTH_THOROUGHFARE, FOURTH_SUBTHOROUGHFARE, FOURTH_POSTALCODE, FOURTH_TELEPHONE, FIFTH_ITEM_NAME, FIFTH_X_COOR, FIFTH_Y_COOR, FIFTH_COUNTRY, FIFTH_ADMINAREA, FIFTH_SUBADMINAREA, FIFTH_LOCALITY, FIFTH_SUBLOCALITY, FIFTH_THOROUGHFARE, FIFTH_SUBTHOROUGHFARE, FIFTH_POSTALCODE, FIFTH_TELEPHONE, SIXTH_ITEM_NAME, SIXTH_X_COOR, SIXTH_Y_COOR, SIXTH_COUNTRY, SIXTH_ADMINAREA, SIXTH_SUBADMINAREA, SIXTH_LOCALITY, SIXTH_SUBLOCALITY, SIXTH_THOROUGHFARE, SIXTH_SUBTHOROUGHFARE, SIXTH_POSTALCODE, SIXTH_TELEPHONE, SEVENTH_ITEM_NAME, SEVENTH_X_COOR, SEVENTH_Y_COOR, SEVENTH_COUNTRY, SEVENTH_ADMINAREA, SEVENTH_SUBADMINAREA, SEVENTH_LOCALITY, SEVENTH_SUBLOCALITY, SEVENTH_THOROUGHFARE, SEVENTH_SUBTHOROUGHFARE, SEVENTH_POSTALCODE, SEVENTH_TELEPHONE FROM ITINERARY";
            c = db.rawQuery(sql, null); 
            
            if(c.getCount() > 0) 
            {
            	while (c.moveToNext()) 
                {
                	List<ItineraryItem> list_Item = new ArrayList<ItineraryItem>();
                	
                	// Starts at the first item's name column and advances only while an item is
                	// being read; that is enough because reading stops at the first absent item.
                	int bindingNum = 3;
                	// 한 일정에 최대 7개 항목
                	for (int i = 0; i < 7; i++) 
                	{
                		ItineraryItem item = new ItineraryItem();
                		// A NULL item name ends the row, and later slots are skipped even if they
                		// hold data, so items must sit in consecutive slots starting with the
                		// first.
                		if(c.getString(bindingNum) != null) {
                			item.upperText = c.getString(bindingNum); 
                			bindingNum++;
                			
                			// Coordinates are read as long and narrowed to int; a zero that
                			// insertNewData stored as -1 comes back as -1, not 0.
                			item.lx = (int)c.getLong(bindingNum); 
                			bindingNum++;
                			
                			item.ly = (int)c.getLong(bindingNum);
                			bindingNum++;
                			
                			// Relies on a newly created ItineraryItem already having a non-null
                			// lowerText to fill in.
                			item.lowerText.strCountry = c.getString(bindingNum); 
                			bindingNum++;
                			
                			item.lowerText.strAdminArea = c.getString(bindingNum);
                			bindingNum++;
                			
                			item.lowerText.strSubAdminArea = c.getString(bindingNum); 
                			bindingNum++;
                			
                			item.lowerText.strLocality = c.getString(bindingNum); 
                			bindingNum++;
                			
                			item.lowerText.strSubLocality = c.getString(bindingNum); 
                			bindingNum++;
                			
                			item.lowerText.strThoroughfare = c.getString(bindingNum); 
                			bindingNum++;
                			
                			item.lowerText.strSubThoroughfare = c.getString(bindingNum); 
                			bindingNum++;
                			
                			item.lowerText.strPostalCode = c.getString(bindingNum); 
                			bindingNum++;
                			
                			item.lowerText.strPhoneNo = c.getString(bindingNum);
                			bindingNum++;
                			
                		} else { break; }
                		
                		// Only reached for a present item, because the else branch breaks out of
                		// the loop first.
                		list_Item.add(item);
                	}
                	
                	// Column 1 becomes the name and column 2 the date; without an ORDER BY, rows
                	// come back in whatever order SQLite returns them.
                	ItineraryObj obj_item = new ItineraryObj(list_Item, c.getString(1), c.getString(2));
                	                
                	list.add(obj_item);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }
	
	public int getListSize() {
        // Counts every row by loading the whole table with SELECT * and reading the cursor's
        // count; any exception is printed and the method returns 0.
        int size = 0;
        Cursor c = null;
        try {
	        String countQuery = "SELECT  * FROM ITINERARY";
	        SQLiteDatabase db = mItineraryDBHelper.getReadableDatabase();
	        c = db.rawQuery(countQuery, null);
	        size = c.getCount();
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
        finally {
        	if (c != null) {
        		c.close();
        	} else {
        		size = 0;
        	}
        }

        return size;
    }
	
	// 일정에 이미 저장된 항목인지 체크하는 함수
    public int checksAlreadySavedPoint(int id, String objName, String requestTime)
    {
    	// Counts the rows that match the given ID, name and date together; errors are printed and
    	// give 0.
    	int searchedCount = 0;
    	Cursor c = null;
    	String sql = null;
        
		try 
		{
			mItineraryDBHelper.getWritableDatabase();
			
			sql = "SELECT * FROM ITINERARY WHERE ID = %d AND OBJ_NAME LIKE ? AND REQ_DATE LIKE ?";
			// Only the %d is filled here; the two ? placeholders are left for the arguments passed
			// to rawQuery.
			sql = String.format(Locale.US, sql, id);
			LogUtil.logMethod("[checksAlreadySavedPoint] countQuery = " + sql);
			
			c = mItineraryDBHelper.getReadableDatabase().rawQuery(sql,
					new String[] { String.valueOf(objName), String.valueOf(requestTime) });
			
			searchedCount = c.getCount();
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
        finally {
        	if (c != null) {
        		c.close();
        	} else {
        		searchedCount = 0;
        	}
        }
		LogUtil.logMethod("[checksAlreadySavedPoint] Searched Count = " + searchedCount);
        return searchedCount;
    }
    
    // 일정 이름과 각 항목 좌표가 같은 일정이 이미 저장되어 있는지 체크하는 함수
    public int checksAlreadySavedPoint(String objName, ArrayList<ItineraryItem> itemList)
    {
    	// Counts rows whose name matches and whose first N coordinate pairs equal the items'
    	// pairs, where N is the list size; slots after N are not compared, so a stored itinerary
    	// with extra items still counts.
    	int searchedCount = 0;
    	Cursor c = null;
    	String sql = null;
    	
    	int[] coordinate = new int[itemList.size() * 2];
    	int i = 0;
    	for (int j = 0; j < itemList.size(); j++) {
    		coordinate[i] = itemList.get(j).lx;
    		i++;
    		coordinate[i] = itemList.get(j).ly;
    		i++;
		}
        
		// Picks the query with one X/Y pair for each item; for example, two items produce four
		// conditions on the FIRST_ and SECOND_ columns. Only sizes zero to seven have a case here.
		switch (itemList.size()) 
		{
        // With no items, only the name is compared, so every itinerary with that name counts.
        case 0:
        	sql = "SELECT * FROM ITINERARY WHERE OBJ_NAME LIKE ?";
        	sql = String.format(Locale.US, sql);
        	break;
        case 1:
        	sql = "SELECT * FROM ITINERARY WHERE OBJ_NAME LIKE ? AND FIRST_X_COOR = %d AND FIRST_Y_COOR = %d";
        	// Coordinates go into the SQL text as integers with Locale.US digits; the name stays a
        	// bound parameter.
        	sql = String.format(Locale.US, sql, itemList.get(0).lx, itemList.get(0).ly);
        	break;
		case 2:
        	sql = "SELECT * FROM ITINERARY WHERE OBJ_NAME LIKE ? AND FIRST_X_COOR = %d AND FIRST_Y_COOR = %d AND SECOND_X_COOR = %d AND SECOND_Y_COOR = %d";
        	sql = String.format(Locale.US, sql, itemList.get(0).lx, itemList.get(0).ly,
        											itemList.get(1).lx, itemList.get(1).ly);
        	break;
		case 3:
        	sql = "SELECT * FROM ITINERARY WHERE OBJ_NAME LIKE ? AND FIRST_X_COOR = %d AND FIRST_Y_COOR = %d AND SECOND_X_COOR = %d AND SECOND_Y_COOR = %d AND THIRD_X_COOR = %d AND THIRD_Y_COOR = %d";
        	sql = String.format(Locale.US, sql, itemList.get(0).lx, itemList.get(0).ly,
        											itemList.get(1).lx, itemList.get(1).ly,
        											itemList.get(2).lx, itemList.get(2).ly);
        	break;
		case 4:
        	sql = "SELECT * FROM ITINERARY WHERE OBJ_NAME LIKE ? AND FIRST_X_COOR = %d AND FIRST_Y_COOR = %d AND SECOND_X_COOR = %d AND SECOND_Y_COOR = %d AND THIRD_X_COOR = %d AND THIRD_Y_COOR = %d AND FOURTH_X_COOR = %d AND FOURTH_Y_COOR = %d";
        	sql = String.format(Locale.US, sql, itemList.get(0).lx, itemList.get(0).ly,
        											itemList.get(1).lx, itemList.get(1).ly,
        											itemList.get(2).lx, itemList.get(2).ly,
        											itemList.get(3).lx, itemList.get(3).ly);
        	break;
		case 5:
        	sql = "SELECT * FROM ITINERARY WHERE OBJ_NAME LIKE ? AND FIRST_X_COOR = %d AND FIRST_Y_COOR = %d AND SECOND_X_COOR = %d AND SECOND_Y_COOR = %d AND THIRD_X_COOR = %d AND THIRD_Y_COOR = %d AND FOURTH_X_COOR = %d AND FOURTH_Y_COOR = %d AND FIFTH_X_COOR = %d AND FIFTH_Y_COOR = %d";
        	sql = String.format(Locale.US, sql, itemList.get(0).lx, itemList.get(0).ly,
        											itemList.get(1).lx, itemList.get(1).ly,
        											itemList.get(2).lx, itemList.get(2).ly,
        											itemList.get(3).lx, itemList.get(3).ly,
        											itemList.get(4).lx, itemList.get(4).ly);
        	break;
		case 6:
        	sql = "SELECT * FROM ITINERARY WHERE OBJ_NAME LIKE ? AND FIRST_X_COOR = %d AND FIRST_Y_COOR = %d AND SECOND_X_COOR = %d AND SECOND_Y_COOR = %d AND THIRD_X_COOR = %d AND THIRD_Y_COOR = %d AND FOURTH_X_COOR = %d AND FOURTH_Y_COOR = %d AND FIFTH_X_COOR = %d AND FIFTH_Y_COOR = %d AND SIXTH_X_COOR = %d AND SIXTH_Y_COOR = %d";
        	sql = String.format(Locale.US, sql, itemList.get(0).lx, itemList.get(0).ly,
        											itemList.get(1).lx, itemList.get(1).ly,
        											itemList.get(2).lx, itemList.get(2).ly,
        											itemList.get(3).lx, itemList.get(3).ly,
        											itemList.get(4).lx, itemList.get(4).ly,
													itemList.get(5).lx, itemList.get(5).ly);
        	break;
		case 7:
        	sql = "SELECT * FROM ITINERARY WHERE OBJ_NAME LIKE ? AND FIRST_X_COOR = %d AND FIRST_Y_COOR = %d AND SECOND_X_COOR = %d AND SECOND_Y_COOR = %d AND THIRD_X_COOR = %d AND THIRD_Y_COOR = %d AND FOURTH_X_COOR = %d AND FOURTH_Y_COOR = %d AND FIFTH_X_COOR = %d AND FIFTH_Y_COOR = %d AND SIXTH_X_COOR = %d AND SIXTH_Y_COOR = %d AND SEVENTH_X_COOR = %d AND SEVENTH_Y_COOR = %d";
        	sql = String.format(Locale.US, sql, itemList.get(0).lx, itemList.get(0).ly,
        											itemList.get(1).lx, itemList.get(1).ly,
        											itemList.get(2).lx, itemList.get(2).ly,
        											itemList.get(3).lx, itemList.get(3).ly,
        											itemList.get(4).lx, itemList.get(4).ly,
													itemList.get(5).lx, itemList.get(5).ly,
													itemList.get(6).lx, itemList.get(6).ly);
        	break;
		}
		
		try 
		{
			mItineraryDBHelper.getWritableDatabase();
			
			LogUtil.logMethod("[checksAlreadySavedPoint] countQuery = " + sql);
			
			// The single argument fills the OBJ_NAME placeholder, which every case contains.
			c = mItineraryDBHelper.getReadableDatabase().rawQuery(sql, new String[] { String.valueOf(objName) });
			
			// Errors are printed and leave the count at 0.
			searchedCount = c.getCount();
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
        finally {
        	if (c != null) {
        		c.close();
        	} else {
        		searchedCount = 0;
        	}
        }
		LogUtil.logMethod("[checksAlreadySavedPoint] Searched Count = " + searchedCount);
        return searchedCount;
    }
	
}
