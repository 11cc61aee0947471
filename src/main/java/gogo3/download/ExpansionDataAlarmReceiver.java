/*
 * Starts ExpansionDataDownloaderService when the alarm broadcast arrives, and leaves the library's
 * marshaller to decide whether a download is still needed.
 */
package gogo3.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

/**
 * 확장 데이터 다운로드 서비스를 시작하는 Alarm Receiver
 */
public class ExpansionDataAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent){
        try {
        	DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, ExpansionDataDownloaderService.class);
		} catch (PackageManager.NameNotFoundException e) {
			// A NameNotFoundException from the package lookup is only printed, so the receiver
			// returns without starting the service.
			e.printStackTrace();
		}
	}
}
