package unnamed;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.smartphone.gui.KeyActivity;

class ProductNoteEditorActionListener implements TextView.OnEditorActionListener {

	ProductNoteEditorActionListener(ProductNoteClickListener noteClickListener2, EditText noteInput, AlertDialog alert) {
		this.parent = noteClickListener2;
		this.noteInput = noteInput;
		this.dialog = alert;
	}

	final ProductNoteClickListener parent;
	final EditText noteInput;
	final AlertDialog dialog;

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Done saves the note and closes the dialog. Other actions return false and fall through
		// to default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			KeyActivity.message = noteInput.getText().toString();
			noteInput.setCursorVisible(false);
			if (dialog != null) {
				dialog.cancel();
			}
			return true;
		}
		return false;
	}
}
