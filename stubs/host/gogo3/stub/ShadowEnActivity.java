package gogo3.stub;

import android.os.Bundle;

import gogo3.ennavcore2.EnActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

/**
 * Stands in for the framework's managed dialogs of the app's screens (every EnActivity; the main map has its own in
 * ShadowEnNavCore2Activity): showDialog, dismissDialog and removeDialog as Activity does them. ShadowActivity would
 * create the dialog with onCreateDialog(int), never calling the onCreateDialog(int, Bundle) the download and purchase
 * screens override, so their dialogs would never show.
 */
@Implements(EnActivity.class)
public class ShadowEnActivity extends ShadowActivity {

	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		return Reflector.reflector(ManagedDialogs.class, realActivity).showDialog(id, args);
	}

	@Implementation
	protected void dismissDialog(int id) {
		Reflector.reflector(ManagedDialogs.class, realActivity).dismissDialog(id);
	}

	@Implementation
	protected void removeDialog(int id) {
		Reflector.reflector(ManagedDialogs.class, realActivity).removeDialog(id);
	}

	@ForType(android.app.Activity.class)
	interface ManagedDialogs {
		@Direct
		boolean showDialog(int id, Bundle args);

		@Direct
		void dismissDialog(int id);

		@Direct
		void removeDialog(int id);
	}
}
