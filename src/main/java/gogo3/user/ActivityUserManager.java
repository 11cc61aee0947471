/*
 * Builds user-activity records, posts them to a server through JSON_Data, and stores failed ones
 * in the SQLite queue for a later resend. sendDatas sends one record and queues it on either error
 * callback. sendAllDatas loads all stored rows into list and sends them one at a time; each
 * success deletes the current row and sends the next. During that chain, dbIndex holds the current
 * row key and listIndex the current list position. pCallback holds the latest callback given to
 * sendForServer.
 */
package gogo3.user;

import android.content.Context;

import com.util.LogUtil;

import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class ActivityUserManager {
	
	public static final String ID_DEFAULT = "BYOM2CONNECTED";
	
	public EnActivity pActivity;
	
	public ActivityUserDBManager mauDBManager = null;
	/**
	 * Holds the last non-null callback passed to sendForServer; a later call with a null callback
	 * reuses it.
	 */
	public MAUSendCallBack pCallback = null;
	
	/**
	 * Snapshot of the stored rows, rebuilt on each sendAllDatas call.
	 */
	public ArrayList<UserActivityData> list = null;
	
	public String DB_NAME = null;
	
	/**
	 * Both indices are -1 while no resend chain is running.
	 */
	public int dbIndex = -1;
	public int listIndex = -1;
	
	public ActivityUserManager(EnActivity parent){
		// The database file sits in a user subfolder of the device memory path and is opened at
		// schema version 1.
		DB_NAME = DeviceMemoryManager.loadMemoryPath(parent) + "/user/amu.db";
		pActivity = parent;
		mauDBManager = new ActivityUserDBManager(parent, DB_NAME, null, 1);
	}
	
	/**
	 * Returns false both for an empty table and when the size query failed, which returns -1.
	 */
	public boolean savedDataExist(){
		if(mauDBManager != null && mauDBManager.getDBSize() > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * A success stores nothing. Either error path, whether the server refused or an exception
	 * occurred, queues the same record for a later sendAllDatas.
	 */
	public void sendDatas(final UserActivityData datas){
		sendForServer(datas, new MAUSendCallBack() {
			
			@Override
			public void onProcessStart() {
				
			}
			
			@Override
			public void onProcessSuccess(UserActivityData data) {
			}
			
			@Override
			public void onErrorOccoured(JSON_Data jData) {
				mauDBManager.insertNewData(datas);
			}

			@Override
			public void onErrorOccoured(Exception e) {
				mauDBManager.insertNewData(datas);
			}
		});
	}
	
	public void sendAllDatas(){
		list = new ArrayList<UserActivityData>();
		UserActivityData datas = null;
		
		if(mauDBManager != null && mauDBManager.getDBSize() > 0){
			// getDBSize reopens the database on every loop test. Rows are fetched by position from
			// 0 to size-1, and null results are skipped.
			for(int i = 0; i < mauDBManager.getDBSize(); i++){
				datas = mauDBManager.getData(i);
				if(datas != null){
					list.add(datas);
				}
			}
		}
		if(list.size() > 0){
			
			MAUSendCallBack callback = new MAUSendCallBack() {
				
				@Override
				public void onProcessSuccess(UserActivityData datas) {
					// Deletes by key and then steps the key by one. For example, with a first key
					// of 5 and three rows, the successes delete keys 5, 6 and 7 in turn. After the
					// last row both indices reset to -1 and the table is dropped.
					mauDBManager.deleteData(dbIndex);
					dbIndex++;
					listIndex++;
					
					if(listIndex < list.size())
						sendForServer(list.get(listIndex), this);
					else{
						dbIndex = -1;
						listIndex = -1;
						mauDBManager.deleteAllData();
					}
				}
				
				// An error ends the chain: the remaining rows stay stored and the indices keep
				// their current values.
				@Override
				public void onErrorOccoured(JSON_Data data) {
				}
				
				@Override
				public void onErrorOccoured(Exception e) {
				}
				
				@Override
				public void onProcessStart() {
				}
			};
			
			listIndex = 0;
			// If reading the first key fails it returns -1, and nothing is sent.
			dbIndex = mauDBManager.getFirstIndex();
			
			if(dbIndex != -1)
				sendForServer(list.get(listIndex), callback);
		}
	}
	
	/**
	 * The record gets index -1 because it has no database key yet. Its date is the current local
	 * time as yyyy-MM-dd HH:mm:ss in the US locale. The user ID comes from preferences, or is
	 * empty if none is stored, and internal builds replace it with a fixed test ID.
	 */
	public UserActivityData makeUserData(String vehicleID, int AppGogoID){
		UserActivityData data = new UserActivityData();
		EnActivity ena = pActivity;
		String id = ena.getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS).getString("USER_ID", "");
		if(EnNavCore2Activity.INTERNAL_APPLICATION){
			id = "qa_tester@mail.example";
		}
		long time = System.currentTimeMillis();
		SimpleDateFormat dayTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		String str = dayTime.format(time);
		
		data.insertData(-1, str, id, vehicleID, Integer.toString(AppGogoID));
		
		return data;
	}
	
	/**
	 * onProcessStart fires when the request starts, onProcessSuccess when the server result is
	 * "ok", and one of the two onErrorOccoured overloads otherwise.
	 */
	public interface MAUSendCallBack{
		void onProcessStart();
		void onProcessSuccess(UserActivityData datas);
		void onErrorOccoured(JSON_Data data);
		void onErrorOccoured(Exception e);
	}
	
	/**
	 * A non-null callback replaces the field, and the local final copy made below keeps this
	 * request tied to the callback in effect when it was sent. A null record sends nothing.
	 */
	public void sendForServer(final UserActivityData datas, MAUSendCallBack callback){
		if(callback != null)
			pCallback = callback;
		if(datas != null){
			final MAUSendCallBack pCallback = this.pCallback;
			JSON_Data json = new JSON_Data(pActivity);
			JSONObject data = json.putJSONVehicleData(datas.user_id, datas.vehicle_id, datas.appgogo_sn, datas.date);
			
			json.sendJSONDatas(data, new JSON_Data.JSONRequestCallback() {
				
				@Override
				public void onStart() {
					LogUtil.logServer("BYOM2 Infomation send start");
					if(pCallback != null){
						pCallback.onProcessStart();
					}
				}
				@Override
				public void onError(Exception e, JSON_Data data) {
					LogUtil.logServer("BYOM2 Infomation send error");
					// A JSON_Data is present when the server described the error; otherwise only
					// the exception is passed on.
					if(data != null){
						LogUtil.logServer("Error Message : " + data.message);
						if(pCallback != null){
							pCallback.onErrorOccoured(data);
						}
					}else{
						e.printStackTrace();
						
						if(pCallback != null){
							pCallback.onErrorOccoured(e);
						}
					}
					
				}
				@Override
				public void onEnd(JSON_Data data) {
					// Only a result of exactly "ok" counts as success; any other result is
					// reported as an error carrying the JSON_Data.
					if(data.result.equals("ok")){
						LogUtil.logServer("BYOM2 Infomation send end");
						if(pCallback != null){
							pCallback.onProcessSuccess(datas);
						}
					}else{
						LogUtil.logServer("BYOM2 Infomation send failed : " + data.message);
						
						if(pCallback != null){
							pCallback.onErrorOccoured(data);
						}
					}
				}
			});
		}
	}
	
	/**
	 * index holds the database key when the record is loaded from the table, and -1 when it is
	 * built by makeUserData.
	 */
	public static class UserActivityData{
		public int index;
		public String date;

		public String user_id;
		public String vehicle_id;
		public String appgogo_sn;
		
		public UserActivityData(){	}
		
		public UserActivityData(int index, String date, String user_id, String vehicle_id, String appgogo_sn){
			this.index = index;
			this.date = date;
			this.user_id = user_id;
			this.vehicle_id = vehicle_id;
			this.appgogo_sn = appgogo_sn;
		}
		
		public void insertData(int index, String date, String user_id, String vehicle_id, String appgogo_sn){
			this.index = index;
			this.date = date;
			this.user_id = user_id;
			this.vehicle_id = vehicle_id;
			this.appgogo_sn = appgogo_sn;
		}
		
	}
}
