/*
 * Builds JSON request bodies for the app server's login, social join, order, refund and vehicle
 * count services, posts them over HTTP and copies fields from the JSON reply into this instance's
 * public fields. A caller builds a request with one of the getJSON or putJSON methods, then hands
 * it to a send method. The async senders run the post on an AsyncTask and report through
 * JSONRequestCallback on the UI thread. The blocking senders run on the caller's thread and throw.
 * The client, stream, reader and result fields are instance state that every send rewrites, so
 * results should be read after one send ends and before another starts.
 */
package gogo3.user;

import android.content.Context;
import android.os.AsyncTask;

import com.util.ExceptionSendMail;
import com.util.PurchaseLogUtil;

import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.security.KeyStore;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * User class to create JSON Format Data,
 * 1. User ID / Password.
 * 2. Check Range Data.
 * JSON data send by HTTP with entity, get response data from APP server.
 */
public class JSON_Data {
	/**
	 * Used only for purchase logging and for the error dialog, and may be null; ExceptionProgress
	 * checks for that before showing anything.
	 */
	private Context pContext = null;
	/**
	 * Replaced by a fresh client from getHttpClient at the start of every send, so the timeouts
	 * set on its params apply to that one request only.
	 */
	private DefaultHttpClient client = null;
	/**
	 * Per-request I/O state kept in fields rather than locals; each send overwrites all five
	 * before reading them.
	 */
	private HttpResponse getResponse;
	private InputStream in;
	private BufferedReader reader;
	private StringBuilder builder;
	private String line;
	/**
	 * Milliseconds used for both the connect timeout and the socket read timeout. It is public and
	 * static, so changing it affects later sends on every instance.
	 */
	public static int TIMEOUT = 5000;
	
	/**
	 * Set only through setLoginUserData; no send method in this class reads these four fields.
	 */
	public String user_id		= null;
	public String user_pw		= null;
	public String user_name		= null;
	public String user_birth	= null;

	// JSON data get from APP server.
	public String service			= null;		/* Service Name */
	/**
	 * Kept as the raw string from the reply, and any matching or interpretation is left to the
	 * caller.
	 */
	public String result 			= null; 	/* Whether the server operation is processed or not */
	public String message			= null; 	/* Server or Membership's Notice */
	public String latest_version	= null;		/* Latest version reported by the server */
	public String version			= null;		/* Engine version, when receive the service status check. */
	public String expdate			= null;		/* Engine expdate, when receive the service status check. */
	public String updatelimit		= null;		/* Engine updatelimit, when receive the service status check. */
	public String trialday			= null;		/* Trial day, when receive the service status check */
	public String today				= null;		/* Server's current date, when receive the service status check */
	/**
	 * Stays -1 until a login reply carries an integer "crc". clearResults does not reset it, so it
	 * keeps the last value received.
	 */
	public int crc                  = -1;

	/**
	 * Message of the exception produced for a non-200 status, so callers can tell it apart from
	 * I/O or parse errors by comparing getMessage().
	 */
	public static String ERROR_RESPONSE = "Server Response not OK";
	
	/**
	 * Every field here already starts null from its initializer; crc is not touched and stays -1.
	 */
	public JSON_Data(Context pContext) {
		user_id			= null;
		user_pw			= null;
		user_name		= null;
		user_birth		= null;
		service			= null;
		result			= null;
		message			= null;
		latest_version 	= null;
		version 		= null;
		expdate			= null;
		updatelimit		= null;
		trialday		= null;
		today			= null;
		
		this.pContext = pContext;

	}

	/**
	 * onStart runs before the background work, and then exactly one of onEnd or onError runs. Both
	 * receive this instance, so the caller reads service, result, message and the other fields
	 * from it.
	 */
	public interface JSONRequestCallback {
		public void onStart();
		public void onEnd(JSON_Data data);
		public void onError(Exception ex, JSON_Data data);
	}

