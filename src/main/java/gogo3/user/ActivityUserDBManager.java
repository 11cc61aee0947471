/*
 * Keeps a queue of user-activity records in one SQLite table, with columns for date, user ID,
 * vehicle ID and serial. Each public method opens its own database, runs one query or change, and
 * closes it in finally, so no connection is held between calls. Errors are printed and then
 * swallowed, and reads fall back to -1 or null. Rows are read by cursor position from an unordered
 * full-table query, but they are deleted by their autoincrement key.
 */
package gogo3.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import gogo3.ennavcore2.Resource;

public class ActivityUserDBManager extends SQLiteOpenHelper{

	public ActivityUserDBManager(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The index column autoincrements, so keys only rise. The other four columns are stored as
		// text, the serial number included.
		String initSql = "CREATE TABLE IF NOT EXISTS "
				+ Resource.MAU_FLAG_TABLE 
				+ " (" + Resource.MAU_FLAG_INDEX	+ " " + "INTEGER PRIMARY KEY AUTOINCREMENT, "
					   + Resource.MAU_FLAG_DATE 	+ " " + "TEXT, "
					   + Resource.MAU_FLAG_ID 		+ " " + "TEXT, "
					   + Resource.MAU_FLAG_VEHICLE 	+ " " + "TEXT, "
					   + Resource.MAU_FLAG_APPGOGO  + " " + "TEXT);";
		db.execSQL(initSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops and recreates the table, which discards every queued row. The version numbers are
		// ignored, and deleteAllData relies on this to clear the table.
		String deleteSql = "drop table if exists " + Resource.MAU_FLAG_TABLE;
		db.execSQL(deleteSql);
		onCreate(db);
	}
	
	/**
	 * Counts rows by loading the whole table into a cursor. If opening or querying fails it
	 * returns -1, so callers that test for > 0 treat a failure the same as an empty table.
	 */
	public int getDBSize(){
		SQLiteDatabase db = null;
		Cursor cur = null;
		int size = -1;
		
		try{
			db = this.getReadableDatabase();
			cur = db.query(Resource.MAU_FLAG_TABLE, null, null, null, null, null, null);
			size = cur.getCount();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db != null){
				db.close();
			}
			if(cur != null){
				cur.close();
			}
		}
		return size;
	}
	
	public int getFirstIndex(){
		SQLiteDatabase db = null;
		Cursor cur = null;
		int index = -1;
		
		try{
			db = this.getReadableDatabase();
			cur = db.query(Resource.MAU_FLAG_TABLE, null, null, null, null, null, null);
			
			// On an empty table moveToFirst returns false and getInt throws. The catch then leaves
			// index at -1, which sendAllDatas reads as nothing to send.
			cur.moveToFirst();
			
			index = cur.getInt(cur.getColumnIndex(Resource.MAU_FLAG_INDEX));
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db != null){
				db.close();
			}
			if(cur != null){
				cur.close();
			}
		}
		return index;
	}
	
	/**
	 * The record's own index field is not written, because SQLite assigns the key.
	 */
	public void insertNewData(ActivityUserManager.UserActivityData datas){
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();
			ContentValues newValue = new ContentValues();
			
			newValue.put(Resource.MAU_FLAG_DATE, datas.date);
			newValue.put(Resource.MAU_FLAG_ID, datas.user_id);
			newValue.put(Resource.MAU_FLAG_VEHICLE, datas.vehicle_id);
			newValue.put(Resource.MAU_FLAG_APPGOGO, datas.appgogo_sn);
			
			db.insert(Resource.MAU_FLAG_TABLE, null, newValue);
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db != null){
				db.close();
			}
		}
	}
	
	public void deleteData(int index){
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();
			// Matches on the autoincrement key, not the cursor position. A key with no matching
			// row deletes nothing and raises no error.
			db.delete(	Resource.MAU_FLAG_TABLE, 
						Resource.MAU_FLAG_INDEX + "=?", 
						new String[] {Integer.toString(index)});
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db != null){
				db.close();
			}
		}
	}
	
	public void deleteAllData(){
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();
			// Any version pair works here, since onUpgrade only drops and recreates the table.
			onUpgrade(db, 1, 1);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db != null){
				db.close();
			}
		}
	}
	
	public ActivityUserManager.UserActivityData getData(int index){
		SQLiteDatabase db = null;
		Cursor cur = null;
		ActivityUserManager.UserActivityData datas = null;
		
		try{
			db = this.getReadableDatabase();
			cur = db.query(Resource.MAU_FLAG_TABLE, null, null, null, null, null, null);
			
			// index is a 0-based cursor position in query order, not the key column. If the
			// position is out of range, the getters throw after datas already exists, so an empty
			// record comes back. Null is returned only when opening or querying fails.
			cur.moveToPosition(index);
			
			datas = new ActivityUserManager.UserActivityData();
			
			datas.insertData(	cur.getInt(cur.getColumnIndex(Resource.MAU_FLAG_INDEX)), 
								cur.getString(cur.getColumnIndex(Resource.MAU_FLAG_DATE)), 
								cur.getString(cur.getColumnIndex(Resource.MAU_FLAG_ID)), 
								cur.getString(cur.getColumnIndex(Resource.MAU_FLAG_VEHICLE)),
								cur.getString(cur.getColumnIndex(Resource.MAU_FLAG_APPGOGO)));
			
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(db != null){
				db.close();
			}
			if(cur != null){
				cur.close();
			}
		}
		return datas;
	}
}
