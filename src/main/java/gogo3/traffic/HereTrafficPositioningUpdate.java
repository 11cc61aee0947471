/*
 * Collects positioning snapshots from the navigation core and uploads them in batches to a
 * regional HTTP endpoint. storePositioningSource reads the current position source into a
 * POSITIONING_SOURCE and appends it to a 300-slot circular queue, evicting the oldest entry when
 * the queue is full. startUpdate runs updateToServer on an AsyncTask thread. updateToServer builds
 * a binary payload from an ID string, a UTC second count and one 56-byte record per queued entry,
 * then empties the queue, compresses and Base64-encodes the payload, and POSTs it. The queue is
 * the state the two paths share, and the ID is kept on the instance between uploads.
 */
package gogo3.traffic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.format.Time;
import android.util.Base64;

import com.quavalio.POSITIONING_SOURCE;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.UUID;

public class HereTrafficPositioningUpdate {
	private final String TAG = HereTrafficPositioningUpdate.class.getSimpleName();
	Context context;

	private String strServUrlBRA = "http://locationbra.upload-service.example/upload.php";
	private String strServUrlWEU = "http://locationweu.upload-service.example/upload.php";
	private String strServUrlEEU = "http://locationeeu.upload-service.example/upload.php";

	/**
	 * Static, so it is shared by every instance. Its starting value of -1 is nonzero, which makes
	 * the first storePositioningSource call always enable queuing.
	 */
	private static int m_nLastUpdateSpeed = -1;
	static long m_timeTick = 0;
	public ArrayList<POSITIONING_SOURCE> m_psArrayPsData = new ArrayList<POSITIONING_SOURCE>();
	String id = "";

	CircularQueue cPsQueue = new CircularQueue();

	/**
	 * Once this is set to true, nothing in this class sets it back to false, so every later store
	 * call enqueues a record.
	 */
	private boolean bAvailableUpdate = false;

	public HereTrafficPositioningUpdate(Context context) {
		this.context = context;
	}
	
	public void startUpdate() {	
		new PositioningUpdate().execute();
	}
	
	public class PositioningUpdate extends AsyncTask<Object, Integer, Object>{

