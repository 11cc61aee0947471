/*
 * Downloads live traffic-message data for the area around a position and feeds it into the native
 * navigation core, or hands the core recorded log files instead. The constructor sets up the core
 * and chooses live or log mode, and startRSS then fills the list of location tables near the
 * position and starts a DataReceiver task. On its worker thread the task either pulls incidents
 * through InrixUtil or downloads one binary file per location table, retrying on I/O errors.
 * Downloaded bytes are staged in trafficData and passed to the core in whole 6-byte messages.
 * Start, end and error are reported to the RSSFEEDCALLBACK through the task's progress updates.
 */
package gogo3.traffic;

import android.content.Context;
import android.os.AsyncTask;

import com.quavalio.ENPOINT;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.Resource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;

public class TrafficRSSFeed {
	/**
	 * The NA and BR templates take one two-digit argument, the whole location-table entry; the WE
	 * and EE templates take the country code and the table number split out of that entry.
	 */
	public static final String strURL_HERE_NA = "http://tmcnam.traffic.example/ccTraffic/traffic.php?file=ltn%02d.bin";
	public static final String strURL_HERE_WE = "http://tmcweu.traffic.example/hereTraffic_WEU/traffic.php?file=cc%02d_ltn%02d.bin";
	public static final String strURL_HERE_EE = "http://tmceeu.traffic.example/hereTraffic_EEU/traffic.php?file=cc%02d_ltn%02d.bin";
	public static final String strURL_HERE_BR = "http://tmcbra.traffic.example/hereTraffic/traffic.php?file=ltn%02d.bin";
	/**
	 * Together these bound the retries in downloadAndParse: retrying stops once both 10 attempts
	 * and one minute have passed.
	 */
	public static final int RSSFEEDTRYCOUNT_THRESHOLD = 10;
	public static final long RSSFEEDTRYTIME_THRESHOLD = 1 * 60 * 1000;
	public static final int MAX_LTP = 8; // 현재 위치 주변으로 최대 8개 LTP
	public static final int TMC_MAX_RADIUS_METER = 50000;// 반경 50km
	public static final int TMC_UPDATEFROM_LIVE = 0;
	public static final int TMC_UPDATEFROM_LOG = 1;
	/**
	 * Each entry packs a country code in the upper 16 bits and a table number in the lower 16;
	 * only the first nltpList entries are valid.
	 */
	public int[] ltpList = new int[MAX_LTP];
	public int nltpList;
	public DataReceiver receiver;
	public static final int TRAFFIC_DATA_SIZE = 1024;
	public static final int SIZEBYTE_TMC_MSG = 6;
	public static final int STATUS_START = 0;
	public static final int STATUS_END = 1;
	public static final int STATUS_ERROR = 2;
	public RSSFEEDCALLBACK RssFeedCallback;
	/**
	 * Staging buffer that holds bytes until they form whole 6-byte messages; trafficDataSize is
	 * the count of bytes in use.
	 */
	public byte[] trafficData = new byte[TRAFFIC_DATA_SIZE];
	public int trafficDataSize;
	public boolean isError = false;
	public boolean isDone = true;
	/**
	 * isAllDone and isReceiving are cleared while a download runs and stop startRSS from starting
	 * a second one.
	 */
	public boolean isAllDone = true;
	public boolean isReceiving = false;

	public int eTypeUpdateFrom;
	public byte curTimezoneOffset;
	public long ulTickReceived;
	/**
	 * When set, the retry loop in downloadAndParse stops after its current attempt.
	 */
	public boolean bAppIsDestroyed = false;

	public final static String INRIX_VENDORID = "YOUR_INRIX_VENDOR_ID";
	public final static String INRIX_HARDWAREID = "test_hardwareid";
	public final static String INRIX_APPVERSION = "test_1.0.0";
	public final static String INRIX_DEVICEMODEL = "test_android";
	public final static String INRIX_SYSTEMVERSION = "test_gingerbread";
	public final static String INRIX_MOBILETOKEN = "YOUR_INRIX_MOBILE_TOKEN";
	/**
	 * Static, so one device registration is reused by every instance and by every later download.
	 */
	public static String INRIX_DEVICEID = null;
	public final static String INRIX_SERVER_REGION_EU = "EU";
	public static String INIRIX_ID = "";
	public final static int INRIX_RADIUS_MILE = 100;

