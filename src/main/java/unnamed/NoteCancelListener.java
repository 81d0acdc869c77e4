/*
 * Dialog button handler that cancels the note dialog; unlike dismiss, cancel also fires any cancel
 * listener registered on it.
 */
package unnamed;

import android.content.DialogInterface;

class NoteCancelListener implements DialogInterface.OnClickListener {

	NoteCancelListener(ProductNoteClickListener noteClickListener2) {
		this.parent = noteClickListener2;
	}

	final ProductNoteClickListener parent;

	@Override
	public void onClick(DialogInterface di, int i) {
		di.cancel();
	}
}