		@Override
		protected Object doInBackground(Object... params) {
			updateToServer();
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onCancelled(Object result) {
			super.onCancelled(result);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
		
	}

	public void storePositioningSource() {		
		final byte []psByte = new byte[EnNavCore2Activity.sizeof(16)];
		EnNavCore2Activity.GetCurrentPosSource(psByte);
		POSITIONING_SOURCE ps = StringUtil.bytes2POSITIONING_SOURCE(psByte, 0);	
		LogUtil.logHERETraffic("[savePositioningSource] Store PS Information : ps = " + ps.toString());
		LogUtil.logHERETraffic("[savePositioningSource] Store PS Information : m_nLastUpdateSpeed = " + m_nLastUpdateSpeed);
		
		// On the first call m_nLastUpdateSpeed is -1, so this condition holds whatever the current
		// speed is.
		if(m_nLastUpdateSpeed != 0 || ps.lSpeed != 0)
			bAvailableUpdate = true;
		
		if(!bAvailableUpdate && m_nLastUpdateSpeed != 0 && ps.lAvgSpeedDrv != 0)
			bAvailableUpdate = true;
		
		if(bAvailableUpdate){
			if(cPsQueue != null){
				// When insert reports full, the oldest record at front is dropped and the insert
				// is retried, so the queue keeps the newest samples.
				if (!cPsQueue.insert(ps)) {
					cPsQueue.remove();
					cPsQueue.insert(ps);
				}
			}
				
			// The speed saved for the next call's check is lAvgSpeedDrv when isVehicleSrcValid is
			// nonzero, and lSpeed otherwise.
			if(ps.isVehicleSrcValid != 0)
				m_nLastUpdateSpeed = ps.lAvgSpeedDrv;
			else
				m_nLastUpdateSpeed = ps.lSpeed;
		}
	}
	
	public void updateToServer() {
		if(id.length() == 0) { // 첫번째 접속 시 UUID 값을 배정한다.
			id = UUID.randomUUID().toString();
			m_timeTick = System.currentTimeMillis();
		} else { // 시간이 2시간이 지나면 UUID 값을 갱신한다.
			if(System.currentTimeMillis()-m_timeTick>7200000) {
				id = UUID.randomUUID().toString();
				m_timeTick = System.currentTimeMillis();
			}
		}	

		String extID = "";

		final SharedPreferences pref = context.getSharedPreferences("GoGo_Info",
				Context.MODE_MULTI_PROCESS);
		
		// The default of -1 means no stored value; extID then stays empty and only the UUID is
		// sent as the ID.
		int crc_id = pref.getInt("CRC_NUMBER", -1);
		
		if (crc_id != -1) {
			String crc_result = Integer.toString(crc_id, 16);				
			int crc_hexlen = crc_result.length();
			
			StringBuilder builder = new StringBuilder();
			builder.append('-');
			builder.append(Integer.toString(crc_hexlen));
			builder.append(crc_result);
			// The suffix is padded with random digits up to 10 characters whenever the hex length
			// is a single digit. For example, 0x1A2B gives "1a2b" of length 4, so the builder
			// holds "-41a2b" and the loop runs for i = 6..9, adding 4 random digits.
			for (int i = crc_hexlen + 2 ; i < 10; i++) {
				extID = Integer.toString((int)(Math.random() * 10));
				builder.append(extID);
			}
			extID = builder.toString();
		}
		
		byte []arrayUUID = id.getBytes();
		int nUUID_ByteSize = arrayUUID.length;
		int nEXTID_ByteSize = extID.getBytes().length;
		String CombineID = id+extID;
		int nCombineID_ByteSize = CombineID.getBytes().length;
		
		LogUtil.logHERETraffic("[updateToServer] Combine ID = " +  CombineID + ", length = " + nCombineID_ByteSize);
		// Get the time
		Time t = new Time();
		t.setToNow();
		// normalize returns epoch milliseconds; dividing by 1000 and casting gives whole seconds
		// as an int.
		Long lTimeMilisecond = t.normalize(t.isDst == 0);
		int nUTC = (int) (lTimeMilisecond / 1000);
		int nUTC_Size = StringUtil.intToBytes(nUTC).length;
		// The buffer is sized exactly as the ID bytes, plus the encoded int, plus 56 bytes per
		// queued record. The copies below must fill it in that same order.
		int nPositioningSize = cPsQueue.size()*56;
		int nByteCount = nCombineID_ByteSize + nUTC_Size + nPositioningSize;
	
		byte []sendingData = new byte[nByteCount];
		int nDataLength = 0;
		
		System.arraycopy(CombineID.getBytes(), 0, sendingData, nDataLength, nCombineID_ByteSize);
		nDataLength += nCombineID_ByteSize;
		
		System.arraycopy(StringUtil.intToBytes(nUTC), 0, sendingData, nDataLength, nUTC_Size);
		nDataLength += nUTC_Size;

		// Each positioning record takes 56 bytes
		for(int j=0; j<cPsQueue.size(); j++){
			// Records are read from front onward with modulo wrap, so they are sent oldest first.
			System.arraycopy(StringUtil.POSITIONING_SOURCE2bytes(cPsQueue.qArrayPositioning[(cPsQueue.front + j) % cPsQueue.qMaxSize]), 0, sendingData, nDataLength, 56);
			nDataLength += 56;
		}
		// The queue is reset before the upload is attempted, so its records are not kept for
		// another try if the POST fails.
		cPsQueue.removeAll();
		
		byte[] compressedJsonStringBytes = null;
		if (sendingData != null) {
			try {
				compressedJsonStringBytes = StringUtil.compress(sendingData, sendingData.length);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		String packName = context.getPackageName();
		String strUrl = "";
		
		// Only these three package names select a URL. Any other name leaves strUrl empty, new URL
		// then throws MalformedURLException, which is an IOException and is logged below, and
		// nothing is sent.
		if(packName.equals("gogo3.enbr"))
			strUrl = strServUrlBRA;
		else if(packName.equals("gogo3.enwe"))
			strUrl = strServUrlWEU;
		else if(packName.equals("gogo3.enee"))
			strUrl = strServUrlEEU;
		
		LogUtil.logHERETraffic("[updateToServer] Target URL = " + strUrl);
					
		OutputStreamWriter mOSWriter = null;
		try {
			URL mURL = new URL(strUrl);				
			HttpURLConnection mConn = (HttpURLConnection) mURL.openConnection();				
			mConn.setDefaultUseCaches(false);
			mConn.setDoInput(true);
			mConn.setDoOutput(true);
			mConn.setRequestMethod("POST");
			mConn.setRequestProperty("Content-type", "application/x-www-form-unlenconded");		
			mConn.setRequestProperty("charset", "UTF-8");
			mConn.setRequestProperty("Accept", "*/*");
			
			String encoded = Base64.encodeToString(compressedJsonStringBytes, Base64.NO_WRAP);
			
			// Base64 output is ASCII, so its character count equals the byte count written through
			// the UTF-8 writer.
			mConn.setRequestProperty("Content-Length", "" + Integer.toString(encoded.length()));
			mConn.setUseCaches(false);
			mOSWriter = new OutputStreamWriter(mConn.getOutputStream(), "UTF-8");

			BufferedWriter bwWriter = new BufferedWriter(mOSWriter);
			bwWriter.write(encoded); 
			bwWriter.flush();
			bwWriter.close();
			
			// The response body is only logged line by line; its content does not affect anything
			// else.
			InputStream echoIn = mConn.getInputStream();
			Scanner fromServer = new Scanner(echoIn);
			while (fromServer.hasNext()) {
				String echoLine = fromServer.nextLine();
				LogUtil.logMethod("[From Server] ECHO : " + echoLine);
			}
			fromServer.close();
			echoIn.close(); 
		} catch (IOException e) { 
			LogUtil.logException("[updateToServer] e = " + e);
		} finally {
			try {
				mOSWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Starting from empty, isFull turns true after qMaxSize - 1 inserts (299 here). One slot stays
	 * unused so that a full queue is not confused with an empty one.
	 */
	class CircularQueue{
	    private int qMaxSize = 300;
	    private POSITIONING_SOURCE[] qArrayPositioning;
	    private int front=0,rear=0;
	     
	    public CircularQueue(){
	        qArrayPositioning = new POSITIONING_SOURCE[qMaxSize];
	        front = 0; rear = 0;
	    }
	     
	    public boolean insert(POSITIONING_SOURCE item){
	        if(isFull())
	          return false;
	         
	        rear = rear % qMaxSize;
	        qArrayPositioning[rear] = item;        
	        rear++;
	        return true;
	    }
	     
	    public boolean remove(){
	        if(isEmpty())
	          return false;
	         
	        front = front % qMaxSize;
	        qArrayPositioning[front] = null;
	        front++;
	        return true;
	    }
	    
	    public void removeAll(){
	    	// Only the indexes are reset; the old references stay in the array until they are
	    	// overwritten.
	    	rear = 0;
	        front = 0;
	    }
	     
	    public int size(){
	        if(isEmpty())
	         return 0;
	         
	       // Adding qMaxSize before the final modulo keeps the result nonnegative when rear is
	       // behind front. For example, rear 5 and front 290 give -285 % 300 = -285, then +300 =
	       // 15, then 15 % 300 = 15.
	       return (((rear-front) % qMaxSize) + qMaxSize) % qMaxSize;
	    }
	     
	    public boolean isFull(){
	        return (((rear+1)% qMaxSize)==front);
	    }
	     
	    public boolean isEmpty(){
	        return (rear-front == 0);
	    }
	}
}
