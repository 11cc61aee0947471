/*
 * Downloads weather data for a position from an HTTP service into an SXM folder under the device
 * memory path, then passes the LZMA file to the native decompressor. Later it reads a region's
 * weather.dat file and sends it to the head unit through the nav link buffer.
 * getCurLocationWeather turns the current position into coordinates and calls getWeatherInfo with
 * region "current". getWeatherInfo sets m_strFilePath, which downloadFromUrl and
 * sendWeatherDataToHeadUnit then reuse. The send path wraps start, write and finish calls in
 * lockNavLinkBuffer/unlockNavLinkBuffer.
 */
package gogo3.sxm;

import android.os.SystemClock;

import com.quavalio.AddressInfo;
import com.quavalio.POSITIONING_RESULT;
import com.util.DateUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class WeatherDataReciver {

	
	public static final String URL_WHEATHER = "http://203.0.113.10/sxmservice/get_sxm_weather.php?";
	private EnNavCore2Activity navCore;
	private final boolean DEBUG = false;
	
	/**
	 * Sent as the trailing Registered Count field of each weather message; nothing shown changes
	 * it from 0.
	 */
	private int nRegisteredCount =0;
	
	/**
	 * Directory path ending in a separator; it stays empty until getWeatherInfo or
	 * sendWeatherDataToHeadUnit fills it, and downloadFromUrl needs it set first.
	 */
	String m_strFilePath;
	
	public WeatherDataReciver(EnNavCore2Activity navCore2Activity) {
		super();
		this.navCore = navCore2Activity;
		m_strFilePath = "";
	}

	public void getCurLocationWeather(){
		POSITIONING_RESULT pr = new POSITIONING_RESULT();
		EnNavCore2Activity.GetCurrentPosResult(pr, 1);

		// A zero in either coordinate is treated as having no position, so nothing is requested.
		if(pr.ptResult == null || pr.ptResult.x == 0 || pr.ptResult.y == 0)
			return;
		
		// Coordinates are divided by 100000, so x 12345678 becomes 123.45678.
		getWeatherInfo("current", 
				(float) (pr.ptResult.x / 100000.0), 
				(float) (pr.ptResult.y / 100000.0));
	}
	public void getWeatherInfo(String strRegionName, float x, float y)
	{
		m_strFilePath = DeviceMemoryManager.loadMemoryPath(navCore)+File.separator+"SXM"+File.separator;
		
		// Floats are appended in Java's text form, e.g. x -122.4 and y 37.7 give
		// "...?x=-122.4&y=37.7".
		String strWeatherFileUrl = URL_WHEATHER + "x=" + x +"&y="+ y;
		
		String strLzmafileName = strRegionName + "weather.lzma";
		
		//Delete Weather File
		{
			// Removing the old .dat first means a failed download cannot leave earlier data behind
			// for sendWeatherDataToHeadUnit.
			File file = new File(m_strFilePath + strRegionName + "weather.dat");
			if(file.exists())
			{
				file.delete();
				SystemClock.sleep(10);
			}
		}
		
		// Download errors are only printed; the file-length check below decides whether to
		// continue.
		try{
			
			downloadFromUrl(strWeatherFileUrl,strLzmafileName);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		

		
		// A failed download deletes its file, and a missing file has length 0, so decompression
		// runs only after a non-empty download.
		File weatherPathfile = new File(m_strFilePath + strLzmafileName);
		if(weatherPathfile.length() > 0)
		{
			/**
			 * DeCompress the downloaded file
			 */
			EnNavCore2Activity.DeCompressLzma(m_strFilePath+strLzmafileName);
		}
		
	}
	
	  /**
	   * Creates the folder if needed and replaces any existing file, then streams the response in
	   * 1024-byte chunks. On any error it deletes the partial file and rethrows, and the finally
	   * block closes both streams.
	   */
	  private  void downloadFromUrl(String strWeatherURL, String strFileName) throws Exception {
		    RandomAccessFile output=null;
		    InputStream input=null;
		  
		    try {

			File path = new File(m_strFilePath);
			if (!path.exists())
			    path.mkdirs();

			File file = null;
		
			try {
			 
			    file = new File(m_strFilePath+strFileName);
			 
			 
				if (file.exists()) {
					file.delete();
					SystemClock.sleep(10);
				}
			 
			 
			    file.createNewFile();

			    // 파일을 쓰기 위해 열기
			    output = new RandomAccessFile(file.getAbsolutePath(),"rw");

			    // The file was just created empty, so this seek goes to offset 0.
			    long nEndPos = output.length();
			    output.seek(nEndPos);

			    URL url = new URL(strWeatherURL);
			    URLConnection conn = url.openConnection();
			    // Only the connect step gets a 15-second limit; reads use the connection's
			    // default.
			    conn.setConnectTimeout(1000 * 15);
			    conn.connect();

			    input = conn.getInputStream();

			    byte[] byteData = new byte[1024];

			    while (true) {
						int byteCount = input.read(byteData);
						if (byteCount == -1)
						    break;
						output.write(byteData, 0, byteCount);
			    }

			} catch (Exception e) {

			    if (file != null)
				file.delete();

			throw e;
			}
		    } finally {

				if (output != null) {
				    output.close();
				}
				if (input != null) {
				    input.close();
				}

		    }
		}
	 
	 
	
	
	public void sendWeatherDataToHeadUnit(String RequestedCityName)
	{
		// Builds the same path as getWeatherInfo when no download has run yet in this instance.
		if(m_strFilePath.length() == 0)
			m_strFilePath = DeviceMemoryManager.loadMemoryPath(navCore)+File.separator+"SXM"+File.separator;
	
		String strDatFilePath = m_strFilePath + RequestedCityName + "weather.dat";
		File file = new File(strDatFilePath);
		
		String strDataAreaName = "";
		
		// "current" is sent with the locality of the current position, and any other name is sent
		// as given.
		if(RequestedCityName.equals("current"))
		{
			POSITIONING_RESULT pr = new POSITIONING_RESULT();
			EnNavCore2Activity.GetCurrentPosResult(pr, 1);

			if(pr.ptResult != null && pr.ptResult.x != 0 && pr.ptResult.y != 0)
			{
				AddressInfo aif = StringUtil.GetAddressInfoByEnpoint(pr.ptResult);
				
				strDataAreaName = aif.strLocality;
			}
		}
		else
		{
			strDataAreaName = RequestedCityName;
		}
		
		// Fixed 192-byte field, zero-padded after the copied name bytes.
		byte[]	szNameBuf = new byte[192];
		if(strDataAreaName != null && strDataAreaName.length()>0)
		{
			System.arraycopy(strDataAreaName.getBytes(), 0, szNameBuf, 0, strDataAreaName.length());
		}
		// Seconds since the epoch, cast to int.
		int lCurrentTimeConvert = (int) (System.currentTimeMillis()/1000);
		int timeZoneGapConvert = (int) DateUtil.getTimeZoneGapToMill();
		
		
		if(file != null && file.exists())
		{
			try{
				/**
				 * If the Weather file was exist, write the data for vechile
				 * then update the data to vehcile using the APIs
				 * 
				 */
				  FileInputStream fis = new FileInputStream(strDatFilePath);
				  // The whole file is read into a single buffer sized to its length.
				  int 	nBufferSize = (int)file.length();
				  byte[] bufferWeatherData = new byte[nBufferSize];
				  
				  fis.read(bufferWeatherData);
				  fis.close();
		
				 //	Weather Data
				 // 	- CurrentTime               	
				 // 	- TimeZoneGap               	
				 // 	- StateName(Region)											<-- 192Bytes
				 // 	- Weather Buffer				
				 // 	- Registerd Count					
				  
				  int nTotalbufSize = EnNavCore2Activity.sizeof(3)*3 + 
						  EnNavCore2Activity.sizeof(1)*192	+
						  nBufferSize ;
				  
				 // The total counts three sizeof(3) fields (time, gap, count), 192 sizeof(1) bytes
				 // and the file bytes, matching the five writes below. The lock is released
				 // whether or not start returns 0.
				 EnNavCore2Activity.lockNavLinkBuffer();
				  // 348209: weather message id
				  if(EnNavCore2Activity.start2WriteNavLinkBuffer(nTotalbufSize,348209) == 0)
				  {
					  // 	- CurrentTime               	
					  EnNavCore2Activity.write2NavLinkBuffer(StringUtil.intToBytes(lCurrentTimeConvert), EnNavCore2Activity.sizeof(3));

					  // 	- TimeZoneGap               	
					  EnNavCore2Activity.write2NavLinkBuffer(StringUtil.intToBytes(timeZoneGapConvert), EnNavCore2Activity.sizeof(3));
					  
					  // 	- StateName(Region)	
					  EnNavCore2Activity.write2NavLinkBuffer(szNameBuf, szNameBuf.length);
				  
					  // 	- Weather Buffer	
					  EnNavCore2Activity.write2NavLinkBuffer(bufferWeatherData, nBufferSize);
					 
					  // 	- Registerd Count					
					  EnNavCore2Activity.write2NavLinkBuffer(StringUtil.intToBytes(nRegisteredCount), EnNavCore2Activity.sizeof(3));
					  
					  // Called only after all five fields are written.
					  EnNavCore2Activity.finish2WriteNavLinkBuffer();
				  }
				  EnNavCore2Activity.unlockNavLinkBuffer();
			}
			catch(Exception e){
			}
		}
		else
		{
			/*
			 * If the weather file does not exist, send an empty weather message
			 */
			EnNavCore2Activity.lockNavLinkBuffer();
			// A zero-length message with the same id is sent when no file exists.
			if(EnNavCore2Activity.start2WriteNavLinkBuffer(0,348209) == 0)
			{
				EnNavCore2Activity.finish2WriteNavLinkBuffer();
			}
			EnNavCore2Activity.unlockNavLinkBuffer();
		}
	}
	
}
