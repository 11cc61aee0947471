/*
 * Runs a callback repeatedly on this handler's looper: run() posts the first message, and the
 * delay returned by doBackgroundWork schedules the next.
 */
package gogo3.ennavcore2;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;

public class BgWorker extends Handler {

	private EnNavCore2Activity.BgWorkerCallback mCallback = null;
	public static final int BGWORKER_NOT_REPEAT = -1;
	public static final int BGWORKER_END = -2;

	public BgWorker(EnNavCore2Activity.BgWorkerCallback callback) {
		mCallback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		if (mCallback != null) {
			long lDelay = 0;

			try {
				lDelay = mCallback.doBackgroundWork(msg);
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// For example, 500 reschedules after 500 ms; BGWORKER_END drops the callback for good;
			// other negatives pause until run() is called again.
			if (lDelay >= 0) {
				sendEmptyMessageDelayed(0, lDelay);
			}
			else if (lDelay == BGWORKER_END) {
				mCallback = null;
			}
		}
	}

	public void run() {
		sendEmptyMessage(0);
	}
}
