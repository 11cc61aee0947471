/*
 * Saves the shared itinerary list to the itinerary database whenever a screen built on this
 * activity pauses. onPause starts a background task that walks every itinerary held by
 * ItineraryMgr, updates the stored row when one matches and inserts a new one otherwise, then
 * deletes the legacy data file if it still exists.
 */
package gogo3.itinerary;

import android.os.AsyncTask;

import com.util.StringUtil;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.File;

public class AbstractItineraryActivity extends EnActivity {

	@Override
	protected void onPause() {
		new saveItineraryDB().execute((Void) null, null, null);
		super.onPause();
	}

	private class saveItineraryDB extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			for (int i = 0; i < ItineraryMgr.getInstance(AbstractItineraryActivity.this).getItinerarySize(); ++i) {
				// insert new data
				ItineraryObj obj = (ItineraryObj) ItineraryMgr.getInstance(AbstractItineraryActivity.this).getItineraryObjs().get(i);

				// The id is looked up with the name as held, before an empty name is replaced
				// below, while the existence check that follows uses the replaced name.
				int id = ItineraryDBManager.getItineraryDBManager(AbstractItineraryActivity.this).getDataID(obj.name, obj.date);
				if (StringUtil.isEmptyString(obj.name)) {
					obj.name = getString(R.string.UNKNOWN);
				}

				if (ItineraryDBManager.getItineraryDBManager(AbstractItineraryActivity.this).checksAlreadySavedPoint(id, obj.name, obj.date) > 0)
					ItineraryDBManager.getItineraryDBManager(AbstractItineraryActivity.this).upDateData(obj, id);
				else
					ItineraryDBManager.getItineraryDBManager(AbstractItineraryActivity.this).insertNewData(obj);
			}

			// remove old data
			File oldFile;
			oldFile = new File(getFilesDir() + "/gogo3itinerary.dat");
			if (EnNavCore2Activity.isExistsDataPath(getFilesDir() + "/gogo3itinerary.dat"))
				oldFile.delete();
			return null;
		}
	}

}
