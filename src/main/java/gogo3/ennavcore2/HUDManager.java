/*
 * Opens a TCP socket to a display device, answers its incoming frames and streams navigation
 * frames to it (speed limit, distances, maneuver icon, lane mask, remaining or clock time, traffic
 * delay). retryConnection posts an ActiveSocket task that connects in the background and queues
 * message 1 on sendHandler, which writes the first frame. onPostExecute then starts a
 * trasferReadAsync thread that reads the socket and passes each chunk to checkReceivedDatas. That
 * method queues the matching reply (message 2, 5 or 6) on the same handler or returns false, after
 * which the reader stops and reconnects. The socket and stream fields are shared by all of these,
 * and closeConnection nulls them.
 */
package gogo3.ennavcore2;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavalio.LANEDIRECTION;
import com.quavalio.S_TRAFFIC_INFO;
import com.util.StringUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Calendar;
import java.util.Locale;

public class HUDManager {
	public EnActivity pActivity;

	public static String IP_ADDRESS = "192.168.10.1";
	public int PORT = 50007;

	public Socket socket;
	public OutputStream output;
	public InputStream input;
	
	/**
	 * Filled from bytes 3 to 14 (SharedID) and 15 to 26 (UID) of a type-3 frame received in
	 * checkReceivedDatas; not read anywhere else in this class.
	 */
	public String SharedID;
	public String UID;
	
	public ActiveSocket initAsync;
	public trasferReadAsync sendAsync;
	
	/**
	 * Every outgoing frame is built and written inside this handler, so writes run in order on the
	 * looper of the thread that constructed the manager.
	 */
	Handler sendHandler = null;
	
	/**
	 * Size of each read buffer; 27 bytes is exactly enough for the UID field in a type-3 frame,
	 * which ends at index 26.
	 */
	public static final int BUF_SIZE = 27;
	
	/**
	 * Set only by a non-zero command in a type-4 frame; it makes the next retryConnection wait
	 * before reconnecting.
	 */
	boolean isCommandError = false;

	// HUD icon ids
	private final int ID_GO_STRAIGHT = 1;
	private final int ID_GO_LEFT_OBLIQUELY = 2;
	private final int ID_GO_RIGHT_OBLIQUELY = 3;
	private final int ID_TURN_45 = 4;
	private final int ID_TURN_90 = 5;
	private final int ID_TURN_135 = 6;
	private final int ID_TURN_R45 = 7;
	private final int ID_TURN_R90 = 8;
	private final int ID_TURN_R135 = 9;
	private final int ID_RIGHT_UTURN = 10;
	private final int ID_LEFT_UTRUN = 11;
	private final int ID_RIGHTROUND_STRAIGHT = 12;
	private final int ID_RIGHTROUND_TURN45 = 13;
	private final int ID_RIGHTROUND_TURN90 = 14;
	private final int ID_RIGHTROUND_TURN135 = 15;
	private final int ID_RIGHTROUND_TURNR45 = 16;
	private final int ID_RIGHTROUND_TURNR90 = 17;
	private final int ID_RIGHTROUND_TURNR135 = 18;
	private final int ID_RIGNTROUND_TURNR180 = 19;
	private final int ID_LEFTROUND_STRAIGHT = 20;
	private final int ID_LEFTROUND_TURN45 = 21;
	private final int ID_LEFTROUND_TURN90 = 22;
	private final int ID_LEFTROUND_TURN135 = 23;
	private final int ID_LEFTROUND_TURNR45 = 24;
	private final int ID_LEFTROUND_TURNR90 = 25;
	private final int ID_LEFTROUND_TURNR135 = 26;
	private final int ID_LEFTROUND_TURNR180 = 27;
	private final int ID_EXIT_RIGHT = 28;
	private final int ID_EXIT_LEFT = 29;

	public HUDManager(EnActivity activity) {
		pActivity = activity;
		
		try {
			socket.close();
		} catch (Exception e) {
		}
		
		retryConnection();
		
		sendHandler = new transferWrite();
	}
	
