/*
 * Opens the SQLite file homeoffice.db under a caller-given root path and creates one HOMEOFFICE
 * table, holding a saved place's name, address fields, telephone, integer X/Y coordinates and an
 * ISHOME text flag.
 */
package gogo3.ennavcore2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HomeOfficeDBHelper extends SQLiteOpenHelper {
	private static final String HOME_DB_NAME = "homeoffice.db";
	

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		String sqlHOMEOFFICE= "CREATE TABLE IF NOT EXISTS HOMEOFFICE ("
					+ "ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, SAMPA TEXT, COUNTRY TEXT, ADMINAREA TEXT, SUBADMINAREA TEXT, " 
					+ "LOCALITY TEXT, SUBLOCALITY TEXT, THOROUGHFARE TEXT, SUBTHOROUGHFARE TEXT, POSTALCODE TEXT, TELEPHONE TEXT, "
					+ "X_COOR INTEGER, Y_COOR INTEGER, ISHOME TEXT)";
		
		db.execSQL(sqlHOMEOFFICE);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {	
		// Any version change drops the table and all saved rows before recreating it.
		db.execSQL("DROP TABLE " + "HOMEOFFICE");
		onCreate(db);
	}
    
	public HomeOfficeDBHelper(Context context, String strDataRootPath) {		
		super(context, strDataRootPath+HOME_DB_NAME, null, 1);
	}
	
	
}
