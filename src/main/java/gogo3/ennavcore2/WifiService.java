/*
 * Bound and started service that owns one EnServer. The first start command creates it, begins
 * accepting and shows a ready toast, and later start commands leave it alone. onDestroy stops and
 * drops the server, and the binder hands clients this service instance.
 */
package gogo3.ennavcore2;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class WifiService extends Service {
	
	public final IBinder binder = new ServiceBinder();
	EnServer enServer;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("method", "WifiService onDestroy");
		if(enServer != null)
		{
			enServer.stop();
			enServer = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {		
		return binder;
	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("method", "WifiService onStartCommand");
		if (enServer == null)
		{
			enServer = new EnServer();
			enServer.startAccept();
			Toast.makeText(WifiService.this, "NAV-Link is ready.", Toast.LENGTH_LONG).show();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}

	public class ServiceBinder extends Binder {
		public WifiService getService() {
			return WifiService.this;
		}
	}
}
