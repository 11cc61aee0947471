/*
 * Checks or extends a user's paid period through a JSON API over HTTP POST and stores the returned
 * expiry date in SharedPreferences. authDateTask calls startJSON off the main thread. startJSON
 * builds the request with putJSONAuthDate, sends it with getAuthJSONDatas, and reads the parsed
 * fields back from instance fields. Then onPostExecute handles the date according to a mode flag.
 * Because response state lives in fields, each instance handles one request at a time.
 */
package gogo3.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.util.ExceptionSendMail;

import gogo3.download.DownloadListSelectActivity;
import gogo3.download.status.DownloadProcessStatus;
import gogo3.ennavcore2.EnActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON_Auth_Data {

	// JSON
	// save를 할지, 날짜를 확인할지 여부
	public static final int FLAG_SAVE = 0;
	/**
	 * FLAG_GET_AUTHDATE and FLAG_SET_AUTHDATE choose the request type: a status check or an
	 * extension. The FLAG_SAVE* values, 0 to 3, instead choose what authDateTask does with the
	 * result. Equal numbers in the two groups are unrelated.
	 */
	public static final int FLAG_GET_AUTHDATE = 0;
	public static final int FLAG_SET_AUTHDATE = 1;
	public static final int FLAG_SAVE_LOGIN_PROCESS = 1;
	public static final int FLAG_SAVE_TEST_OLD_PURCHASE = 2;
	public static final int FLAG_SAVE_LOGIN_TEST_OLD_PURCHASE = 3;
	public static final String URL_ADDRESS = "https://api.navstore.example/api/json.do";
	/**
	 * Timeout in milliseconds, used as both the connection and the read timeout of the shared
	 * client before each post.
	 */
	public  static int TIMEOUT = 5000;
	
	// Variable
	private InputStream in;
	/**
	 * Response-reading helpers kept as fields and overwritten by each getAuthJSONDatas call.
	 */
	private StringBuilder builder;
	private BufferedReader reader;
	private String line;
	public EnActivity pActivity;
	private DefaultHttpClient client = null;
	private HttpResponse getResponse; 
	
    public String mAuthService = null;
    public String mAuthResult = null;
    public String mAuthMessage = null;
    public String mAuthDate = null;
    
    public int retryCount = 0;
	
	// asynctask
	public AsyncTask<Object, Void, Exception> authDateTask = new AsyncTask<Object, Void, Exception>() {
		SharedPreferences preference;
		String auth_original = null;
		int isLogin = 0;
		String updateLimit = null;
		
		@Override
		protected void onPreExecute() {
			
		}
		
		@Override
		protected Exception doInBackground(Object... params) {
			Exception exception = null;
			// The params are expected in this order: id, password, SharedPreferences, a mode flag
			// as an Integer, and a limit date string used by modes 2 and 3.
			String id = (String)params[0];
			String pw = (String)params[1];
			preference = (SharedPreferences)params[2];
			isLogin = (Integer)params[3];
			updateLimit = (String)params[4];
			
			try {
				// Always a status check. auth_original stays null unless the server answered "ok".
				auth_original = startJSON(FLAG_GET_AUTHDATE, id, pw);
			} catch (Exception e) {
				exception = e;
				e.printStackTrace();
			}
			
			return exception;
		}
		
		@Override
		protected void onPostExecute(Exception result) {
			// Exceptions go to the ExceptionSendMail dialog. A null date leaves the preferences
			// and the activity unchanged.
			if (result != null){
				exceptionProccess(result);
			}
			else{
				if(auth_original != null){
					SharedPreferences.Editor editor = preference.edit();
						switch(isLogin){
						// 저장
						case FLAG_SAVE:
							editor.putString("EXPIRED_DATE", auth_original);
							editor.commit();
							break;
						// 최초 저장
						case FLAG_SAVE_LOGIN_PROCESS:
							editor.putString("EXPIRED_DATE", auth_original);
							editor.commit();
							DownloadProcessStatus status = pActivity.GetDownloadStatus();
							
							Intent intent;
							int resultflag;
	
							// 다운로드 상태 값에 따라 결과를 돌려주거나 다운로드 리스트로 이동
							if(status.DOWNLOADSTATUS == 42){
								status.DOWNLOADSTATUS = 43;
								intent = pActivity.getIntent();
								resultflag = 1;
									
							}else{
								status.DOWNLOADSTATUS = 41;
								intent = new Intent(pActivity, DownloadListSelectActivity.class);
								resultflag = 0;
							}
							
							status.saveStatus(pActivity);

							if(intent != null){
								pActivity.setResult(resultflag, intent);
								pActivity.finish();
							}
							break;
						// 기존 기간제 회원을 대상으로 기간 연장에 대한 처리
						case FLAG_SAVE_TEST_OLD_PURCHASE:
							if(updateLimit != null){
								// Only the first space-separated token of each string is compared,
								// which is the date part of the yyyy-MM-dd HH:mm:ss form. The
								// expiry is replaced only when both date parts match, and the
								// times are ignored.
								StringTokenizer token_exp = new StringTokenizer(auth_original, " ");
								StringTokenizer token_auth = new StringTokenizer(updateLimit, " ");
								
								String exp = token_exp.nextToken();
								String auth = token_auth.nextToken();
								
								if(exp.equals(auth)){
									editor.putString("EXPIRED_DATE", auth_original);
									editor.commit();
								}
							}
							break;
						// 기간제 다운로드 리스트에서 로그인을 요구할 경우
						case FLAG_SAVE_LOGIN_TEST_OLD_PURCHASE:
							// Uses the same date comparison as mode 2, but the commit and
							// navigation happen even when the dates differ. Nothing happens here
							// when updateLimit is null. With status 42 the result code is 5
							// instead of 1.
							if(updateLimit != null){
								StringTokenizer token_exp = new StringTokenizer(auth_original, " ");
								StringTokenizer token_auth = new StringTokenizer(updateLimit, " ");
								
								String exp = token_exp.nextToken();
								String auth = token_auth.nextToken();
								
								if(exp.equals(auth)){
									editor.putString("EXPIRED_DATE", auth_original);
								}								
								editor.commit();
								
								status = pActivity.GetDownloadStatus();
								
								if(status.DOWNLOADSTATUS == 42){
									status.DOWNLOADSTATUS = 43;
									intent = pActivity.getIntent();
									resultflag = 5;
								}else{
									status.DOWNLOADSTATUS = 41;
									intent = new Intent(pActivity, DownloadListSelectActivity.class);
									resultflag = 0;
								}
							
							status.saveStatus(pActivity);

							if(intent != null){
								pActivity.setResult(resultflag, intent);
								pActivity.finish();								
							}							
							}						
							break;
						default:
							break;
						}					
				}
			}
		}
	};
	
	// constructor
	
	public JSON_Auth_Data(EnActivity c){
		pActivity = c;
		retryCount = 0;
	}
	
	/**
	 * Returns the expiry date only for an "ok" result. A non-200 reply leaves the result field as
	 * it was, which is null on a fresh instance, so equals throws and the task reports the
	 * exception. An extension request does not parse auth_date, so any earlier date remains.
	 */
	public String startJSON(int dataFlag, String id, String pw) throws Exception{
    	JSONObject jObject = putJSONAuthDate(dataFlag, id, pw);
    	
    	getAuthJSONDatas(jObject, URL_ADDRESS, "service", "result", "msg", "auth_date", dataFlag);
    	
    	String ret = getAuthResult();
    	
    	return ((ret.equals("ok")) ? getAuthDate() : null);
	}
	
	/**
	 * A status check sends the service name plus the credentials. Any other flag asks for an
	 * extension, with auth_date set to one year after now in the default time zone, formatted as
	 * yyyy-MM-dd HH:mm:ss.
	 */
	public static JSONObject putJSONAuthDate(int dataFlag, String id, String pw) throws JSONException {
		JSONObject jObject = new JSONObject();
		
		// 기간 확인
		if(dataFlag == FLAG_GET_AUTHDATE)
			jObject.put("service", "order_appstatus");
		// 기간 연장
		else{
			jObject.put("service", "order_app");
			
			Date d = new Date();
			Calendar c = Calendar.getInstance(TimeZone.getDefault());
			c.setTime(d);
			c.add(Calendar.YEAR, 1);
			String year = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()).toString();
			jObject.put("auth_date", year);
		}
			
		jObject.put("id", id);
		jObject.put("passwd", pw);
		
		return jObject;
	}
	
	/**
	 * key to key3 name the JSON fields read for service, result, message and date; getString
	 * throws JSONException if one is missing. A non-200 status returns without touching any field.
	 */
	public void getAuthJSONDatas(JSONObject jObject, String URL, String key, String key1, String key2, String key3, int dataFlag) throws Exception{
		
		HttpPost post = new HttpPost(URL);
		client = JSON_Data.getHttpClient();

    	// The client comes from JSON_Data, so these timeouts are set on its params again on every
    	// call.
    	HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT);
    	HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT);
		
		StringEntity entity = new StringEntity(jObject.toString(), "UTF-8");
        entity.setContentType("application/json");
        post.setEntity(entity);
        
        getResponse =client.execute(post);

        final int statusCode = getResponse.getStatusLine().getStatusCode();	
		
		if (statusCode == 200)
		{
			in = getResponse.getEntity().getContent();
			reader = new BufferedReader(new InputStreamReader(in));
			builder = new StringBuilder();

			while((line = reader.readLine()) != null){
	            // Lines are rejoined with newlines. No charset is passed to InputStreamReader, so
	            // the platform default is used to decode the body.
	            builder.append(line).append("\n");
	        }
			
	        JSONObject json = new JSONObject(builder.toString());
	        String service = json.getString(key);
	        String result = json.getString(key1);
	        String message = json.getString(key2);
	        setAuthService(service);
	        setAuthResult(result);
	        setAuthMessage(message);
	        
	        if(dataFlag == FLAG_GET_AUTHDATE){
	        	String auth_date = json.getString(key3);
	        	setAuthDate(auth_date);
	        }
		}
	}
	
	public void setAuthService(String service){
		mAuthService  = service;
	}
	
	public void setAuthResult(String result){
		mAuthResult = result;
	}
	
	public void setAuthMessage(String message){
		this.mAuthMessage = message;
	}
	
	public void setAuthDate(String message) {
		this.mAuthDate = message;
	}
	
    public String getAuthDate() {
    	return mAuthDate;
    }
    
	public String getAuthService()
	{
		return mAuthService;
	}
	
	public String getAuthResult()
	{
		return mAuthResult;
	}
	
	public String getAuthMessage()
	{
		return mAuthMessage;
	}
	
	public void exceptionProccess(Exception e)
	{
		// Shows the exception in an ExceptionSendMail dialog with code -1.
		new ExceptionSendMail(((EnActivity)pActivity)).showDialog(e, -1);
	}
    
}
