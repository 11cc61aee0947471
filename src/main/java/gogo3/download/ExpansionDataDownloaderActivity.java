package gogo3.download;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import gogo3.download.status.DownloadProcessStatus;
import gogo3.encn.R;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;

/**
 * The expansion (OBB) data screen DownloadProcessActivity asks the main activity for (request 298) when the OBB file
 * is missing: ExpansionFileManager gets it (raw copy in the China build, else the downloader service) and shows its
 * progress here. Done: OBB_VERSION is recorded as DownloadProcessActivity does, and the main activity goes on from the
 * download status (RESULT_OK); failed or cancelled: RESULT_CANCELED.
 */
public class ExpansionDataDownloaderActivity extends EnActivity {
	ExpansionFileManager.ObbProcessCallback obbCallback = new ExpansionFileManager.ObbProcessCallback() {
		@Override
		public void onProcessSuccess(EnActivity activity) {
			DownloadProcessStatus status = GetDownloadStatus();
			status.OBB_VERSION = ExpansionFileManager.FLAG_VERSION;
			status.saveStatus(activity);
			setResult(RESULT_OK);
			finish();
		}

		@Override
		public void onErrorOccoured(Exception e) {
			e.printStackTrace();
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_process_activity);
		setTitleBarVisibility(View.GONE);

		TextView download_name = (TextView) findViewById(R.id.download_name);
		TextView tvNeedBody = (TextView) findViewById(R.id.tvNeedBody);
		download_name.setText("Expansion Data" + " (" + DownloadProcessActivity.NOW_STEP_OBB + "/" + DownloadProcessActivity.MAX_STEP + ")");
		((TextView) findViewById(R.id.tvFreeBody)).setText(DownloadProcessHelperNew.setUnitForSizeDisplay(
				DeviceMemoryManager.getRemainMemorySize(DeviceMemoryManager.loadMemoryPath(this))));
		tvNeedBody.setText(DownloadProcessHelperNew.setUnitForSizeDisplay(ExpansionFileManager.EXPENSION_FILE_SIZE));

		new ExpansionFileManager(this, download_name, tvNeedBody, null,
				(ProgressBar) findViewById(R.id.download_progress), obbCallback).startDownloadService();
	}
}