	public interface RSSFEEDCALLBACK {
		public void onStart();

		public void onEnd();

		public void onError();
	}

	/**
	 * Traffic Message-Service Channel(이하 TMC) 클래스 생성자
	 * 
	 * @param szTMCPath
	 *            String : TMC내용이 저장된 응용프로그람폴더의 로컬경로
	 * @param SZLogRedingDir
	 *            String : TMC Log Reading파일들이 저장된 폴더의 로컬경로
	 * @param RssFeedCallback
	 *            RSSFEEDCALLBACK : TMC내려받기 IPC Callback함수
	 */
	public TrafficRSSFeed(String szTMCPath, String SZLogRedingDir,
			RSSFEEDCALLBACK RssFeedCallback) {
		this.RssFeedCallback = RssFeedCallback;

		// 30분 단위의 시간대 오프셋, 음수이면 절대값에 0x20 비트를 붙인다.
		curTimezoneOffset = (byte) (Calendar.getInstance()
				.getTimeZone()
				.getOffset(System.currentTimeMillis()) / 1000 / 60 / 30);

		// For example, UTC-5 gives -10 half-hours, stored as 10 | 0x20 = 42; UTC+9 gives 18
		// unchanged.
		if (curTimezoneOffset < 0)
			curTimezoneOffset = (byte) (((byte) (curTimezoneOffset * -1)) | 0x20);

		EnNavCore2Activity.InitTMC(szTMCPath.getBytes(), 2);
		EnNavCore2Activity.SetTMCCurTimezoneOffset(curTimezoneOffset);

		// Runs after InitTMC so that any log playback goes to a core that is already set up.
		initTrafficRSSFeed(SZLogRedingDir);
	}

	/**
	 * 지정된 Directory의 Log-Reading파일들을 리용하여 TMC모듈을 초기화한다.
	 * 
	 * @param SZLogRedingDir
	 *            지정된 Directory의 Log-Reading파일들
	 * @return 성공/실패
	 */
	public boolean initTrafficRSSFeed(String SZLogRedingDir) {
		// Live mode is the default, so a null directory always leaves the feed live.
		this.eTypeUpdateFrom = TMC_UPDATEFROM_LIVE;

		// Reading해야 할 Log-Reading 파일들이 있는가를 검사한다.
		if (SZLogRedingDir != null) {
			File tmcLogFileHD = new File(String.format("%s/hd_tmc_log.bin",
					SZLogRedingDir));
			if (tmcLogFileHD.exists())
				this.eTypeUpdateFrom = TMC_UPDATEFROM_LOG;

			// The HD, RDS and RSS log names are checked in that order, and the first one found is
			// enough to select log mode.
			if (this.eTypeUpdateFrom == TMC_UPDATEFROM_LIVE) {
				File tmcLogFileRDS = new File(String.format(
						"%s/rds_tmc_log.bin", SZLogRedingDir));
				if (tmcLogFileRDS.exists())
					this.eTypeUpdateFrom = TMC_UPDATEFROM_LOG;
			}

			if (this.eTypeUpdateFrom == TMC_UPDATEFROM_LIVE) {
				File tmcLogFileRSS = new File(String.format(
						"%s/rss_tmc_log.bin", SZLogRedingDir));
				if (tmcLogFileRSS.exists())
					this.eTypeUpdateFrom = TMC_UPDATEFROM_LOG;
			}
		}

		// Reading작업을 진행한다.
		if ((this.eTypeUpdateFrom == TMC_UPDATEFROM_LOG)
				&& (EnNavCore2Activity.PlayTMCLog(SZLogRedingDir.getBytes()) != 0))
			return false;

		return true;
	}

