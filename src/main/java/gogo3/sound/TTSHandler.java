/*
 * Passes each Android message to a TTSPlayer callback; once destroyHandler clears the callback,
 * later messages are dropped.
 */
package gogo3.sound;

import android.os.Handler;
import android.os.Message;

public class TTSHandler extends Handler {
	private TTSPlayer.TTSHandlerCallback mCallback;


	public TTSHandler(TTSPlayer.TTSHandlerCallback callback){
		mCallback = callback;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (mCallback != null) {
			mCallback.HandleMessage(msg);
		}
	}

	public void destroyHandler(){
		mCallback = null;
	}
}
