/*
 * Click listener that dismisses the given dialog first and then calls openCamera on TabActivity1.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.TabActivity1;

public class DialogDismissAndRunClick implements View.OnClickListener {

	final AlertDialog dialog;
	final TabActivity1 activity;
	
	public DialogDismissAndRunClick (TabActivity1 activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.openCamera();
	}
}
