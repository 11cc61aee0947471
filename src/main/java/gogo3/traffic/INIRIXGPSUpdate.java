/*
 * Buffers recent position samples and uploads them to an INRIX traffic service. Store reads the
 * current positioning source, formats one pipe-separated sample (latitude, longitude, heading,
 * speed, local time with UTC offset) and pushes it into a small ring buffer, dropping the oldest
 * entry when full. startUpdate runs Update on an AsyncTask, which registers the device once,
 * authenticates, picks a regional server path and sends every buffered sample as a comma-joined
 * list in a GET query, then logs the XML reply. The ring buffer is shared by both paths and is not
 * emptied after sending, so each upload repeats the samples it still holds.
 */
package gogo3.traffic;

import android.os.AsyncTask;

import com.quavalio.POSITIONING_SOURCE;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class INIRIXGPSUpdate {
	private static final String TAG = INIRIXGPSUpdate.class.getSimpleName();

	public static final int RSSFEEDTRYCOUNT_THRESHOLD = 10;
	public static final long RSSFEEDTRYTIME_THRESHOLD = 60000;
	
	public static final String INRIX_VENDORID = "YOUR_INRIX_VENDOR_ID";
	public static final String INRIX_APPVERSION = "test_1.0.0";
	public static final String INRIX_HARDWAREID = "test_hardwareid";
	public static final String INRIX_DEVICEMODEL = "test_android";
	public static final String INRIX_SYSTEMVERSION = "test_gingerbread";
	public static final String INRIX_MOBILETOKEN = "YOUR_INRIX_MOBILE_TOKEN";
	
	/**
	 * Static, so it is shared by all instances: null until the first successful registration in
	 * Update, then reused for every later auth call and sent as the anonymousvehicleid.
	 */
	public static String INRIX_DEVICEID = null;
	
	public static final String URL_SENDPOINT_HEADINGSPEED = "%s?Action=SendPointHeadingSpeed&Token=%s&";
	
// URL최종주소
// 1. <ServerPath, e.g. http://eu-api.mobile.inrix.com/traffic/inrix.ashx>?Action=SendPointHeadingSpeed&Token=<AuthToken> 
// 2. &anonymousvehicleid=<VehicleID>
// 3. &phs=<phs1|phs2|phs1>
	
	public static final String URL_SET_DATA = "phsx=%s|%s|%s|%s|%s|%s";
	
	/**
	 * Holds at most eight samples, because one of its nine slots is always left free.
	 */
	CircularQueue cQueue = new CircularQueue();
	
	EnNavCore2Activity context;
	
	public static interface GPSUPDATECALLBACK {
		public void onStart();
		public void onEnd();
		public void onError();
	}
	
	public boolean bAppIsDestroyed = false;
	
	public boolean isError = false;
	
	public int m_lSpeed = 0;
	public int m_lHeading = 0;
	
	public void startUpdate() {	
		// Each call starts a new task, so the network work in Update runs off the Android main
		// thread.
		new INRIXDataUpdate().execute();
	}
	
	public void Store() {
		String strPHSx="";
		String strTime;
		String strID = "";
		String TIMEFORMAT = "20%d-%02d-%02dT%02d:%02d:%02d%s";
		String UTCFORMATPLUS = "+%02d:00";
		String UTCFORMATMINUS = "-%02d:00";
		String strTimezone;
		StringBuilder sb = new StringBuilder();
		
		InrixUtil.PHSx SendPhsx = new InrixUtil.PHSx();
		
		final byte []psByte = new byte[EnNavCore2Activity.sizeof(16)];
		EnNavCore2Activity.GetCurrentPosSource(psByte);
		POSITIONING_SOURCE ps = StringUtil.bytes2POSITIONING_SOURCE(psByte, 0);
		
		long lTime = System.currentTimeMillis(); 
		Date tm = new Date(lTime);
		
		// getTimezoneOffset is in minutes, so integer division gives whole hours, e.g. -540
		// becomes -9.
		int utcTimeZone = (int)(tm.getTimezoneOffset() / 60);
		
		LogUtil.LogRSSFEED(TAG + "UTC Time = " + utcTimeZone);
		
		// getTimezoneOffset() is positive west of UTC
		if ((tm.getTimezoneOffset()/60) > 0) {
			// An offset of 300 minutes gives utcTimeZone 5 and the suffix "-05:00".
			strTimezone = String.format(UTCFORMATMINUS, utcTimeZone);
		} else {
			// An offset of -540 gives utcTimeZone -9, which is negated to produce "+09:00".
			strTimezone = String.format(UTCFORMATPLUS, -utcTimeZone);
		}

		// getYear counts from 1900, so subtracting 100 gives the years after 2000 that follow the
		// literal "20"; getMonth is zero-based, hence the +1.
		strTime = String.format(TIMEFORMAT, tm.getYear()-100, tm.getMonth() + 1, tm.getDate(),
				tm.getHours(), tm.getMinutes(), tm.getSeconds(), strTimezone);
		
		LogUtil.LogRSSFEED(TAG + "strTime = " + strTime);

		// Raw coordinates are divided by 100000 and the course by 10, while speed is passed
		// through unchanged.
		SendPhsx.Latitude = ps.ptLocation.x / 100000;
		SendPhsx.Longitude = ps.ptLocation.y / 100000;
		SendPhsx.Heading = ps.lCourseDeg10 / 10;
		SendPhsx.Speed = ps.lSpeed;
		SendPhsx.Time = strTime;
		// The vehicle id stays empty and is not part of the sample string; Update sends the device
		// id instead.
		SendPhsx.AnonymousVehicleID = strID;
		
		if (SendPhsx != null) {						
			// Sample layout is latitude|longitude|heading|speed|time.
			sb.append(SendPhsx.Latitude).append('|').append(
					SendPhsx.Longitude);
			sb.append('|').append(SendPhsx.Heading).append('|')
					.append(SendPhsx.Speed);
			sb.append('|').append(SendPhsx.Time);
				
			strPHSx = sb.toString();
			
			sb.delete(0, sb.length());
		}
		
		if (cQueue != null) {			
			boolean result = cQueue.insert(strPHSx);

			LogUtil.LogRSSFEED(TAG
					+ "[INRIX_DEBUG] insert Queue RESULT = " + result);

			// Insert fails only when the buffer is full, so removing the oldest slot and retrying
			// keeps the newest samples.
			if (!result) {
				cQueue.remove();
				cQueue.insert(strPHSx);

				LogUtil.LogRSSFEED(TAG
						+ "[INRIX_DEBUG] insert Queue RELOAD !!");
			}
		} else {
			LogUtil.LogRSSFEED(TAG +
					"cQueue is NULL !!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		}
	}
	
	public void Update() {
		String strDatas = "";
		
		StringBuilder sbData = new StringBuilder();
		
		try {
			String strFrontURL = "";
			
			// With TARGET_APP 0 nothing is sent and the buffered samples are kept.
			if(Resource.TARGET_APP != 0) {
				// DeviceID를 구해온다.					
				if (INRIX_DEVICEID == null) {
					InrixUtil.RESPONSE_REGISTER Response_Register = InrixUtil.registerDevice(INRIX_VENDORID, INRIX_HARDWAREID, INRIX_APPVERSION, INRIX_DEVICEMODEL, INRIX_SYSTEMVERSION, INRIX_MOBILETOKEN);		
					
			
					// Null responses are turned into IOExceptions so the shared catch blocks end
					// the upload.
					if ( Response_Register == null) {
						throw new IOException();
					}
					INRIX_DEVICEID = Response_Register.DeviceId;
					LogUtil.LogRSSFEED(TAG + "INRIX_DEVICEID = " +  INRIX_DEVICEID);
				}
				
				InrixUtil.RESPONSE_AUTH Response_Auth = InrixUtil.getAuth(INRIX_VENDORID, INRIX_DEVICEID, INRIX_HARDWAREID);
	
				
				if ( Response_Auth == null ) {
					IOException e = new IOException("Response_Auth is null");
					throw e;
				}
				
				//코스트 국가 이름 가져오기
				String strContry = "EU";
				
				// Unlisted values keep "EU"; for example, TARGET_APP 6 selects "CN" and 5 stays
				// "EU".
				switch(Resource.TARGET_APP) {
					case 4:
						strContry = "AU";
						break;
					case 6:
						strContry = "CN";
						break;
					case 7:
						strContry = "BR";
						break;
					case 8:
						strContry = "MX";
						break;
					case 9:
						strContry = "SA";
						break;
					case 10:
						strContry = "SE";
						break;
					case 11:
						strContry = "ME";
						break;
					case 12:
						strContry = "RU";
						break;
					case 17:
						strContry = "OA";
						break;
					case 18:
						strContry = "IN";
						break;
					case 19:
						strContry = "IS";
						break;
					case 20:
						strContry = "NF";
						break;
				}

				InrixUtil.ServerPath TrafficPath = Response_Auth.getServerPath("Mobile",strContry);
				
				if ( TrafficPath == null ) {
					throw new IOException("ServerPath is null");
				}
	
				strFrontURL = String.format(URL_SENDPOINT_HEADINGSPEED, TrafficPath.value, Response_Auth.token);
				
				if(!cQueue.isEmpty()) {
					//세터에 저장된 값들을 전부 문자열로 변형
					for (int k = 0; k < cQueue.qMaxSize; k++) {
						int i = (cQueue.front + k) % cQueue.qMaxSize;
						if (cQueue.queueArray[i] != null && cQueue.queueArray[i].length() > 0) {
							if ( sbData.length() > 0 ) {
								sbData.append(",");
							}
							sbData.append(cQueue.queueArray[i]);
						}
					}
					
					strDatas = sbData.toString();				
				} 

				String strAnonymousVehicleID = INRIX_DEVICEID;
				
				// Both values are URL-encoded so the pipes, commas, colons and '+' in the samples
				// survive the query, e.g. "+09:00" becomes "%2B09%3A00".
				String strfinalURL = strFrontURL + "anonymousvehicleid=" + URLEncoder.encode(strAnonymousVehicleID, "UTF-8") + "&phs=" + URLEncoder.encode(strDatas, "UTF-8");
			
				InputStream is = new URL(strfinalURL)
						.openStream();
				
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser saxParser = factory.newSAXParser();
							
				// The reply is parsed only for logging; nothing from it changes this object's
				// state.
				saxParser.parse(is, new DefaultHandler() {
					
					@Override
					public InputSource resolveEntity(String publicId, String systemId)
							throws IOException, SAXException {
						// External entities are never loaded
						return new InputSource(new StringReader(""));
					}
					
					@Override
					public void characters(char[] ch, int start, int length)
							throws SAXException {
						super.characters(ch, start, length);
					}
					
					@Override
					public void startElement(String uri, String localName, String qName,
							Attributes attributes) throws SAXException {
						super.startElement(uri, localName, qName, attributes);
						
						
						// PHSDataReceived carries the accepted and received counts, and BadPHS
						// carries a rejected sample in its value attribute.
						if (qName.equals("PHSDataReceived")) {
							LogUtil.LogRSSFEED(TAG + " accepted --> " + attributes.getValue("accepted"));
							LogUtil.LogRSSFEED(TAG + " received --> " + attributes.getValue("received"));							
						} else if(qName.equals("BadPHS")) {
							LogUtil.LogRSSFEED(TAG + " value = " + attributes.getValue("value"));
						}
						
					}
					
					
				});
				
			}
		} catch ( MalformedURLException e ) {
			// Every failure is only printed: Update returns normally, isError is left unchanged
			// and the buffered samples are kept.
			e.printStackTrace();
			
		} catch ( ParserConfigurationException e ) {
			e.printStackTrace();
			
		} catch ( IOException e ) {
			e.printStackTrace();
			
			
		} catch ( SAXException e ) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public class INRIXDataUpdate extends AsyncTask<Object, Integer, Object>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Update does all the work here; the task returns null and has no completion handler.
			INIRIXGPSUpdate.this.Update();
			
			return null;
		}
		
	}
	
	/**
	 * Fixed-size ring of nine slots in which one slot always stays free to tell full from empty:
	 * after eight inserts rear is 8 and (8+1)%9 equals front 0, so the ninth insert is refused.
	 */
	class CircularQueue{
	    private int qMaxSize = 9;
	    private String[] queueArray;
	    private int front,rear;
	     
	    public CircularQueue(){
	        queueArray = new String[qMaxSize];
	        front = 0; rear = 0;
	    }
	     
	    public boolean insert(String item){
	        if(isFull())
	          return false;
	         
	        // rear is kept unwrapped after the increment (it can reach 9) and is wrapped only
	        // before the next write.
	        rear = rear % qMaxSize;
	        queueArray[rear] = item;        
	        rear++;
	        return true;
	    }
	     
	    public boolean remove(){
	        if(isEmpty())
	          return false;
	         
	        // front follows the same rule as rear: it is wrapped before use and can reach 9 after
	        // the increment.
	        front = front % qMaxSize;
	        queueArray[front] = null;
	        front++;
	        return true;
	    }
	     
	    public int size(){
	        if(isEmpty())
	         return 0;
	         
	       return (rear-front);
	    }
	     
	    public boolean isFull(){
	        return (((rear+1)% qMaxSize)==front);
	    }
	     
	    public boolean isEmpty(){
	        return (rear-front == 0);
	    }
	}

}
