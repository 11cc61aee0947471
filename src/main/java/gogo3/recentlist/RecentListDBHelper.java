/*
 * Opens a SQLite database of recent places, stored as the file recentlist.db under a caller-given
 * root path. It creates one RECENTLIST table with an autoincrement ID, name and address text
 * columns, integer X/Y coordinates and a text registration date.
 */
package gogo3.recentlist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecentListDBHelper extends SQLiteOpenHelper {

	private static final String RECENT_DB_NAME = "recentlist.db";
	
	public RecentListDBHelper(Context context, String strDataRootPath) {
		// The root path is joined to the file name with no separator, so it must already end in
		// one; the schema version is 1.
		super(context, strDataRootPath + RECENT_DB_NAME, null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "RECENTLIST" + " ("
				+ "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "NAME TEXT, "
				+ "SAMPA TEXT, "
				+ "COUNTRY TEXT, "
				+ "ADMINAREA TEXT, "
				+ "SUBADMINAREA TEXT, "
				+ "LOCALITY TEXT, "
				+ "SUBLOCALITY TEXT, "
				+ "THOROUGHFARE TEXT, "
				+ "SUBTHOROUGHFARE TEXT, "
				+ "POSTALCODE TEXT, "
				+ "TELEPHONE TEXT, "
				+ "X_COOR INTEGER, "
				+ "Y_COOR INTEGER, " 
				+ "REGDATE TEXT"
				+ ")");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and rebuilds it empty, so all saved entries are lost.
		db.execSQL("DROP TABLE " + "RECENTLIST");
		onCreate(db);	
	}
    
}
