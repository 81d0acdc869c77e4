/*
 * Focus handler for the note input: when the field gains focus, it asks the dialog window to keep
 * the soft keyboard visible. Losing focus changes nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

class NoteFocusListener implements View.OnFocusChangeListener {
	NoteFocusListener(ProductNoteClickListener noteClickListener2, AlertDialog alert) {
		this.parent = noteClickListener2;
		this.dialog = alert;
	}

	final ProductNoteClickListener parent;
	final AlertDialog dialog;

	@Override
	public void onFocusChange(View view, boolean hasfocus) {
		if (hasfocus)
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
}