	/**
	 * 지정된 기준점(PtCurLoc)을 중심으로 하는 TMC Rect에 들어가는 RSS Feed작업을 시작한다.
	 * 
	 * @param ptCurLoc
	 *            ENPOINT : 기준점
	 * @return 성공/실패
	 */
	public boolean startRSS(Context activity, ENPOINT ptCurLoc, int lRadius) {

		if (EnNavCore2Activity.checkExpired(activity)) {
			return false;
		}

		// In log mode the core is fed from files, so live downloads are refused.
		if (this.eTypeUpdateFrom == TMC_UPDATEFROM_LOG)
			return false;

		if (!isAllDone || isReceiving)
			return false;

		this.nltpList = MAX_LTP;
		// One-element array used as an out-parameter for the count; it shadows the field of the
		// same name.
		int[] nltpList = new int[1];

		if (Resource.TARGET_APP == 0
				|| ((Resource.TARGET_APP == 2 || Resource.TARGET_APP == 3)
						&& EnNavCore2Activity.TMC_ENABLE_HERE_TRAFFIC)) {

			// Any non-zero result aborts the start before a task is created, so callbacks fire
			// only for downloads that actually start.
			int nResult = EnNavCore2Activity
					.GetLTListByBoundaryCheck(
							StringUtil.ENPOINT2Byte(ptCurLoc), lRadius,
							this.ltpList, nltpList);
			if (nResult == 0) {
				this.nltpList = nltpList[0];
			} else {
				return false;
			}

		} else if (Resource.TARGET_APP == 7) {
			this.nltpList = 1;
			this.ltpList[0] = 14;
		}

		receiver = new DataReceiver();
		// The position is passed through to downloadAndParse, where the InrixUtil path reads it as
		// rssUrl[0].
		receiver.execute(ptCurLoc);
		return true;
	}

	/**
	 * RSS Feed작업을 끝낸다.
	 * 
	 * @return 성공/실패
	 */
	public boolean endRSS() {
		LogUtil.LogRSSFEED("[endRSS] End RSS for TMC ");
		isDone = true;
		return true;
	}

	/**
	 * 목록에 해당되는 주기값으로 변환한다.
	 * 
	 * @param nPos
	 *            int : 목록의 순번
	 * @return 주기 (밀리초)
	 */
	public static long getInterval(int nPos) {
		// An unknown position falls through to the default and gives 0, the same as position 0;
		// for example, 2 gives 600000 ms.
		long ulInterval = 0;

		switch (nPos) {
		case 0:
			ulInterval = 0;
			break;

		case 1:
			ulInterval = 5 * 60 * 1000;
			break;

		case 2:
			ulInterval = 10 * 60 * 1000;
			break;

		case 3:
			ulInterval = 20 * 60 * 1000;
			break;

		case 4:
			ulInterval = 30 * 60 * 1000;
			break;

		default:
			break;
		}

		return ulInterval;
	}

	public class DataReceiver extends AsyncTask<Object, Integer, Object> {
		@Override
		protected Object doInBackground(Object... arg0) {
			// Runs on the AsyncTask worker thread; results reach the callback only through
			// publishProgress and onProgressUpdate, which runs on the UI thread.
			downloadAndParse(arg0);
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Progress updates with an unknown status are ignored.
			if (values.length > 0 && RssFeedCallback != null) {
				int nStatus = values[0].intValue();

				switch (nStatus) {
				case STATUS_START:
					RssFeedCallback.onStart();
					LogUtil.LogRSSFEED("[DataReceiver][STATUS_START] onStart");
					break;

				case STATUS_END:
					RssFeedCallback.onEnd();
					LogUtil.LogRSSFEED("[DataReceiver][STATUS_END] onEnd");
					break;
				case STATUS_ERROR:
					RssFeedCallback.onError();
					break;
				}
			}
		}

