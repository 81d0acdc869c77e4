package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.TabActivity3;

/**
 * This button handler only closes its dialog. The activity is not touched.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {

	final TabActivity3 activity;
	
	public DialogDismissListener(TabActivity3 activity) {
		
		this.activity = activity;
	}

	public DialogDismissListener(PrinterTestTask task) {

		this.activity = null;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}
}
