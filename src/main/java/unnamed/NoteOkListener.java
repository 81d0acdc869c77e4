/*
 * Dialog button handler that copies the typed note into KeyActivity's static message field and
 * hides the input's cursor.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dravitro.smartphone.gui.KeyActivity;

class NoteOkListener implements DialogInterface.OnClickListener {

	NoteOkListener(ProductNoteClickListener noteClickListener2, EditText noteInput) {
		this.parent = noteClickListener2;
		this.noteInput = noteInput;
	}

	final ProductNoteClickListener parent;
	final EditText noteInput;

	@Override
	public void onClick(DialogInterface di, int i) {
		// Editable.toString never returns null, so an empty field stores an empty message.
		KeyActivity.message = noteInput.getText().toString();
		noteInput.setCursorVisible(false);
	}
}
