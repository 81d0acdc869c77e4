/*
 * Dialog button handler that cancels the dialog; unlike a plain dismiss, this also runs any cancel
 * listener set on it.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.TabActivity3;

public class DialogCancelListener implements DialogInterface.OnClickListener {

	final TabActivity3 activity;
	
	public DialogCancelListener(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();
	}
}
