/*
 * Dialog button listener that drops TabActivity2's current selection and disables the positive
 * button of the dialog it was built with.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dravitro.tablet.gui.TabActivity2;

public class SelectionClearDialogClick implements DialogInterface.OnClickListener {
	
	final AlertDialog dialog;
	final TabActivity2 activity;
	
	public SelectionClearDialogClick (TabActivity2 activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		TabActivity2.setSelectedPosition(activity, -1);
		TabActivity2.setSelectedProduct(activity, null);
		// this.dialog is the AlertDialog from the constructor, not the parameter of the same name;
		// the button stays off until SelectionItemClick selects a row.
		this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
	}
}
