package gogo3.view;

import android.content.Context;
import android.view.View;

import com.util.CustomDialog;

/**
 * The two-button CustomDialog used while MirrorLink is connected; RotaryFocusController
 * reads its list flag as isHasList.
 */
public class CustomDialogForMirrorLink extends CustomDialog {

	public boolean isHasList = false;

	public CustomDialogForMirrorLink(Context context) {
		super(context, 2);
	}

	@Override
	public void setList(boolean isList, View.OnClickListener clear, View.OnClickListener exit) {
		isHasList = isList;
		super.setList(isList, clear, exit);
	}
}
