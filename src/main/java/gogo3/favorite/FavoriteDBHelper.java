/*
 * Opens the SQLite file for saved favourite places at schema version 1, creating a FAVORITES table
 * of place, address, coordinate, rating, review and image-slot columns and a PICTURES table of
 * image blobs with autoincrement IDs. On any version change, both tables are dropped and rebuilt,
 * so stored rows are lost.
 */
package gogo3.favorite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoriteDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "favorite2.db";
	
	public  FavoriteDBHelper(Context context,String strDataRootPath) {
        // The root path is joined directly to the file name, so it must end with a separator, e.g.
        // "/data/x/" gives "/data/x/favorite2.db".
        super(context, strDataRootPath + DB_NAME, null, 1);
    }
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS FAVORITES (" +
														"ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
														"NAME TEXT, " +
														"SAMPA TEXT, " +
														"COUNTRY TEXT, " +
														"ADMINAREA TEXT, " +
														"SUBADMINAREA TEXT, " +
														"LOCALITY TEXT, " +
														"SUBLOCALITY TEXT, " +
														"THOROUGHFARE TEXT, " +
														"SUBTHOROUGHFARE TEXT, " +
														"POSTALCODE TEXT, " +
														"TELEPHONE TEXT, " +
														"X_COOR INTEGER, " +
														"Y_COOR INTEGER, " +
														"CATEGORY INTEGER, " +
														"RATING INTEGER, " +
														"REVIEW TEXT, " +
														"DETAIL TEXT, " +
														"REGISTRANT TEXT, " +	
														"REGDATE TEXT, " +						
														"THUMB_1 INTEGER, " +
														"THUMB_2 INTEGER, "	+					
														"THUMB_3 INTEGER, "	+														
														"THUMB_4 INTEGER, " +	
														"IMAGE_1 INTEGER, "	+	
														"IMAGE_2 INTEGER, "	+			
														"IMAGE_3 INTEGER, "	+			
														"IMAGE_4 INTEGER"+
														")"
							);
		
		// The THUMB_ and IMAGE_ columns in FAVORITES are integers, separate from this table of raw
		// image bytes.
		db.execSQL("CREATE TABLE IF NOT EXISTS PICTURES (ID INTEGER PRIMARY KEY AUTOINCREMENT, IMAGEDATA BLOB)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 기존 테이블 삭제 그리고 새로 생성됨
		db.execSQL("DROP TABLE FAVORITES");
		db.execSQL("DROP TABLE PICTURES");
		
		// Rebuilds both tables with the current schema after they are dropped.
		onCreate(db);
	}
}