		public void downloadAndParse(Object[] rssUrl) {
			publishProgress(STATUS_START);


			// These flags are cleared before the first attempt and restored only after the retry
			// loop ends.
			isReceiving = true;
			int i, nCount = 0;
			isAllDone = false;
			long ulTryTick = System.currentTimeMillis();

			do {

				BufferedInputStream in = null;
				URL url;

				try {
					// Cleared each attempt, so only the outcome of the last attempt decides the
					// loop and the final status.
					isError = false;
					if (EnNavCore2Activity.TMC_ENABLE_HERE_TRAFFIC == false
							&& (Resource.TARGET_APP == 2 || Resource.TARGET_APP == 3)) {

						// Registration happens only while no device id is cached; a null response
						// becomes an IOException and so a retry.
						if (INRIX_DEVICEID == null) {
							InrixUtil.RESPONSE_REGISTER rr = InrixUtil.registerDevice(
									INRIX_VENDORID, INRIX_HARDWAREID, INRIX_APPVERSION,
									INRIX_DEVICEMODEL, INRIX_SYSTEMVERSION,
									INRIX_MOBILETOKEN);
							if(rr == null){
								throw new IOException();
					        }
							INRIX_DEVICEID = rr.DeviceId;
					    }
						INIRIX_ID = INRIX_DEVICEID;
						InrixUtil.RESPONSE_AUTH ra = InrixUtil.getAuth(INRIX_VENDORID, INRIX_DEVICEID,
								INRIX_HARDWAREID);
						if(ra == null)
							throw new IOException("Response_Auth is null");	
						
						ENPOINT endPoint = (ENPOINT) rssUrl[0];
						// Positions are stored in hundred-thousandths of a degree; y = 3756000
						// becomes latitude 37.56.
						double lat = (double) endPoint.y / 100000;
						double lng = (double) endPoint.x / 100000;					
						String region =  INRIX_SERVER_REGION_EU;			
						InrixUtil.ServerPath sp = ra.getServerPath("Mobile", region);		
						if(sp == null)
							throw new IOException("ServerPath is null");
						
						InrixUtil.RESPONSE_MOBILE_INCIDENTS_RADIUS irp = InrixUtil.getMOBILE_INCIDENTS_RADIUS(sp.value, ra.token, 
								 (float)lat, 
								 (float)lng, 
								 (float)INRIX_RADIUS_MILE, 
								  new InrixUtil.IncidentType[]{InrixUtil.IncidentType.All}, 
								  InrixUtil.IncidentSource.ALL, 
								  null, 
								  new InrixUtil.IncidentOutputFields[]{InrixUtil.IncidentOutputFields.RDS}, 
								  null, 
								  null);
						if(irp == null)
							throw new IOException("Incidents Radius is null");
						
						// The response time is fed first, ahead of the incident messages.
						byte[] tmcTime = InrixUtil.finishedCurrentTime(irp.createdDate);
						EnNavCore2Activity.FeedLiveTMCData(tmcTime, tmcTime.length);
						
						// Incidents without RDS data, or whose message builder returns null, are
						// skipped.
						for(InrixUtil.Incident incident: irp.incidents){
							InrixUtil.RDS rds = incident.rds;

							if(rds != null){
								byte[] tmcMsg = InrixUtil.tmcMessageMaker(rds.AlertMessage, rds.tmcCountry.charAt(0), Integer.parseInt(rds.tmcRegion));							
								if(tmcMsg != null)
									EnNavCore2Activity.FeedLiveTMCData(tmcMsg,tmcMsg.length);	
							}
						}
					} else {
						// Walks the location tables chosen in startRSS and downloads one file per
						// table.
						for (i = 0; i < nltpList; i++) {
							isDone = false;
							// For an entry of 0x0011000A, uiCC is 17 and uiLTN is 10.
							int uiCC = (int) (ltpList[i] >> 16);
							int uiLTN = (int) (ltpList[i] & 0xFFFF);
						
							if (Resource.TARGET_APP == 2) {
								url = new URL(String.format(strURL_HERE_WE, uiCC, uiLTN));
							} else if (Resource.TARGET_APP == 3) {
								url = new URL(String.format(strURL_HERE_EE, uiCC, uiLTN));
							} else if (Resource.TARGET_APP == 7) {
								url = new URL(String.format(strURL_HERE_BR, ltpList[i]));
							} else {
								url = new URL(String.format(strURL_HERE_NA, ltpList[i]));
							}
							try {
								in = new BufferedInputStream(url.openStream());
								{
									try {
										// Reset for every file, so leftover partial bytes from the
										// previous table never prefix this one.
										trafficDataSize = 0;
										Arrays.fill(trafficData, (byte) 0);
										byte[] buffer = new byte[TRAFFIC_DATA_SIZE];
										int byNCurReaded;
										while ((byNCurReaded = in.read(buffer)) != -1) {
											receiveData(buffer, byNCurReaded);
										}
										// After the stream ends, any whole messages still buffered
										// are flushed; a trailing partial message stays in the
										// buffer.
										if ((Resource.TARGET_APP == 0 || Resource.TARGET_APP == 7)
												|| ((Resource.TARGET_APP == 2 || Resource.TARGET_APP == 3)
												&& EnNavCore2Activity.TMC_ENABLE_HERE_TRAFFIC)) {									
											feedTrafficDataNow();
										}
									} catch (FileNotFoundException e) {
										e.printStackTrace();
									}
								}

							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} finally {
								if (in != null) {
									try {
										in.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				} catch (MalformedURLException e) {
					// Both URL and I/O failures mark the attempt as failed, which makes the
					// do-while loop retry.
					isError = true;
				} catch (IOException e) {
					isError = true;
				}
				
				finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// Each attempt is followed by a 50 ms pause before the loop condition is checked.
				nCount++;
				
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			} while ((!bAppIsDestroyed) && isError
					&& (nCount < RSSFEEDTRYCOUNT_THRESHOLD || ((System.currentTimeMillis() - ulTryTick) < RSSFEEDTRYTIME_THRESHOLD)));


			// Set before the final callback is published, so a startRSS from the callback is not
			// blocked by isAllDone.
			isAllDone = true;
			if (isError) {
				publishProgress(STATUS_ERROR);
			} else {
				publishProgress(STATUS_END);
			}

			// Records when the last download finished, whether it succeeded or failed.
			ulTickReceived = System.currentTimeMillis();
			isReceiving = false;
		}

		public void receiveData(byte[] Data, int byDataSize) {
			int byNBufFreeSize;
			int byNDataSizeRest = byDataSize;
			int pDataOffset = 0;
			byNBufFreeSize = TRAFFIC_DATA_SIZE - trafficDataSize;

			// Whenever the incoming data would overflow the buffer, the buffer is filled and
			// flushed first. For example, with 1000 bytes held and 100 arriving, 24 are copied,
			// 1020 are fed, the 4 left over move to the front, and the remaining 76 then follow
			// them, leaving 80.
			while (byNDataSizeRest > byNBufFreeSize) {
				System.arraycopy(Data, pDataOffset, trafficData, trafficDataSize,
						byNBufFreeSize);
				trafficDataSize += byNBufFreeSize;
				feedTrafficDataNow();
				pDataOffset += byNBufFreeSize;
				byNDataSizeRest -= byNBufFreeSize;
				byNBufFreeSize = TRAFFIC_DATA_SIZE - trafficDataSize;
			}

			System.arraycopy(Data, pDataOffset, trafficData, trafficDataSize,
					byNDataSizeRest);

			trafficDataSize += byNDataSizeRest;
			
		}

		public void feedTrafficDataNow() {
			if (trafficDataSize > 0) {
				// Only whole messages are fed; with 80 bytes, 78 go to the core and 2 stay behind.
				int byNMsgDataSize = (trafficDataSize / SIZEBYTE_TMC_MSG)
						* SIZEBYTE_TMC_MSG;
				int byNRestSize = trafficDataSize - byNMsgDataSize;
				EnNavCore2Activity.FeedLiveTMCData(trafficData, byNMsgDataSize);
				if (byNRestSize > 0) {
					// The partial message is moved to the start so that the next bytes complete
					// it.
					System.arraycopy(trafficData, byNMsgDataSize, trafficData, 0,
							byNRestSize);
				}

				// Zeroes everything after the remainder so stale bytes never linger in the unused
				// part of the buffer.
				Arrays.fill(trafficData, byNRestSize, TRAFFIC_DATA_SIZE,
						(byte) 0x00);

				trafficDataSize = byNRestSize;
			}
		}
	}
}
