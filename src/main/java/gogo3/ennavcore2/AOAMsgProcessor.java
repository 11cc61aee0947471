/*
 * Connects to a USB accessory in Android Open Accessory mode and passes raw bytes between it and
 * EnNavCore2Activity. initAOA registers mUsbReceiver. resumeAOA then opens the first listed
 * accessory or asks for permission, and a granted-permission broadcast opens it too. openAccessory
 * puts the one descriptor behind both streams, sets the static isAoaConnected flag and, through
 * AOASendHandler, starts an AOAReceiveTask thread that hands incoming chunks to AOADataReceived.
 * sendDataTask writes on the caller's thread. closeAccessory runs on detach, on a lost-device
 * write error or from destroyAOA; it releases the descriptor and clears the flag.
 */
package gogo3.ennavcore2;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import com.util.LogUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AOAMsgProcessor {
	public EnNavCore2Activity context = null;
	public static final String ACTION_USB_PERMISSION = "com.qnx.examples.aoa.action.USB_PERMISSION";
	public static final int AOA_BUF_SIZE=16384;
	public UsbManager mUsbManager;
	public PendingIntent mPermissionIntent;
	public boolean mPermissionRequestPending;

	public UsbAccessory mAccessory;
	public ParcelFileDescriptor mFileDescriptor;
	public FileInputStream mInputStream;
	public FileOutputStream mOutputStream;
	public FileOutputStream mFileOutput;
	public FileOutputStream mFileOutputRead;
	public File mLogFile;
	public File mLogFileRead;
	public AOASendHandler handler = null;
	public AOAReceiveTask receiveTask = null;
	MSG_Processor_GLOBAL_DATA g_pMsgProcessor = null ;
	
	static public boolean isDumpOn=false;
	static public final String NAVLINK_DATA_END="EnDataX";
	// no more connected device error string.
	static public final String CONNECTION_BRREAK = "write failed: ENODEV (No such device)";
	public AOAMsgProcessor(EnNavCore2Activity context) {
	    super();
	    this.context = context;
	}

	public void initAOA() {
		// init usb manager probably only once here.
		mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		mPermissionIntent = PendingIntent.getBroadcast(context, 4549, new Intent(ACTION_USB_PERMISSION), 0);
		IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
		filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
		filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
		// initAOA must run before destroyAOA, because unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered; notResponseAccessory
		// keeps this order.
		context.registerReceiver(mUsbReceiver, filter);
		LogUtil.logAOAWithDumpStart(context);
    	LogUtil.logAOAConnection("AOA Connection Ready!!!");
	}


	
	public void resumeAOA() {
		// find all usb accessories
		UsbAccessory[] accessories = mUsbManager.getAccessoryList();
		// Only the first accessory is considered, and a null list means none is attached.
		UsbAccessory accessory = (accessories == null ? null : accessories[0]);
		// open the accessory
		if ((accessory != null) && EnNavCore2Activity.isAoaConnected ==false) {
			if (mUsbManager.hasPermission(accessory)) {
				LogUtil.logAOAConnection("USB permissions granted");
				openAccessory(accessory);
			} else {
				// start permission request dialog
				synchronized (mUsbReceiver) {
					if (!mPermissionRequestPending) {
						LogUtil.logAOAConnection("Requesting USB permissions");
						mUsbManager.requestPermission(accessory, mPermissionIntent);
						mPermissionRequestPending = true;
					}
				}
			}
		} 
	}

	public void destroyAOA() {
		// The accessory is closed only when the link state equals 50 and the accessory is open;
		// the receiver is unregistered in every case.
		if(EnNavCore2Activity.getNavLinkConnected()==50 && EnNavCore2Activity.isAoaConnected) {
			closeAccessory();
		}
		context.unregisterReceiver(mUsbReceiver);
	}
	
	private void openAccessory(UsbAccessory accessory) {
		LogUtil.logAOAConnection("openAccessory(): " + accessory);
		// mAccessory is recorded even if the open fails, so a later detach of that accessory still
		// reaches closeAccessory.
		mAccessory = accessory;
		mFileDescriptor = mUsbManager.openAccessory(accessory);
		if (mFileDescriptor != null) {
			// and get input / output streams
			FileDescriptor fd = mFileDescriptor.getFileDescriptor();
			mOutputStream = new FileOutputStream(fd);
			mInputStream = new FileInputStream(fd);
			GlobalVariable.getInstance(context).navCoreActivity.lastTickPingReceived = System.currentTimeMillis();
			EnNavCore2Activity.isAoaConnected = true;
			
			// Handler() binds to the calling thread's looper, so the receive thread is started and
			// AOAonConnect runs on that thread.
			handler= new AOASendHandler();
			// 10: accessory opened, start receiving
			handler.sendEmptyMessage(10);
			LogUtil.logAOAConnection("Accesory open succeeded");
		} else {
			LogUtil.logAOAConnection("Accessory open failed");
		}
	}
	
	public void notResponseAccessory(){
		LogUtil.logAOAConnection("Accessory Response not received.");
		destroyAOA();
		LogUtil.logAOAConnection("Accessory Restart!!!");
		initAOA();
	}
	
	private void closeAccessory() {
		LogUtil.logAOAConnection("closeAccessory(): " + mAccessory);
		if(this.handler!=null) {
			// 20: accessory closed
			handler.sendEmptyMessage(20);
		}
		if (mFileDescriptor != null) {
			try {
				mFileDescriptor.close();
			} catch (Exception e) {
			} finally {
				// Nulling in finally means a failed close still leaves no stale descriptor.
				mFileDescriptor = null;
				mAccessory = null;
			}
		}
		GlobalVariable.getInstance(context).navCoreActivity.AOAonDisconnect();
		LogUtil.logAOAWithDumpEnd(context);
		EnNavCore2Activity.isAoaConnected=false;
	}

	/**
	 * The loop checks the flag only between reads, so taskStop on a thread blocked in read takes
	 * effect after the next data arrives or an error occurs.
	 */
	public class AOAReceiveTask extends Thread implements Runnable {
		private volatile boolean isActivate =false;
		
		public void taskStart() {
			isActivate =true;
			this.start();
		}
		
		public void taskStop() {
			isActivate=false;
		}
		
		public boolean isActivate() {
			return isActivate;
		}
		
		@Override
		public void run() {
			synchronized(this) {
				try {
					int retval = 0;
					while(isActivate && retval != -1) {
						// A fresh buffer each pass keeps the array given to AOADataReceived from
						// being overwritten by the next read; only its first retval bytes are
						// valid.
						byte[] receiveBuf = new byte[AOA_BUF_SIZE];
						retval = 0;
						try {
							retval = mInputStream.read(receiveBuf, 0, AOA_BUF_SIZE);
						} catch (Exception e) {
							// Any exception, including one from a null stream, counts as end of
							// stream and ends the thread.
							retval = -1;
						}
						if(retval>0) {
							GlobalVariable.getInstance(context).navCoreActivity.AOADataReceived(receiveBuf, retval);
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	class AOASendHandler extends Handler {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case 10 :
				// A new reader starts when none exists, the old one has finished, or the old one
				// was told to stop but is still alive.
				if(receiveTask==null || !receiveTask.isAlive()) {
					receiveTask = new AOAReceiveTask();
					receiveTask.taskStart();
				} else if(!receiveTask.isActivate()) {
					receiveTask = new AOAReceiveTask();
					receiveTask.taskStart();
				}
				GlobalVariable.getInstance(context).navCoreActivity.AOAonConnect();
				
				break;
			}
		}
	}

	public void sendDataTask(byte[] data) {
		try {
			mOutputStream.write(data);
		} catch (Exception e) {
			LogUtil.logAOAConnection("data send error");
			// Only the lost-device message closes the accessory; other failures are only logged.
			if (e.getMessage() != null && e.getMessage().indexOf(CONNECTION_BRREAK) != -1) {
				closeAccessory();
			}
			e.printStackTrace();
		}
	}

	BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {
			LogUtil.logAOAConnection("mUsbReceiver: onReceive()");
			// While connected, permission answers are ignored, and only a detach of the opened
			// accessory matters.
			if(EnNavCore2Activity.isAoaConnected) {
				String action = intent.getAction();
				if (UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)) {
					LogUtil.logAOAConnection("Accesory detached");
					UsbAccessory accessory = (UsbAccessory) intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
					if (accessory != null && accessory.equals(mAccessory)) {
						LogUtil.logAOAConnection("It's our accessory detached");
						closeAccessory();
					}
				}
			} else {
				String action = intent.getAction();
				if (ACTION_USB_PERMISSION.equals(action)) {
					LogUtil.logAOAConnection("Accessory attached");
					synchronized (this) {
						UsbAccessory accessory = (UsbAccessory) intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
						if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
							if(accessory != null) {
								LogUtil.logAOAConnection("Permissions accepted (accessory != null) for accessory = " + accessory);
								openAccessory(accessory);								
							} else {
								LogUtil.logAOAConnection("Permissions accepted (accessory == null)");
							}
						} else {
							LogUtil.logAOAConnection("Permission denied for accessory = " + accessory);
						}
						// The flag is cleared whether permission was granted or denied, so the
						// next resumeAOA can ask again.
						mPermissionRequestPending = false;
					}
				} else if (UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)) {
					LogUtil.logAOAConnection("Accesory detached");
					UsbAccessory accessory = (UsbAccessory) intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
					if (accessory != null && accessory.equals(mAccessory)) {
						LogUtil.logAOAConnection("It's our accessory detached");
						closeAccessory();
					}
				}
			}
		}
	};

}
