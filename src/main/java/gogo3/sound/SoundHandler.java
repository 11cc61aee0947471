/*
 * Android Handler that forwards each message to a SoundPlayer callback until destroyHandler clears
 * it; after that, messages are dropped.
 */
package gogo3.sound;

import android.os.Handler;
import android.os.Message;

public class SoundHandler extends Handler
{	
	private SoundPlayer.SoundHandlerCallback callback = null;
	
	public SoundHandler(SoundPlayer.SoundHandlerCallback callback)
	{
		this.callback = callback;
	}
	
	public void destroyHandler(){
		callback = null;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if(callback != null){
			callback.HandleMessage(msg);
		}
	}
}
