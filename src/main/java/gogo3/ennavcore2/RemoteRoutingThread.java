/*
 * Background thread that runs the navigation activity's routing-result check with a null second
 * argument and logs the boolean result. The constructor stores only the context.
 */
package gogo3.ennavcore2;

import android.content.Context;

import com.util.LogUtil;

public class RemoteRoutingThread extends Thread{
	private Context context;
	
	public RemoteRoutingThread(String threadName, Context context){
		this.context = context;
	}
	
	public void run(){
		boolean result = false;
		result = GlobalVariable.getInstance(context).navCoreActivity.checkRoutingResult(context, null);
		LogUtil.logRoute("[RemoteRoutingThread] checkRoutingResult == " + result);
	}
}
