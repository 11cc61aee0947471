/*
 * Receives location-manager callbacks and, only while DEBUG is true, appends provider-disabled
 * notices and debug strings as timestamped lines to a log file. onUpdate does nothing, and the
 * constructor keeps no reference to the activity.
 */
package gogo3.ennavcore2;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;

public class LocationCallback implements LocationMgr.LocationMgrCallback {
	
	private static boolean DEBUG = false;

	public LocationCallback(EnNavCore2Activity activity) {
	}

	@Override
	public void onUpdate() {
	}
	
	@Override
	public void onProviderIsDisabled(String provider) {
		LogLocation("Provider Disable : " + provider);
	}

	@Override
	public void onDebugLog(String str) {
		LogLocation(str);
	}
	
	// debug용 로그 출력
	private static void LogLocation(String strloc) {
		if(DEBUG){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			String strTime = sdf.format(System.currentTimeMillis());
			
			PrintWriter log = null;
			try {
				String path = EnNavCore2Activity.g_strDataPath + "/user/log/locationLog.txt";
				
				// Opens the file in append mode with auto-flush, so each call adds one line. If
				// the file cannot be opened, the FileNotFoundException is printed and the line is
				// dropped.
				log = new PrintWriter(new FileOutputStream(path, true), true);
				log.println(strTime + " : " + strloc);
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (log != null)
					log.close();
			}
		}
	}
}