	/**
	 * Async post that fills only service, result and message. A failure is delivered to onError
	 * instead of being thrown.
	 */
	public void sendJSONDatas(JSONObject jObject, final JSONRequestCallback callback) {
		AsyncTask<Object, Void, Exception> jsonTask = new AsyncTask<Object, Void, Exception>() {

			@Override
			protected void onPreExecute() {
				// A null callback is allowed; the request still runs and only the fields get
				// updated.
				if (callback != null)
					callback.onStart();
			}

			@Override
			protected Exception doInBackground (Object... arg0) {
				// arg0[0] is the jObject given to execute. If a builder returned null, the
				// toString call below throws inside the try and is returned as an error.
				JSONObject jObject = (JSONObject) arg0[0];
				// Setup the HTTP POST Method
				String jsonurl = "http://www.navhost.example/api/json.do";
				HttpPost post = new HttpPost(jsonurl);

				// The timeouts must be set after the client is built, because they are written
				// into this new client's params.
				client = getHttpClient();

				int timeOut = TIMEOUT;
				// With TIMEOUT at 5000, a server that accepts the connection but never answers
				// makes execute throw after about 5 s of silence, and that exception reaches
				// onError.
				HttpConnectionParams.setConnectionTimeout(client.getParams(), timeOut);
				HttpConnectionParams.setSoTimeout(client.getParams(), timeOut);

				try {
					// Make JSON data to Entity
					StringEntity se = new StringEntity(jObject.toString(), "UTF-8");
					se.setContentType("application/json");
					post.setEntity(se);

					// Send Post
					getResponse = client.execute(post);

					// Only exactly 200 counts as success. A 201 or 204, for example, takes the
					// else branch and yields ERROR_RESPONSE.
					int statusCode = getResponse.getStatusLine().getStatusCode();
			        if (statusCode == HttpURLConnection.HTTP_OK)
					{
						in = getResponse.getEntity().getContent();

						reader = new BufferedReader(new InputStreamReader(in));
						builder = new StringBuilder();

						// readLine strips line breaks, so each line gets a "\n" appended. JSON
						// parsing ignores that whitespace.
						while ((line = reader.readLine()) != null) {
							builder.append(line).append("\n");
						}

						// Set the User data
						JSONObject jOutput = new JSONObject(builder.toString());
						// getString throws when a key is missing, which sends the task to onError.
						// Because the assignments happen in order, a reply without "msg" still
						// leaves service and result already set.
						service = jOutput.getString("service");
						result	= jOutput.getString("result");
						message	= jOutput.getString("msg");
					} else {
						PurchaseLogUtil.logPurchaseToFile(pContext, 3,  "sendJSONDatas HttpStatus Error : " + statusCode);
						return new Exception(ERROR_RESPONSE);
					}

				} catch (Exception ex) {
					// Exceptions are returned instead of thrown because doInBackground runs on a
					// worker thread. onPostExecute passes them on to the UI thread.
					return ex;
				}

				return null;
			}

			@Override
			protected void onPostExecute(Exception result) {
				// Runs on the UI thread; a null result means doInBackground reached its final
				// return.
				if (callback != null) {
					if (result == null)
						callback.onEnd(JSON_Data.this);
					else
						callback.onError(result, JSON_Data.this);
				}
			}
		};
		jsonTask.execute(jObject);
	}
		
