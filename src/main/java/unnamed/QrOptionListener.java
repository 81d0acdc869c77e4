package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.TabActivity1;

/**
 * QR row of the keypad's image dialog: closes the dialog, then starts the scanner.
 */
public class QrOptionListener implements View.OnClickListener {
	final TabActivity1 activity;
	final AlertDialog dialog;

	public QrOptionListener(TabActivity1 activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		TabActivity1.callOpenQrScanner(activity);
	}
}