	/**
	 * Queues the disconnect frame; the handler closes the socket 50 ms after writing it, so the
	 * frame is sent before the close.
	 */
	public void destroyManager() {
		sendHandler.sendEmptyMessage(6);
	}
	
	public void closeConnection() {
		try {
			socket.close();
		} catch (Exception e) {
		}

		// Nulling the streams lets onPostExecute tell that a connect failed. It also makes a
		// reader thread's next read throw, which ends its loop.
		input = null;
		output = null;
	}
	
	public void retryConnection() {
		closeConnection();

		int delaySec = 0;

		// wait 10 seconds before reconnecting after a command error
		if (isCommandError) {
			// postDelayed takes milliseconds, so this is a ten-second wait. The flag is cleared
			// here, so only the first retry after a command error waits.
			delaySec = 10000;
			isCommandError = false;
		}

		// The ActiveSocket task is created and executed from the main looper, so onPostExecute
		// also runs there.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			
			@Override
			public void run() {
				initAsync = null;
				initAsync = new ActiveSocket();
				initAsync.execute(null, null, null);
			}
		}, delaySec);
	}

	/**
	 * Connects in the background; on success it sets socket, input and output and queues message 1
	 * so the first frame is written.
	 */
	public class ActiveSocket extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				socket = new Socket(IP_ADDRESS, PORT);

				input = socket.getInputStream();
				output = socket.getOutputStream();
				
				sendHandler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * input stays null if the connect failed, so no reader is started and nothing retries from
		 * here.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (input == null) {
				return;
			}
			sendAsync = new trasferReadAsync();
			sendAsync.taskStart();
		}
	}
	
	public class transferWrite extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			byte[] sendData = null;
			
			// Message codes map to frames: 1 is from makeApprovalData, 2 from makeTBTData, 5 from
			// makeAliveData, 6 from makeDisconnetData; any other code writes nothing.
			switch (msg.what) {
			case 1:
				sendData = makeApprovalData();
				break;
			case 2:
				sendData = makeTBTData();
				break;
			case 5:
				sendData = makeAliveData();
				break;
			case 6:
				sendData = makeDisconnetData();
				break;
			default:
				break;
			}
			
			if (null != sendData) {
				try {
					output.write(sendData);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A short delay before closing lets the disconnect frame just written leave before
				// the socket goes away.
				if (msg.what == 6) {
					postDelayed(new Runnable() {
						
						@Override
						public void run() {
							closeConnection();
						}
					}, 50);
				}
			}
			
		}
	}

	/**
	 * Reader thread with a stop flag; taskStart must be used instead of start so the loop
	 * condition is true on entry.
	 */
	public class trasferReadAsync extends Thread implements Runnable {
		public boolean isActivate = false;
		public String data;

		public void taskStart() {
			isActivate = true;
			start();
		}

		public void taskStop() {		
			isActivate = false;
		}

		public boolean isActivate() {
			return this.isActivate;
		}

		@Override
		public void run() {
			synchronized (this) {
				int size = 0;
				
				boolean isValuate = true;

				// The loop ends when taskStop clears the flag, when the stream reports end of
				// stream (-1), or when the read throws, for example after closeConnection has
				// nulled input.
				while (isActivate && size != -1) {
					byte[] receiveBuf = new byte[BUF_SIZE];
					size=0;
					try {
						size = input.read(receiveBuf);
					} catch (Exception e) {
						size = -1;
					}

					if (size > 0) {
						// The whole 27-byte buffer length is passed rather than size, so trailing
						// bytes of a short read stay zero.
						isValuate = checkReceivedDatas(receiveBuf, receiveBuf.length);
						
						if (!isValuate) {
							// Stops this reader first; retryConnection then closes the socket and
							// later starts a fresh ActiveSocket and reader.
							taskStop();
							retryConnection();
						}	
					}

				}
			}
		}
	}
	
	/**
	 * Returns false to ask for a reconnect. A frame must start with 122, and byte 1 picks the
	 * case: 3 stores the IDs and sends a TBT frame, 4 checks bytes 2 and 4, and 5 echoes an alive
	 * frame. Any other first byte or type returns false. A length of 0 returns true.
	 */
	public boolean checkReceivedDatas(byte[] datas, int length) {
		boolean isConnectAlive = true;
		if (length > 0) {
			if (datas[0] == 122) {
				switch (datas[1]) {
				case 3:
					SharedID = StringUtil.bytesToString(datas, 3, 12);
					UID = StringUtil.bytesToString(datas, 15, 12);
					
					sendHandler.sendEmptyMessage(2);
					break;
				case 4:
					// Byte 2 must be 1 and byte 4 must be 0 to keep streaming. A non-zero byte 4
					// also sends a disconnect frame and marks a command error so the reconnect is
					// delayed.
					int isTBT = datas[2];
					
					if (isTBT == 1) {
						int command = datas[4];
						if (command == 0) {
							sendHandler.sendEmptyMessage(2);	
						} else {
							isConnectAlive = false;
							isCommandError = true;
							sendHandler.sendEmptyMessage(6);
						}
					} else {
						isConnectAlive = false;	
					}					
					break;
				case 5:
					sendHandler.sendEmptyMessage(5);
					break;
				default:
					isConnectAlive = false;
					break;
				}
			} else {
				isConnectAlive = false;
			}
			
		}
		return isConnectAlive;
	}
	
	/**
	 * Six-byte frame sent right after connecting: header 122 and type 1, a fixed 1, the 24-hour
	 * hour and minute, and a trailing 1.
	 */
	public byte[] makeApprovalData() {
		
		Calendar c = Calendar.getInstance(Locale.KOREA);
		byte[] send = {122,
				1,
				1,
				(byte) c.get(Calendar.HOUR_OF_DAY) ,
				(byte) c.get(Calendar.MINUTE),
				1
			};
		
		return send;
	}
	
	/**
	 * Builds a 26-byte frame from the navigation activity state, with a two-byte checksum in bytes
	 * 24 and 25. It is sent after a type-3 frame and after each accepted type-4 frame.
	 */
	public byte[] makeTBTData() {
		
		Calendar c = Calendar.getInstance(Locale.KOREA);
		EnNavCore2Activity pActivity = GlobalVariable.getInstance( this.pActivity ).navCoreActivity;
		
		byte[] send = new byte[26];

		send[0] = 122;	
		send[1] = 2;
		send[2] = 1;
		
		send[3] = 1;
		
		send[4] = 0;
		
		send[5] = 0;
		
		// The speed limit is kept only in the range 1 to 240, so it fits an unsigned byte;
		// anything else is sent as 0.
		int iSpeedLimit = EnNavCore2Activity.GetSpeedLimitOfCurrentLink();
		
		if( iSpeedLimit <= 0 || iSpeedLimit > 240 ){
			iSpeedLimit = 0;
		}
		send[6] = ( byte ) iSpeedLimit;
		
		byte[] tbt = StringUtil.intToBytes(pActivity.distanceForTBT);
		System.arraycopy(tbt, 0, send, 7, 4);
		
		// Byte 11 holds the icon id from getTBTicon, or 0 for an unmapped maneuver.
		send[11] = (byte) getTBTicon(pActivity);

		// Byte 12 holds the lane count capped at 6, matching the six bits getLaneImage can set.
		LANEDIRECTION landinfo = pActivity.m_pldInfo;
		if(landinfo != null) {
			if(landinfo.wNum > 6) {
				send[12] = 6;
			} else {
				send[12] = (byte) landinfo.wNum;
			}				
		} else {
			send[12] = 0;
		}

		if(pActivity != null && landinfo != null) {
			if(landinfo.wNum > 0) {
				byte[] lane = StringUtil.intTo1Bytes(getLaneImage(pActivity, landinfo));
				System.arraycopy(lane, 0, send, 13, 1);		
				send[14] = 0;
			} else {
				send[13] = 0;		
				send[14] = 0;
			}
		} else {
			send[13] = 0;		
			send[14] = 0;
		}
		
		
		// without a route the current clock time is sent instead of the remaining time
		if(pActivity.IsRouteExist() == 0) {
			
			// HOUR is the 12-hour value (0 to 11) and AM_PM is 0 or 1. The route branch writes 2
			// in byte 17, which sets the two time formats apart.
			send[15] = (byte) c.get(Calendar.HOUR);
			send[16] = (byte) c.get(Calendar.MINUTE);
			send[17] = (byte) c.get(Calendar.AM_PM);
		} else {
			// Example: 5400 remaining seconds gives 1 hour and 30 minutes in bytes 15 and 16.
			int time = pActivity.m_lRemainSec / 3600;
			int min = (pActivity.m_lRemainSec % 3600) / 60;
			
			send[15] = (byte) time;
			send[16] = (byte) min;
			send[17] = 2;
		}
			
		byte[] dist = StringUtil.intToBytes(pActivity.m_lRemainDistance);
		System.arraycopy(dist, 0, send, 18, 4);	
		
		S_TRAFFIC_INFO info = pActivity.tmcSyncResult.trafficInfo;
		
		if( info != null ){
			// The delay is sent in whole minutes, so 150 seconds becomes 2 and anything under 60
			// becomes 0.
			int delay = ( int ) info.lDelayedSeconds;
			
			send[22] = ( byte )( delay / 60 ) ;
		}else
		{
			send[22] = 0x00;
		}


		
		send[23] = 1;
		
		// checksum over the payload bytes, stored in the last two bytes
		short sumOfDatas = 0;
		// Sums bytes 2 through 23 and leaves out the header and the two checksum bytes. The total
		// wraps at 16 bits through the short cast.
		for (int i = 2; i < send.length-2; i++) {
			sumOfDatas = (short) (sumOfDatas + StringUtil.bytesTo1Int(send[i]));			
		}
		
		byte[] sum = StringUtil.shortToBytes(sumOfDatas);
		
		System.arraycopy(sum, 0, send, 24, 2);
		
		
		
		return send;
	}
	
	/**
	 * Two-byte reply to a type-5 frame: header 122 and type 5.
	 */
	public byte[] makeAliveData() {
		
		byte[] send = {122,
				5
		};
		
		return send;
	}
	
	/**
	 * Two-byte frame with header 122 and type 6; it is written before the connection is closed.
	 */
	public byte[] makeDisconnetData() {
		
		byte[] send = {122,
				6
		};
		
		return send;
	}
	
	/**
	 * Maps the activity's maneuver code to an icon id. Codes 16 to 26 use lAngle_forHUD through
	 * the angle helpers, code 9 chooses a U-turn side from the current link, and unlisted codes
	 * such as 12, 15, 29 and 30 give 0.
	 */
	public int getTBTicon(EnNavCore2Activity pActivity) {
		int iconNumber = 0;
		
		switch (pActivity.dwManeuver_forHUD) {
		case 1:
			iconNumber = ID_TURN_R90;
			break;
		case 2:
			iconNumber = ID_TURN_90;
			break;
		case 3:
			iconNumber = ID_TURN_R45;
			break;
		case 4:
			iconNumber = ID_TURN_45;
			break;
		case 5:
			iconNumber = ID_TURN_R135;
			break;
		case 6:
			iconNumber = ID_TURN_135;
			break;
		case 7:
			iconNumber = ID_GO_LEFT_OBLIQUELY;
			break;
		case 8:
			iconNumber = ID_GO_RIGHT_OBLIQUELY;
			break;
		case 9:
			// When the current link drives on the left, the icon is ID_LEFT_UTRUN; otherwise it is
			// ID_RIGHT_UTURN.
			int nLinkIdx = EnNavCore2Activity.GetCurrentLinkIndex();
			if (EnNavCore2Activity.isDriveOnLeftLink(nLinkIdx) == 1) {
				iconNumber = ID_LEFT_UTRUN;
			} else {
				iconNumber = ID_RIGHT_UTURN;
			}
			break;
		case 10:
			iconNumber = ID_EXIT_LEFT;
			break;
		case 11:
			iconNumber = ID_EXIT_RIGHT;
			break;
		case 13:
			iconNumber = ID_GO_LEFT_OBLIQUELY;
			break;
		case 14:
			iconNumber = ID_GO_RIGHT_OBLIQUELY;
			break;
		case 16:
			int angle = (int)pActivity.lAngle_forHUD;
			iconNumber = getRoundAboutImageByAngle( angle );
			break;
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
			int roundangle = (int)pActivity.lAngle_forHUD;
			iconNumber = getTurnImageByAngle(roundangle);
			break;
		case 27:
			iconNumber = ID_GO_RIGHT_OBLIQUELY;
			break;
		case 28:
			iconNumber = ID_GO_LEFT_OBLIQUELY;
			break;
		case 31:
			iconNumber = ID_GO_STRAIGHT;
			break;
		case 32:
			iconNumber = ID_GO_LEFT_OBLIQUELY;
			break;
		case 33:
			iconNumber = ID_GO_STRAIGHT;
			break;
		case 34:
			iconNumber = ID_GO_STRAIGHT;
			break;
		case 35:
			iconNumber = ID_GO_STRAIGHT;
			break;
		case 36:
			iconNumber = ID_GO_STRAIGHT;
			break;
		default:
			iconNumber = 0;
			break;
		}
		
		
		return iconNumber;
	}
	
	/**
	 * Picks a roundabout icon from the angle and the driving side of the current link. For
	 * example, right-side driving with 900 gives ID_RIGHTROUND_TURNR90.
	 */
	int getRoundAboutImageByAngle(int nAngle)
	{
		boolean isDriveLeft = false;
		int nLinkIdx = EnNavCore2Activity.GetCurrentLinkIndex();
		int bDriveLeft = EnNavCore2Activity.isDriveOnLeftLink( nLinkIdx );
		if( bDriveLeft != 0 ) {
			isDriveLeft = true;
		} else {
			isDriveLeft = false;
		}
		
		// For left-side driving this default applies to angles outside every range below, for
		// example -1700 or 2000.
		int iconResource = ID_LEFTROUND_TURNR180;
		if(isDriveLeft) // 좌측주행
		{
			if(nAngle > 1500 && nAngle <= 1800) iconResource = ID_LEFTROUND_TURNR135;
			else if(nAngle > 1050 && nAngle <= 1500) iconResource = ID_LEFTROUND_TURNR135;
			else if(nAngle > 750 && nAngle <= 1050) iconResource = ID_LEFTROUND_TURNR90;
			else if(nAngle > 450 && nAngle <= 750) iconResource = ID_LEFTROUND_TURNR45;
			else if(nAngle > 150 && nAngle <= 450) iconResource = ID_LEFTROUND_TURNR45;
			else if(nAngle > -150 && nAngle < 150) iconResource = ID_LEFTROUND_STRAIGHT;
			else if(nAngle >= -450 && nAngle <= -150) iconResource = ID_LEFTROUND_TURN45;
			else if(nAngle >= -750 && nAngle < -450) iconResource = ID_LEFTROUND_TURN45;
			else if(nAngle >= -1050 && nAngle <= -750) iconResource = ID_LEFTROUND_TURN90;
			else if(nAngle >= -1350 && nAngle <= -1050) iconResource = ID_LEFTROUND_TURN135;
			else if(nAngle >= -1650 && nAngle <= -1350) iconResource = ID_LEFTROUND_TURN135;
		}
		else // 우측주행
		{
			// For right-side driving the final else catches the rest, so 1700 gives
			// ID_RIGNTROUND_TURNR180.
			if(nAngle >= -1800 && nAngle < -1500) iconResource = ID_RIGHTROUND_TURN135;
			else if(nAngle >= -1500 && nAngle < -1050) iconResource = ID_RIGHTROUND_TURN135;
			else if(nAngle >= -1050 && nAngle < -750) iconResource = ID_RIGHTROUND_TURN90;
			else if(nAngle >= -750 && nAngle < -450) iconResource = ID_RIGHTROUND_TURN45;
			else if(nAngle >= -450 && nAngle < -150) iconResource = ID_RIGHTROUND_TURN45;
			else if(nAngle >= -150 && nAngle <= 150) iconResource = ID_RIGHTROUND_STRAIGHT;
			else if(nAngle > 150 && nAngle <= 450) iconResource = ID_RIGHTROUND_TURNR45;
			else if(nAngle > 450 && nAngle <= 750) iconResource = ID_RIGHTROUND_TURNR45;
			else if(nAngle > 750 && nAngle <= 1050) iconResource = ID_RIGHTROUND_TURNR90;
			else if(nAngle > 1050 && nAngle <= 1350) iconResource = ID_RIGHTROUND_TURNR135;
			else if(nAngle > 1350 && nAngle <= 1650) iconResource = ID_RIGHTROUND_TURNR135;
			else iconResource = ID_RIGNTROUND_TURNR180;
		}
		
		return iconResource;
	}
	
	/**
	 * Picks a turn icon from the angle after negating it. For example, 900 becomes -900 and gives
	 * ID_TURN_90, while -300 becomes 300 and gives ID_TURN_R45.
	 */
	int getTurnImageByAngle(int lAngle)
	{
		boolean isDriveLeft = false;
		int nLinkIdx = EnNavCore2Activity.GetCurrentLinkIndex();
		int bDriveLeft = EnNavCore2Activity.isDriveOnLeftLink( nLinkIdx );
		if( bDriveLeft != 0 ) {
			isDriveLeft = true;
		} else {
			isDriveLeft = false;
		}
	    
	    int iRoadImage;
	    lAngle = -(lAngle);
	    // After negation, 0 falls in the ID_TURN_45 range. Values beyond ±1750 give a U-turn:
	    // ID_RIGHT_UTURN on left-side driving and ID_LEFT_UTRUN otherwise.
	    if(lAngle > 0 && lAngle <= 450) iRoadImage = ID_TURN_R45;
	    else if(lAngle > 450 && lAngle <= 1150) iRoadImage = ID_TURN_R90;
	    else if(lAngle > 1150 && lAngle <= 1750) iRoadImage = ID_TURN_R135;
	    else if(lAngle > -450 && lAngle <= 0) iRoadImage = ID_TURN_45;
	    else if(lAngle > -1150 && lAngle <= -450) iRoadImage = ID_TURN_90;
	    else if(lAngle > -1750 && lAngle <= -1150) iRoadImage = ID_TURN_135;
	    else if(isDriveLeft) iRoadImage = ID_RIGHT_UTURN;
	    else iRoadImage = ID_LEFT_UTRUN;
		
	    return iRoadImage;
       
	}
	
	/**
	 * Returns a bit mask of active lanes for the first laneCount lanes (at most 6), so the result
	 * is 0 to 63 and fits the single byte that makeTBTData writes.
	 */
	public int getLaneImage( EnNavCore2Activity pActivity ,LANEDIRECTION landinfo) {
		int laneImage = 0;
		int laneCount = 0;
		
		if(landinfo.wNum > 6) {
			laneCount = 6;
		} else {
			laneCount = landinfo.wNum;
		}
		
		boolean laneCheck[] = new boolean[laneCount];
		
		for (int i = 0; i < laneCheck.length; i++) {
			laneCheck[i] = false;
		}
		
		for (int i = 0; i < laneCount; i++) {
			if(i < 6) {
				// Taken together these tests mark a lane active for values 2 to 129 or exactly
				// 256; 0, 1 and 130 to 255 stay inactive.
				if(1 < pActivity.m_arrlActiveLane[i] && pActivity.m_arrlActiveLane[i] < 16) {
					laneCheck[i]=true;
				} else if(pActivity.m_arrlActiveLane[i] == 256 ) {
					laneCheck[i]=true;
				} else if(16 < pActivity.m_arrlActiveLane[i] && pActivity.m_arrlActiveLane[i] < 130) {
					laneCheck[i]=true;
				} else if(pActivity.m_arrlActiveLane[i] == 16 ) {
					laneCheck[i]=true;
				}
			}
		}
		
		// active lanes as a bit mask, leftmost lane is the highest bit
		for (int i = 0; i < laneCheck.length; i++) {
			// Example: with 4 lanes where lanes 1 and 2 are active, the sum is 2^2 + 2^1 = 6.
			if(laneCheck[i]) {
				laneImage += Math.pow(2.0, (laneCheck.length-1)-i  );
			}
		}
		
		return laneImage;
	}
}