	// Send JSON Data and setup the DATA
	public void sendJSONDatasForLogin(JSONObject jObject, final JSONRequestCallback callback) {
		// Same flow as sendJSONDatas, but it also reads the version, expiry, update limit, trial
		// and date fields, plus the optional crc.
		AsyncTask<Object, Void, Exception> loginTask = new AsyncTask<Object, Void, Exception>() {

			@Override
			protected void onPreExecute() {
				if (callback != null)
					callback.onStart();
			}

			@Override
			protected Exception doInBackground(Object... arg0) {
				JSONObject jObject = (JSONObject) arg0[0];

				// Setup the HTTP POST Method
				HttpPost post = new HttpPost("http://www.navhost.example/api/json.do");

                client = getHttpClient();

				int timeOut = TIMEOUT;
				HttpConnectionParams.setConnectionTimeout(client.getParams(), timeOut);
				HttpConnectionParams.setSoTimeout(client.getParams(), timeOut);

				JSONObject jOutput;
				try {
					// Make JSON data to Entity
					StringEntity se = new StringEntity(jObject.toString(), "UTF-8");
					se.setContentType("application/json");
					post.setEntity(se);

					// Send Post
					getResponse = client.execute(post);

					// A non-200 status is logged through PurchaseLogUtil and then turned into
					// ERROR_RESPONSE for onError.
					int statusCode = getResponse.getStatusLine().getStatusCode();
					if (statusCode == HttpURLConnection.HTTP_OK)
					{
						in = getResponse.getEntity().getContent();
						reader = new BufferedReader(new InputStreamReader(in));
						builder = new StringBuilder();

						while ((line = reader.readLine()) != null) {
							builder.append(line).append("\n");
						}


						jOutput = new JSONObject(builder.toString());

						service = jOutput.getString("service");
						result	= jOutput.getString("result");
						message	= jOutput.getString("msg");
						// Each of these six keys must be present or getString throws. An empty
						// value only skips the assignment, so "expdate":"" keeps the expdate from
						// an earlier reply unless clearResults ran first.
						if (!jOutput.getString("latest_version").isEmpty())
							latest_version = jOutput.getString("latest_version");
						if (!jOutput.getString("version").isEmpty())
							version = jOutput.getString("version");
						if (!jOutput.getString("expdate").isEmpty())
							expdate = jOutput.getString("expdate");
						if (!jOutput.getString("updatelimit").isEmpty())
							updatelimit = jOutput.getString("updatelimit");
						if (!jOutput.getString("trialday").isEmpty())
							trialday = jOutput.getString("trialday");
						if (!jOutput.getString("today").isEmpty())
							today = jOutput.getString("today");
					} else {
						PurchaseLogUtil.logPurchaseToFile(pContext, 3, "sendJSONDatasForLogin HttpStatus Error : " + statusCode);
						return new Exception(ERROR_RESPONSE);
					}


				} catch (Exception ex) {
					return ex;
				}

				// "crc" is optional in the response
				try {
					// jOutput is always assigned here, because every path that skipped it has
					// already returned. A missing or non-integer crc leaves the previous crc value
					// in place.
					crc = jOutput.getInt("crc");
				} catch (Exception ex) {
				}

				// Null tells onPostExecute that the request succeeded.
				return null;
			}

			@Override
			protected void onPostExecute(Exception result) {
				if (callback != null) {
					if (result == null)
						callback.onEnd(JSON_Data.this);
					else
						callback.onError(result, JSON_Data.this);
				}
			}
		};
		loginTask.execute(jObject);
	}

	// Send JSON Data and setup the DATA
	public void sendJSONDatasForLoginNoThread(JSONObject jObject) throws Exception {
		// Blocking version of the login request. Because it runs on the caller's thread, Android
		// refuses to let it run on the main thread.
		PurchaseLogUtil.logPurchaseToFile(pContext, 2,  "sendJSONDatasForLoginNoThread start");

		// Setup the HTTP POST Method
		HttpPost post = new HttpPost("http://www.navhost.example/api/json.do");

        client = getHttpClient();

		int timeOut = TIMEOUT;
		HttpConnectionParams.setConnectionTimeout(client.getParams(), timeOut);
		HttpConnectionParams.setSoTimeout(client.getParams(), timeOut);

		// Make JSON data to Entity
		StringEntity se = new StringEntity(jObject.toString(), "UTF-8");
		se.setContentType("application/json");
		post.setEntity(se);

		// Send Post
		getResponse = client.execute(post);

		int statusCode = getResponse.getStatusLine().getStatusCode();
		if (statusCode == HttpURLConnection.HTTP_OK)
		{
			in = getResponse.getEntity().getContent();
			reader = new BufferedReader(new InputStreamReader(in));
			builder = new StringBuilder();

			while ((line=reader.readLine()) != null) {
				builder.append(line).append("\n");
			}

			JSONObject jOutput = new JSONObject(builder.toString());

			service = jOutput.getString("service");
			result	= jOutput.getString("result");
			message	= jOutput.getString("msg");
			// Same rule as the async login: each key is required, but an empty value leaves the
			// old field value.
			if (!jOutput.getString("latest_version").isEmpty())
				latest_version = jOutput.getString("latest_version");
			if (!jOutput.getString("version").isEmpty())
				version = jOutput.getString("version");
			if (!jOutput.getString("expdate").isEmpty())
				expdate = jOutput.getString("expdate");
			if (!jOutput.getString("updatelimit").isEmpty())
				updatelimit = jOutput.getString("updatelimit");
			if (!jOutput.getString("trialday").isEmpty())
				trialday = jOutput.getString("trialday");
			if (!jOutput.getString("today").isEmpty())
				today = jOutput.getString("today");

			// "crc" is optional in the response
			try {
				crc = jOutput.getInt("crc");
			} catch (Exception ex) {
			}
		} else {
			// Returns normally after logging, with every response field unchanged. A caller that
			// runs clearResults first can detect this case by a null result.
			PurchaseLogUtil.logPurchaseToFile(pContext, 3, "sendJSONDatasForLoginNoThread HttpStatus Error : " + statusCode);
		}
	}

