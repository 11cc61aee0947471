/*
 * Android service that clients bind to in order to get a direct reference to it. onBind always
 * hands out the same ServiceBinder, whose getService() returns the running instance. Start and
 * destroy only log and defer to the base class.
 */
package gogo3.hybrid;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.util.LogUtil;

public class HybridSearchService extends Service
{

	/**
	 * Created once per service instance, so every bind receives the same binder object.
	 */
	public final IBinder binder = new ServiceBinder();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
	
		LogUtil.logMethod("[HybridSearchService] onStartCommand ");
		
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy()
	{
	
		super.onDestroy();
	 
		LogUtil.logMethod("[HybridSearchService] onDestroy");

	}

	HybridClient enServer;

	public class ServiceBinder extends Binder
	{

		public HybridSearchService getService()
		{
			return HybridSearchService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

}
