/*
 * Keeps an EnBluetoothServer running as a sticky Android service. The server follows the adapter:
 * it is started while Bluetooth is on and stopped otherwise. Clients bind to the AIDL stub
 * remoteBinder to register a callback, send data or reset the session. onDestroy stops the server
 * and sets a repeating alarm to BluetoothBR, which restarts the service; onCreate cancels that
 * alarm once the service is back.
 */
package gogo3.ennavcore2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.util.LogUtil;

public class BluetoothService extends Service{

	//Debug
    private static final String TAG = "BluetoothChat";
    /**
     * This value is both the first delay and the repeat interval of the restart alarm.
     */
    private static final long g_ReviveTime = 5000;	// 5 sec
    private boolean D = false;

	// Member fields
    private BluetoothAdapter mBluetoothAdapter = null;

    // Member object for the chat services
    private EnBluetoothServer mChatService = null;
    public class BluetoothBinder extends Binder{
    	BluetoothService getService(){
    		return BluetoothService.this;
    	}
    }

    @Override
    public IBinder onBind(Intent intent) {
        if(D) LogUtil.logMethod("Remote onBind");
        return remoteBinder;
    }
    @Override
    public void onCreate() {
    	super.onCreate();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
        	// The service is alive again, so pending restart alarms are no longer needed.
        	unRegisterRestartBTService();
        }
    }
    
    @Override
    public void onDestroy() {
    	if(D) 
    		LogUtil.logLife("BluetoothService onDestroy");
    	if (getBTService() != null) {
    		getBTService().stop();
    		setBTService(null);
    	}
    	// The service is scheduled to come back after the system or a caller destroys it.
    	registerRestartBTService();
        super.onDestroy();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	if(D) 
    		LogUtil.logLife("BluetoothService onStartCommand");
    	
    	BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
    	if(bluetooth != null && bluetooth.getState() == BluetoothAdapter.STATE_ON){
    		if(getBTService() == null){
    			// setupChat only builds the server; the state check below starts it.
    			setupChat();
    		}

    		// The server is started only when its state is 0, so repeated start commands, such as
    		// each alarm, leave it alone in any other state.
    		if(getBTService().getState() == 0){
    			getBTService().start();
    		}
    	}else{
    		EnBluetoothServer btServer = getBTService();
    		if(btServer != null){
	    		if(D) 
	    			LogUtil.logLife("onStartCommand");
	    		// The server object is kept, so the next start command with Bluetooth on can call
	    		// start() on it.
	    		btServer.stop();
    		}
    	}
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
    /**
     * Creates the Bluetooth server.
     */
    public void setupChat() {
        if(D) Log.d(TAG, "setupChat");

        // Initialize the EnBluetoothServer to perform bluetooth connections
        setBTService(new EnBluetoothServer(this, null));
    }
    
    public BluetoothAdapter getmBluetoothAdapter() {
		return mBluetoothAdapter;
	}

	public EnBluetoothServer getBTService() {
		return mChatService;
	}

	public void setBTService(EnBluetoothServer mChatService) {
		this.mChatService = mChatService;
	}

	/**
	 * The callback is dropped, not stored, when no server exists yet.
	 */
	public void setRemoteCallback(RemoteCallback mRemoteCallback){
		EnBluetoothServer btService = getBTService();
		if(btService != null){
			btService.setRemoteCallback(mRemoteCallback);
		}
	}

    public void registerRestartBTService(){
    	if(D) LogUtil.logLife("[registerRestartBTService] ");
    	Intent intent = new Intent(BluetoothService.this,BluetoothBR.class);
		// The same intent and request code 0 in both methods make the PendingIntents match, so
		// cancel() removes this alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(BluetoothService.this, 0, intent, 0);
		long firstTime = SystemClock.elapsedRealtime();
		firstTime += g_ReviveTime;
		AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, g_ReviveTime, pendingIntent);
    }
    
    public void unRegisterRestartBTService(){
    	if(D) LogUtil.logLife("[unRegisterRestartBTService] ");
		Intent intent = new Intent(BluetoothService.this,BluetoothBR.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(BluetoothService.this, 0, intent, 0);
		AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		am.cancel(pendingIntent);	
    }

    public RemoteBinder.Stub remoteBinder = new RemoteBinder.Stub() {
    	@Override
    	public void setCallback(RemoteCallback callback) throws RemoteException{
    		setRemoteCallback(callback);
    	}
    	
    	@Override
    	public int getPid() throws RemoteException {
    		return android.os.Process.myPid();
    	}

    	@Override
    	public void sendData(byte[] data) throws RemoteException {
    		EnBluetoothServer btService = getBTService();
    		if(D) 
    			LogUtil.logMethod("BTConnect before call getBTService().Write() server : " + (btService == null ? "null" : "normal"));
	        if(btService == null){
	        	// Callers get a RemoteException when no server exists, for example while Bluetooth
	        	// is off at startup.
	        	throw new RemoteException();
	        }else {
	        	btService.write(data);
	        }
    	}

		@Override
		public void closeSessionAndOpenServerSocket() throws RemoteException {
    		EnBluetoothServer service = getBTService();
    		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    		// Bluetooth가 켜져있는지 확인
			if (mBluetoothAdapter.isEnabled()) {
				// With Bluetooth on there are three cases: no server is created but not started; a
				// server with no connected thread is restarted; otherwise only the connected
				// thread is cancelled. With Bluetooth off, nothing happens.
				if (service == null) {
					if(D) LogUtil.logLife("closeSessionAndOpenServerSocket case 1 : Server is null");
					setupChat();
				} else if (service.mConnectedThread == null) {
					if(D) LogUtil.logLife("closeSessionAndOpenServerSocket case 2 : Connected Thread is null");
					service.start();
				} else {
					if(D) LogUtil.logLife("closeSessionAndOpenServerSocket case 3 : normally terminated");
					service.mConnectedThread.cancel();
				}
			}
		}
 	};
}