	/**
	 * Blocking order submission. It reads only service, result and msg, and it needs the same
	 * caller-thread care as sendJSONDatasForLoginNoThread.
	 */
	public void sendJSONDatasForOrder(JSONObject jObject) throws Exception {

		PurchaseLogUtil.logPurchaseToFile(pContext, 2, "sendJSONDatasForOrder start");

		// Setup the HTTP POST Method
		HttpPost post = new HttpPost("http://www.navhost.example/api/json.do");

		client = getHttpClient();

		int timeOut = TIMEOUT;
		HttpConnectionParams.setConnectionTimeout(client.getParams(), timeOut);
		HttpConnectionParams.setSoTimeout(client.getParams(), timeOut);

		// Make JSON data to Entity
		StringEntity se = new StringEntity(jObject.toString(), "UTF-8");
		se.setContentType("application/json");
		post.setEntity(se);

		// Send Post
		getResponse = client.execute(post);

		// Like the blocking login, a non-200 status only logs and returns, and exceptions from
		// execute or parsing propagate.
		int statusCode = getResponse.getStatusLine().getStatusCode();
		if (statusCode == HttpURLConnection.HTTP_OK)
		{
			in = getResponse.getEntity().getContent();
			reader = new BufferedReader(new InputStreamReader(in));
			builder = new StringBuilder();

			while ((line=reader.readLine()) != null) {
				builder.append(line).append("\n");
			}

			JSONObject jOutput = new JSONObject(builder.toString());

			service = jOutput.getString("service");
			result	= jOutput.getString("result");
			message	= jOutput.getString("msg");
		} else {
			PurchaseLogUtil.logPurchaseToFile(pContext, 3, "sendJSONDatasForOrder HttpStatus Error : " + statusCode);
		}

	}

	// Purpose Exception Data and display the DIALOG
	public void ExceptionProgress(Exception ex) {
		// Show the Dialog.
		if (pContext != null )
			(new ExceptionSendMail(pContext)).showDialog(ex, -1);
	}
	
	// Setup the User ID, Password, Name and Birth
	public void setLoginUserData(String id, String pw, String name, String birth) {
		// Stores the values as given, with null allowed.
		this.user_id 	= id;
		this.user_pw 	= pw;
		this.user_name 	= name;
		this.user_birth = birth;
	}

	// Reset the Values
	public void clearResults() {
		// Leaves crc and the user_* fields alone. Only the reply fields return to null.
		service			= null;
		result			= null;
		message			= null;
		latest_version 	= null;
		version 		= null;
		expdate			= null;
		updatelimit		= null;
		trialday		= null;
		today			= null;
	}

	// Make JSON Data (For Login Service)
	public JSONObject getJSONLoginData(String email_address, String password) {
		// Returns null only if a put throws. The async senders then report that null as an error
		// through onError.
		JSONObject jObject = new JSONObject();

		String service_name 	= "login_ext_5";
		String device_name  	= "ANDROID";
		String product_id		= EnNavCore2Activity.PRODUCT_ID;
		// Sends PRODUCT_ID again as the bundle version, so "prod" and "appbundleversion" carry the
		// same value.
		String app_bundle_name	= EnNavCore2Activity.PRODUCT_ID;
		String key_id			= email_address;
		String key_pw			= password;
		
		try {
			jObject.put("service", service_name);
			jObject.put("id", key_id);
			jObject.put("passwd", key_pw);
			jObject.put("device", device_name);
			jObject.put("prod", product_id);
			jObject.put("appbundleversion", app_bundle_name);
			return jObject;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return null;
	}

	// Make JSON Data (For Social Join Service)
	public JSONObject getJSONSocialJoinData(String email_address, String password, String name) {
		JSONObject jObject = new JSONObject();

		// Unlike the login request, this one adds "name" and omits "appbundleversion".
		String service_name 	= "join_social";
		String device_name  	= "ANDROID";
		String product_id		= EnNavCore2Activity.PRODUCT_ID;
		String key_id			= email_address;
		String key_pw			= password;
		String key_name			= name;
		
		try {
			jObject.put("service", service_name);
			jObject.put("id", key_id);
			jObject.put("name", key_name);
			jObject.put("passwd", key_pw);
			jObject.put("device", device_name);
			jObject.put("prod", product_id);
			return jObject;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return null;
	}
	
	// Make JSON Data (For Order Service)
	public JSONObject putJSONOrderData(String email_address, String validrange, String buydate, 
	    String transectionReceipt) {
		
		// Logs before building, so the purchase log shows an attempt even when a put fails.
		PurchaseLogUtil.logPurchaseToFile(pContext, 2,  "make JSON Order Data");
				
		JSONObject jObject = new JSONObject();
		String service_name 	= "order";
		String device_name  	= "ANDROID";
		// "date" is the only field that differs from the subscription and postal order builders,
		// apart from the validrange handling in putJSONPostalOrderData.
		String product_kind     = "date";
		String product_id		= EnNavCore2Activity.PRODUCT_ID;
		String key_id			= email_address;

		try {
			jObject.put("service", service_name);
			jObject.put("id", key_id);
			jObject.put("device", device_name);
			jObject.put("prod", product_id);
			jObject.put("prodkind", product_kind);
			// org.json drops a key when its value is null. A null validrange, buydate or receipt
			// therefore produces an object without that key rather than a JSON null.
			jObject.put("validrange", validrange);
			jObject.put("buydate", buydate);
			jObject.put("receipt", transectionReceipt);

		} catch (JSONException ex) {
			PurchaseLogUtil.logPurchaseToFile(pContext, 3,  "make JSON Order Data Failed : " 
		    + PurchaseLogUtil.getStackTraceFromException(ex));
			ex.printStackTrace();
		}
		
		// The object is returned even after a JSONException, so it may lack every key after the
		// one that failed.
		return jObject;
	}

	/**
	 * Same as putJSONOrderData except that prodkind is "subscription_date".
	 */
	public JSONObject putJSONSubsOrderData(String email_address, String validrange, String buydate, 
	    String transectionReceipt) {
		
		PurchaseLogUtil.logPurchaseToFile(pContext, 2,  "make JSON Order Data");
				
		JSONObject jObject = new JSONObject();
		String service_name 	= "order";
		String device_name  	= "ANDROID";
		String product_kind     = "subscription_date";
		String product_id		= EnNavCore2Activity.PRODUCT_ID;
		String key_id			= email_address;
		
		try {
			jObject.put("service", service_name);
			jObject.put("id", key_id);
			jObject.put("device", device_name);
			jObject.put("prod", product_id);
			jObject.put("prodkind", product_kind);
			jObject.put("validrange", validrange);
			jObject.put("buydate", buydate);
			jObject.put("receipt", transectionReceipt);

		} catch (JSONException ex) {
			PurchaseLogUtil.logPurchaseToFile(pContext, 3,  "make JSON Order Data Failed : " 
		    + PurchaseLogUtil.getStackTraceFromException(ex));
			ex.printStackTrace();
		}
		
		return jObject;
	}

	/**
	 * Postal order with no validrange parameter; the field is always sent as the fixed string
	 * "n/a".
	 */
	public JSONObject putJSONPostalOrderData(String email_address, String buydate,
	    String transectionReceipt) {
		
		PurchaseLogUtil.logPurchaseToFile(pContext, 2,  "make JSON Order Data");
				
		JSONObject jObject = new JSONObject();
		String service_name 	= "order";
		String device_name  	= "ANDROID";
		String product_kind     = "uk_postal";
		String product_id		= EnNavCore2Activity.PRODUCT_ID;
		String key_id			= email_address;
		String validrange       = "n/a";

		try {
			jObject.put("service", service_name);
			jObject.put("id", key_id);
			jObject.put("device", device_name);
			jObject.put("prod", product_id);
			jObject.put("prodkind", product_kind);
			jObject.put("validrange", validrange);
			jObject.put("buydate", buydate);
			jObject.put("receipt", transectionReceipt);

		} catch (JSONException ex) {
			PurchaseLogUtil.logPurchaseToFile(pContext, 3,  "make JSON Order Data Failed : " 
		    + PurchaseLogUtil.getStackTraceFromException(ex));
			ex.printStackTrace();
		}
		
		return jObject;
	}

	// Make JSON Data for refund Order Service.
	public JSONObject putJSONRefundData(String email_address, String transectionReceipt) {
		
		// Refund request keyed by the purchase receipt; it carries no prodkind, validrange or
		// buydate.
		PurchaseLogUtil.logPurchaseToFile(pContext, 2,  "make JSON Refund Order Data");
				
		JSONObject jObject = new JSONObject();
		String service_name 	= "refund";
		String device_name  	= "ANDROID";
		String product_id		= EnNavCore2Activity.PRODUCT_ID;
		String key_id			= email_address;
		
		try {
			jObject.put("service", service_name);
			jObject.put("id", key_id);
			jObject.put("device", device_name);
			jObject.put("prod", product_id);
			jObject.put("receipt", transectionReceipt);
			
		} catch (JSONException ex) {
			PurchaseLogUtil.logPurchaseToFile(pContext, 3,  "make JSON Refund Order Data Failed : " 
		    + PurchaseLogUtil.getStackTraceFromException(ex));
			ex.printStackTrace();
		}
		
		return jObject;
	}

	// Make JSON Data (For Vehicle Login Count Service)
	public JSONObject putJSONVehicleData(String email_address, String vehicleID, String AppGogoID, String date) {
		// Builds the byom2count request from the caller's vehicle id, AppGogoID and date, all
		// passed through unchanged.
		JSONObject jObject = new JSONObject();
		String service_name 	= "byom2count";
		String device_name  	= "ANDROID";
		String product_id		= EnNavCore2Activity.PRODUCT_ID;
		String key_id			= email_address;
		
		try {
			jObject.put("service", service_name);
			jObject.put("id", key_id);
			jObject.put("vehicleid", vehicleID);
			jObject.put("appgogosn", AppGogoID);
			jObject.put("device", device_name);
			jObject.put("prod", product_id);
			jObject.put("logindate", date);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		
		return jObject;
	}

	/**
	 * Builds a client with a thread-safe connection manager, plain sockets on port 80 and
	 * SFSSLSocketFactory on port 443, using HTTP/1.1 and UTF-8 content. If any step throws, it
	 * falls back to a default client.
	 */
	public static DefaultHttpClient getHttpClient() {
	    DefaultHttpClient ret;

	    try {
	        // get SSLSocketFactory
	        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
	        // Loading with null stream and password initializes an empty keystore, which load must
	        // do before the keystore can be used.
	        keyStore.load(null, null);
	        SFSSLSocketFactory sf = new SFSSLSocketFactory(keyStore);
	        // Sets STRICT_HOSTNAME_VERIFIER on the https factory, so host names are checked with
	        // that verifier.
	        sf.setHostnameVerifier(SFSSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();

			// Plain http is registered on port 80 and https on port 443, matching the scheme
			// default ports.
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			// The connection manager and params are shared by the new client only; each send
			// builds its own through this method.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
	        ret = new DefaultHttpClient(ccm, params);
	    } catch (Exception e) {
	        // The fallback client still exposes getParams, so callers' timeout settings apply to
	        // it as well.
	        ret = new DefaultHttpClient();
	    }

	    return ret;
	}
}
